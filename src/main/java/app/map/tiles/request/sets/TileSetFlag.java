package app.map.tiles.request.sets;

import app.tiles.TileIdentifierAndVariant;

import java.util.LinkedHashSet;

/**
 * Takes the tiles to be drawn: those around the position, and the first zoom level of the route
 * overview.
 */
public interface TileSetFlag {

    void setTiles(LinkedHashSet<TileIdentifierAndVariant> tiles);

    void setFirstZoomTiles(LinkedHashSet<TileIdentifierAndVariant> tiles);
}
