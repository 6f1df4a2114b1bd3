package app.map.panel;

/**
 * The route alternatives shown on the map, and whether the user asked for several routes; the
 * route info dialog consumes that request once.
 */
public class RouteOptions extends RouteAlternativesOverlay {
    public boolean multiRouteRequested;
}
