package app.map.tiles.request.sets;

import app.gps.GpsListener;
import app.map.tiles.request.Refreshable;
import app.manager.AlternativeRoute;
import app.util.RouteFlag;

/**
 * Keeps the tiles of the route overview cached while the map shows it: it follows the position
 * and the route, and stops when the map is left.
 */
public interface ViewTileSetSource extends GpsListener, Refreshable {

    /**
     * The map was left.
     */
    void refresh();

    void onRouteEvent(AlternativeRoute route, RouteFlag routeUpdateType);
}
