package app.map.listener;

import app.manager.AlternativeRoute;
import app.util.RouteFlag;

/**
 * Callback interface for route events, each carrying a route and a flag.
 */
public interface MapListener {

    void onRouteEvent(AlternativeRoute route, RouteFlag routeStatus);

    void onReset2();
}
