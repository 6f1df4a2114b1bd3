package app.map.tiles.request.sets;

import app.gps.GpsListener;
import app.manager.AlternativeRoute;
import app.util.RouteFlag;

/**
 * Keeps the tiles of the route overview cached while the map shows it: it follows the position
 * and the route, and stops when the map is left.
 */
public interface ViewTileSetSource extends GpsListener {

    void onLeftMap();

    void onRouteEvent(AlternativeRoute route, RouteFlag routeUpdateType);
}
