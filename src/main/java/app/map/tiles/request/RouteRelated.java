package app.map.tiles.request;

import app.tiles.TileIdentifierAndVariant;

import java.util.LinkedHashSet;

/**
 * The route's tile sets that TilePlanner plans from: ahead of the position, around the route and
 * the overview.
 */
public final class RouteRelated {
    public final LinkedHashSet<TileIdentifierAndVariant> routeAheadTileIds;
    public final LinkedHashSet<TileIdentifierAndVariant> routeNeighborhoodTileIds;
    public final LinkedHashSet<TileIdentifierAndVariant> routeOverviewTileIds;

    public RouteRelated(LinkedHashSet<TileIdentifierAndVariant> routeAheadTileIds,
                        LinkedHashSet<TileIdentifierAndVariant> routeNeighborhoodTileIds,
                        LinkedHashSet<TileIdentifierAndVariant> routeOverviewTileIds) {
        this.routeAheadTileIds = routeAheadTileIds;
        this.routeNeighborhoodTileIds = routeNeighborhoodTileIds;
        this.routeOverviewTileIds = routeOverviewTileIds;
    }
}
