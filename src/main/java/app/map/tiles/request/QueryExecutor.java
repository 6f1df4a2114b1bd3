package app.map.tiles.request;

/**
 * Binds the resources of prepared hazes; the haze preparer only holds it.
 */
public interface QueryExecutor {
}
