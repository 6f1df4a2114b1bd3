/*
 * Mutable RouteEntry that RoutePlanner fills while scanning route segments: the best distance, the
 * segment index and the nearest point, and then the point chain and the found flag.
 */
package app.route;

import app.geo2.Coordinate;
import app.model2.Warning;

import java.util.LinkedList;
import java.util.List;

public class RouteEntryImpl implements RouteEntry {
	
	public final List<Coordinate> points;
	public Coordinate nearestPoint;
	public double bestDistance;
	public int bestIndex;
	public boolean found;
	public final Warning link;

	public RouteEntryImpl(Warning node) {
		this.link = node;
		points = new LinkedList<>();
		// Starting at infinity with index -1 lets the first finite segment distance replace these
		// values.
		bestDistance = Double.POSITIVE_INFINITY;
		bestIndex = -1;
	}

	@Override
	public boolean isFound() {
		return found;
	}

	@Override
	public Iterable<Coordinate> getPoints() {
		return points;
	}

	@Override
	public Warning getLink() {
		return link;
	}
}
