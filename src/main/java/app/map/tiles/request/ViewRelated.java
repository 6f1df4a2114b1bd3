package app.map.tiles.request;

import app.tiles.TileIdentifierAndVariant;

import java.util.LinkedHashSet;

/**
 * The view's tile sets that TilePlanner plans from: the fallback (coarser) tiles and the desired
 * ones.
 */
public final class ViewRelated {
    public final LinkedHashSet<TileIdentifierAndVariant> viewFallbackTileIds;
    public final LinkedHashSet<TileIdentifierAndVariant> viewDesiredTileIds;

    public ViewRelated(LinkedHashSet<TileIdentifierAndVariant> viewFallbackTileIds,
                       LinkedHashSet<TileIdentifierAndVariant> viewDesiredTileIds) {
        this.viewFallbackTileIds = viewFallbackTileIds;
        this.viewDesiredTileIds = viewDesiredTileIds;
    }
}
