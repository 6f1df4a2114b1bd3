/*
 * Holds a coordinate and a Corner variant in public mutable fields; toString prints them with the
 * identity hashCode inherited from Object.
 */
package app.render;

import app.geo2.Coordinate;
import app.ui.balloon.contract.Foldable;

public class Occluder implements Foldable {

	public Coordinate pinpoint;

	public Corner variant;

	public Occluder(final Coordinate pinpoint, final Corner variant) {
		this.pinpoint = pinpoint;
		this.variant = variant;
	}

	@Override
	public String toString() {
		return "Occluder hashCode: " + hashCode() + ", pinpoint: " + pinpoint + ", variant: " + variant;
	}
}
