/*
 * Collects the map regions already held in the memory cache for a bounding box, at one zoom level
 * or across every level in MapLevel.LEVELS. The box becomes tile codes, the codes become tile
 * identifiers carrying the roaming flag, and those are looked up through
 * TileJobManager.loadCachedTiles, which reads only the cache and requests nothing.
 */
package app.tiles;

import g.a.tf.model.binary.TileIdentifier;
import g.a.tf.model.Bounds;
import g.a.tf.model.binary.MapRegion;
import app.map.tiles.request.MapLevel;
import app.tiles.radial.provider.TileIdConverterSource;
import app.tiles.radial.provider.TileSourceTileStacksSelector;

import java.util.HashSet;
import java.util.Set;


import org.jetbrains.annotations.NotNull;

/**
 * Retrieves the cached map tiles within a bounding box.
 */
public final class TileSetProvider implements TileSourceTileStacksSelector {

    public final TileIdConverterSource tileIdConverter;
    /**
     * Must be a TileJobManager, and tileIdConverter a TileIdentifierFactory, because getTilesInBox
     * casts both.
     */
    public final MapTileSource mapTileSource;

    public TileSetProvider(
            @NotNull TileIdConverterSource tileIdConverter,
            @NotNull MapTileSource mapTileSource) {
        this.tileIdConverter = tileIdConverter;
        this.mapTileSource = mapTileSource;
    }

    @NotNull
    public Set<MapRegion> getTilesInBox(
            @NotNull Bounds boundingbox, boolean allowRoaming, byte zoom) {
        // tiles for given bounding-box
        int[] tileCodes = TileIdentifier.tileCodes(boundingbox, zoom);
        // tiles for current zoom within bounding-box
        Set<TileIdentifierAndVariant>
                tileRequestParameter = ((TileIdentifierFactory) tileIdConverter)
                .createTileIdentifiers(tileCodes, zoom, allowRoaming);
        // Tiles not in the cache are simply absent from the result, and equal regions collapse
        // into one set element.
        return kotlin.collections.CollectionsKt.toSet(
                ((TileJobManager) mapTileSource).loadCachedTiles(tileRequestParameter).values());
    }

    @NotNull
    public Set<MapRegion> getTilesForAllZooms(
            @NotNull Bounds boundingbox, boolean allowRoaming) {
        HashSet<MapRegion> tileSet = new HashSet<>();

        // for all zoom levels
        for (MapLevel level : MapLevel.LEVELS) {
            // Results of all levels merge into one set, so an equal region found at several levels
            // appears once.
            tileSet.addAll(getTilesInBox(boundingbox, allowRoaming, level.level));
        }
        return tileSet;
    }

}
