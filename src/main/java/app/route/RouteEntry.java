/*
 * Read-only view of a warning's planned route stretch, its points and whether it was found.
 */
package app.route;

import app.geo2.Coordinate;
import app.model2.Warning;

public interface RouteEntry {
    boolean isFound();

    Iterable<Coordinate> getPoints();

    Warning getLink();
}
