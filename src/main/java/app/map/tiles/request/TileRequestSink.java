package app.map.tiles.request;

import app.manager.AlternativeRoute;

/**
 * Receives the route whose tiles are to be requested, and drops what it fetched so far on flush.
 * RouteController hands every new route to its segment source and its tile listener.
 */
public interface TileRequestSink {

    void setRoute(AlternativeRoute route);

    void flush();
}
