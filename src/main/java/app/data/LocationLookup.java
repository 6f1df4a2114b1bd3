/*
 * Declares finding a favorite for a waypoint, renaming a favorite, and searching favorites with a
 * Matcher.
 */
package app.data;

import app.model2.FavoriteLocation;
import app.model2.Waypoint;
import app.search3.Matcher;

import java.util.List;

public interface LocationLookup {

    FavoriteLocation findLocation(Waypoint location);

    FavoriteLocation rename(FavoriteLocation favorite, String name);

    List<FavoriteLocation> search(Matcher matcher);
}
