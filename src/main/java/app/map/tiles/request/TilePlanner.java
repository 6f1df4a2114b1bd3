/*
 * Splits the tiles the map wants into request sets by urgency and stores them in five fields:
 * view, neighborhood, expired, route and stale tiles. refreshTileIds asks the tile source, cast to
 * TileJobManager, which of the wanted tiles are already cached, and keeps only what still has to
 * be fetched. It then subtracts what was already requested at the matching importance, so a tile
 * is not asked for twice. Each call replaces the field sets with new ones instead of editing them,
 * so a set read earlier keeps its contents.
 */
package app.map.tiles.request;

import app.injection.ElapsedClock;
import app.injection.TimeSynchronizerBase;
import g.a.tf.model.binary.MapRegion;
import g.a.tf.model.binary.TileData;
import app.tiles.MapTileSource;
import app.tiles.TileIdentifierAndVariant;
import app.tiles.TileJobManager;
import app.map.tiles.request.sets.TileAcquisitionSetsSupplier;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class TilePlanner implements TileAcquisitionSetsSupplier {

    public final MapTileSource mapTileSource;
    public final TimeSynchronizerBase timeSynchronizer;
    public LinkedHashSet<TileIdentifierAndVariant> viewTileIds = new LinkedHashSet<TileIdentifierAndVariant>();
    public LinkedHashSet<TileIdentifierAndVariant> neighborhoodTileIds = new LinkedHashSet<TileIdentifierAndVariant>();
    public LinkedHashSet<TileIdentifierAndVariant> expiredTileIds = new LinkedHashSet<TileIdentifierAndVariant>();
    public LinkedHashSet<TileIdentifierAndVariant> routeTileIds = new LinkedHashSet<TileIdentifierAndVariant>();
    public LinkedHashSet<TileIdentifierAndVariant> staleTileIds = new LinkedHashSet<TileIdentifierAndVariant>();

    public TilePlanner(MapTileSource mapTileSource,
                       TimeSynchronizerBase timeSynchronizer) {
        this.mapTileSource = mapTileSource;
        this.timeSynchronizer = timeSynchronizer;
    }

    public void refreshTileIds(ViewRelated viewRelated,
                               LinkedHashSet<TileIdentifierAndVariant> initialTileIds,
                               RouteRelated routeRelated,
                               LinkedHashSet<TileIdentifierAndVariant> neighborhoodTileIds,
                               AlreadyRequested alreadyRequestedZoomSets) {
        LinkedHashSet<TileIdentifierAndVariant> viewFallbackTileIds = viewRelated.viewFallbackTileIds;
        LinkedHashSet<TileIdentifierAndVariant> viewDesiredTileIds = viewRelated.viewDesiredTileIds;
        LinkedHashSet<TileIdentifierAndVariant> routeAheadTileIds = routeRelated.routeAheadTileIds;
        LinkedHashSet<TileIdentifierAndVariant> routeNeighborhoodTileIds = routeRelated.routeNeighborhoodTileIds;
        LinkedHashSet<TileIdentifierAndVariant> routeOverviewTileIds = routeRelated.routeOverviewTileIds;
        Set<TileIdentifierAndVariant> highImportance = alreadyRequestedZoomSets.highImportance;
        Set<TileIdentifierAndVariant> mediumImportance = alreadyRequestedZoomSets.mediumImportance;
        Set<TileIdentifierAndVariant> lowImportance = alreadyRequestedZoomSets.lowImportance;
        Set<TileIdentifierAndVariant> lowestImportance = alreadyRequestedZoomSets.lowestImportance;
        Set<TileIdentifierAndVariant> cancelImportance = alreadyRequestedZoomSets.cancelImportance;
        // Fallback and desired view tiles that loadCachedTiles does not return count as uncached;
        // for those, the key set of getTilesFromCache is what goes into the view set.
        Set<TileIdentifierAndVariant> uncachedFallbackTileIds = ViewUtils.difference(viewFallbackTileIds,
                ((TileJobManager) mapTileSource).loadCachedTiles(viewFallbackTileIds).keySet());
        final Map<TileIdentifierAndVariant, MapRegion> cachedDesiredTiles = ((TileJobManager) mapTileSource).loadCachedTiles(viewDesiredTileIds);
        final Set<TileIdentifierAndVariant> uncachedDesiredTileIds = ViewUtils.difference(viewDesiredTileIds,
                cachedDesiredTiles.keySet());


        // A cached desired tile counts as expired when elapsedSince(validUntil) is positive; it
        // goes to expiredTileIds unless it was already requested at low importance.
        final Map<TileIdentifierAndVariant, MapRegion> expiredDesiredTiles = new LinkedHashMap<TileIdentifierAndVariant, MapRegion>();
        for (Map.Entry<TileIdentifierAndVariant, MapRegion> stringTileDataEntry : cachedDesiredTiles.entrySet()) {
            TileData tileData = stringTileDataEntry.getValue();
            boolean expired = ((ElapsedClock) timeSynchronizer).elapsedSince(tileData.validUntil) > 0;
            if (expired) {
                expiredDesiredTiles.put(stringTileDataEntry.getKey(), stringTileDataEntry.getValue());
            }
        }

        // Copies just the keys into a mutable set for the expired group.
        Collection<TileIdentifierAndVariant> expiredDesiredKeys = new ArrayList<TileIdentifierAndVariant>(expiredDesiredTiles.size());
        for (Map.Entry<TileIdentifierAndVariant, MapRegion> expiredEntry : expiredDesiredTiles.entrySet()) {
            expiredDesiredKeys.add(expiredEntry.getKey());
        }
        Set<TileIdentifierAndVariant> expiredDesiredTileIds = kotlin.collections.CollectionsKt.toMutableSet(expiredDesiredKeys);
        Map<TileIdentifierAndVariant, RouteCacheState> loadedTilesFallback = ((TileJobManager) mapTileSource).getTilesFromCache(uncachedFallbackTileIds);
        Collection<TileIdentifierAndVariant> loadedTilesFallbackKeys = loadedTilesFallback.keySet();
        final LinkedHashSet<TileIdentifierAndVariant> tilesFallbackSet = new LinkedHashSet<TileIdentifierAndVariant>(loadedTilesFallbackKeys);
        Map<TileIdentifierAndVariant, RouteCacheState> loadedTilesDesired = ((TileJobManager) mapTileSource).getTilesFromCache(uncachedDesiredTileIds);
        Collection<TileIdentifierAndVariant> loadedTilesDesiredKeys = loadedTilesDesired.keySet();
        final LinkedHashSet<TileIdentifierAndVariant> tilesDesiredSet = new LinkedHashSet<TileIdentifierAndVariant>(loadedTilesDesiredKeys);
        Set<TileIdentifierAndVariant> uncachedRouteAhead = ViewUtils.difference(routeAheadTileIds,
                ((TileJobManager) mapTileSource).loadCachedTiles(routeAheadTileIds).keySet());
        // Example: desired A, B and C with only A cached leaves B and C. If getTilesFromCache
        // returns both and C is in highImportance, viewTileIds ends as just B, plus any uncached
        // route-ahead tiles.
        LinkedHashSet<TileIdentifierAndVariant> viewTileIds = new LinkedHashSet<TileIdentifierAndVariant>(tilesFallbackSet);
        viewTileIds.addAll(tilesDesiredSet);
        viewTileIds.addAll(uncachedRouteAhead);
        viewTileIds.removeAll(highImportance);
        this.viewTileIds = viewTileIds;

        // remove the view tiles from the neighborhood
        neighborhoodTileIds.removeAll(viewFallbackTileIds);
        neighborhoodTileIds.removeAll(viewDesiredTileIds);
        final Map<TileIdentifierAndVariant, MapRegion> loadedTilesNeighborhood = ((TileJobManager) mapTileSource).loadCachedTiles(neighborhoodTileIds);
        LinkedHashSet<TileIdentifierAndVariant> notLoadedTilesNeighborhood = new LinkedHashSet<TileIdentifierAndVariant>(neighborhoodTileIds);
        notLoadedTilesNeighborhood.removeAll(loadedTilesNeighborhood.keySet());
        Map<TileIdentifierAndVariant, MapRegion> loadedTilesOverview = ((TileJobManager) mapTileSource).loadCachedTiles(routeOverviewTileIds);
        LinkedHashSet<TileIdentifierAndVariant> notLoadedTilesOverview = new LinkedHashSet<TileIdentifierAndVariant>(routeOverviewTileIds);
        notLoadedTilesOverview.removeAll(loadedTilesOverview.keySet());

        // Uncached neighborhood and route overview tiles form the neighborhood set. View tiles are
        // removed again because the overview tiles were not filtered, and tiles already requested
        // at medium importance are skipped.
        LinkedHashSet<TileIdentifierAndVariant> tileIdAndVariantsNeighborhoods = new LinkedHashSet<TileIdentifierAndVariant>(notLoadedTilesNeighborhood);
        tileIdAndVariantsNeighborhoods.addAll(notLoadedTilesOverview);
        tileIdAndVariantsNeighborhoods.removeAll(viewFallbackTileIds);
        tileIdAndVariantsNeighborhoods.removeAll(viewDesiredTileIds);
        tileIdAndVariantsNeighborhoods.removeAll(mediumImportance);
        this.neighborhoodTileIds = tileIdAndVariantsNeighborhoods;


        LinkedHashSet<TileIdentifierAndVariant> expiredTiles = new LinkedHashSet<TileIdentifierAndVariant>(expiredDesiredTileIds);
        expiredTiles.removeAll(lowImportance);
        this.expiredTileIds = expiredTiles;
        // Route neighborhood tiles not covered by the view, the trimmed neighborhood parameter or
        // the overview, and not yet requested at lowest importance.
        LinkedHashSet<TileIdentifierAndVariant> routeTileIds = new LinkedHashSet<TileIdentifierAndVariant>(routeNeighborhoodTileIds);
        routeTileIds.removeAll(viewFallbackTileIds);
        routeTileIds.removeAll(viewDesiredTileIds);
        routeTileIds.removeAll(neighborhoodTileIds);
        routeTileIds.removeAll(routeOverviewTileIds);
        routeTileIds.removeAll(lowestImportance);
        this.routeTileIds = routeTileIds;
        // Stale tiles were requested at some importance but are no longer wanted: the union of the
        // four request sets minus every currently wanted group and minus those already in
        // cancelImportance. For example, with A and B in highImportance and only A still desired,
        // B is stale.
        LinkedHashSet<TileIdentifierAndVariant> staleTileIds = new LinkedHashSet<TileIdentifierAndVariant>(alreadyRequestedZoomSets.highImportance);
        staleTileIds.addAll(alreadyRequestedZoomSets.mediumImportance);
        staleTileIds.addAll(alreadyRequestedZoomSets.lowImportance);
        staleTileIds.addAll(alreadyRequestedZoomSets.lowestImportance);
        staleTileIds.removeAll(viewFallbackTileIds);
        staleTileIds.removeAll(viewDesiredTileIds);
        staleTileIds.removeAll(routeAheadTileIds);
        staleTileIds.removeAll(routeNeighborhoodTileIds);
        staleTileIds.removeAll(routeOverviewTileIds);
        // Only the uncached neighborhood is subtracted, so a requested neighborhood tile that is
        // now cached counts as stale.
        staleTileIds.removeAll(notLoadedTilesNeighborhood);
        staleTileIds.removeAll(cancelImportance);
        this.staleTileIds = staleTileIds;
    }


}
