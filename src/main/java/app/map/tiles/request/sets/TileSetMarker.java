package app.map.tiles.request.sets;

/**
 * The count of tiles the route overview needs; ProgressHolder holds it, and its users read it
 * there.
 */
public interface TileSetMarker {
}
