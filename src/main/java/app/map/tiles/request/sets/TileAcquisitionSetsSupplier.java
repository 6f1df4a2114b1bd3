package app.map.tiles.request.sets;

/**
 * Supplies the sets of tiles to acquire; TilePlanner plans them, and the organizer reads them
 * there.
 */
public interface TileAcquisitionSetsSupplier {
}
