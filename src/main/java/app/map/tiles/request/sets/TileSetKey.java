package app.map.tiles.request.sets;

/**
 * Decides when a cached tile set is reloaded; ReloadDecider holds the rule.
 */
public interface TileSetKey {
}
