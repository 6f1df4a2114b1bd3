/*
 * Sortable key over a ColorRange, taking lat from its lowerBound and lng from its upperBound once,
 * at construction.
 */
package app.di;

import g.a.tf.model.binary.ColorRange;

public class GeoPointKey implements Comparable {

	public final ColorRange	point;

	public final float			lat, lng;

	public GeoPointKey( ColorRange point ) {
		this.point = point;
		this.lat = point.lowerBound;
		this.lng = point.upperBound;
	}

	public boolean hasNoCoordinates() {
		return Float.isNaN( lat ) && Float.isNaN( lng );
	}

	/**
	 * Orders by lat, then by lng, using Float.compare, so NaN sorts after every number; an
	 * argument that is not a GeoPointKey throws ClassCastException.
	 */
	@Override
	public int compareTo( Object o ) {
		GeoPointKey other = ( GeoPointKey ) o;
		int r = Float.compare( this.lat, other.lat );
		return r == 0 ? Float.compare( this.lng, other.lng ) : r;
	}
}
