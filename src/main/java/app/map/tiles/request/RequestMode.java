package app.map.tiles.request;

/**
 * What the tiles are requested for: the route being driven, or the alternatives offered beside it.
 */
public enum RequestMode {
    ROUTE,
    ALTERNATIVES
}
