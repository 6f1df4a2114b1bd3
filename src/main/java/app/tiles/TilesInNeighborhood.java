/*
 * Once a second, on its own single-thread scheduler, gathers the tile keys around the map camera
 * and around the last reported position for several map levels. The set is filled in this order:
 * the current view level around the camera centre, then level 16 and the selector's current level
 * around the position, then the neighbouring view levels around the camera. Its size goes to the
 * stack cache as the pending tile count. The same set goes to the tile index and to the
 * acquisition organizer. positionUpdated writes the position under the lock that addTilesForLevel
 * reads it under.
 */
package app.tiles;

import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import g.a.tf.model.Bounds;
import app.model2.LocationInfo;
import app.render.MapCamera;
import app.render.RotatedHaze;
import app.render.TileAcquisitionOrganizer;
import app.ui.balloon.contract.Notifier;
import app.map.tiles.request.MapLevel;
import app.map.tiles.request.TileCache;
import app.map.tiles.request.ZoomTileIndex;
import app.map.tiles.request.sets.TileSetFlag;
import app.tiles.radial.provider.IncidentSource;
import app.tiles.radial.provider.PlaceFilter;
import app.tiles.radial.provider.RadialTileIdsSupplierApi;
import app.tiles.radial.provider.TilesInViewSelector;
import app.tiles.radial.provider.VirtualViewBoundingBoxProvider;
import app.util.NamedThreadFactory;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TilesInNeighborhood implements IncidentSource {
    public static final TimeUnit UPDATE_INTERVAL_UNIT = TimeUnit.SECONDS;

    public final VirtualViewBoundingBoxProvider virtualViewBoundingBoxProvider;
    public final Notifier tileAcquisitionOrganizer;
    public final RotatedHaze mapViewBounds;
    public final PlaceFilter tileVariantProvider;
    public final RadialTileIdsSupplierApi tileIdsSupplier;
    public final MapCamera camera;
    public final TileSetFlag tileIdsForOpenGl;
    public final TileSourceProvider tileStackCache;
    public final TilesInViewSelector tilesInViewSelector;

    /**
     * Written by positionUpdated and read by the scheduled update, both under lock.
     */
    public LocationInfo currentPosition;
    public final TileLock lock;
    public final ScheduledExecutorService executor;

    @Override
    public void positionLost() {
    }

    @Override
    public void positionUpdated(boolean b, LocationInfo location, float v, boolean u) {
        lock.lock.lock();
        try {
            currentPosition = location;
        } finally {
            lock.lock.unlock();
        }
    }

    public TilesInNeighborhood(final VirtualViewBoundingBoxProvider virtualViewBoundingBoxProvider,
                        final Notifier tileAcquisitionOrganizer,
                        final RotatedHaze mapViewBounds,
                        final PlaceFilter tileVariantProvider,
                        final RadialTileIdsSupplierApi tileIdsSupplier,
                        final MapCamera camera,
                        final TileSetFlag tileIdsForOpenGl,
                        final TileSourceProvider tileStackCache,
                        final TilesInViewSelector tilesInViewSelector) {
        this.virtualViewBoundingBoxProvider = virtualViewBoundingBoxProvider;
        this.tileAcquisitionOrganizer = tileAcquisitionOrganizer;
        this.mapViewBounds = mapViewBounds;
        this.tileVariantProvider = tileVariantProvider;
        this.tileIdsSupplier = tileIdsSupplier;
        this.camera = camera;
        this.tileIdsForOpenGl = tileIdsForOpenGl;
        this.tileStackCache = tileStackCache;
        this.tilesInViewSelector = tilesInViewSelector;

        // Set before the first update is scheduled, which reads it on the executor's thread.
        this.lock = new TileLock(TilesInNeighborhood.class.getName());
        final ScheduledExecutorService scheduledExecutorService =
                Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("TilesInNeighborhood", Thread.NORM_PRIORITY, true));
        this.executor = scheduledExecutorService;
        // A delay of 0 runs the first update at once; with a fixed delay, each later run starts
        // one second after the previous one finishes.
        scheduledExecutorService.scheduleWithFixedDelay(new TileUpdateRunnable(this), 0L, 1L, UPDATE_INTERVAL_UNIT);
    }

    public final void updateNeighborhood() {
        final LinkedHashSet<TileIdentifierAndVariant> tileIdsForBox = new LinkedHashSet<TileIdentifierAndVariant>();
        // tileVariantProvider must be a TileVariantProvider or this cast throws.
        final boolean simpleVariant = ((TileVariantProvider) tileVariantProvider).isSimple();
        final byte mapLevel = mapViewBounds.mode;
        final List<MapLevel> levelsToDownloadTiles;
        // Modes outside 4 to 16 get no level list, so no camera-centred tiles are added, but the
        // position-based tiles below still are.
        if (4 > mapLevel || 16 < mapLevel) {
            levelsToDownloadTiles = new ArrayList<MapLevel>();
        } else {
            final MapLevel currentMapLevel = MapLevel.forLevel(mapLevel);
            final boolean mapVariant = ((TileVariantProvider) tileVariantProvider).isSimple();
            final List<MapLevel> levels = MapLevel.levels(mapVariant);
            levelsToDownloadTiles = new ArrayList<MapLevel>(3);
            levelsToDownloadTiles.add(currentMapLevel);
            // add the neighbouring levels of the current one
            final int index = levels.indexOf(currentMapLevel);
            final int preIndex = index - 1;
            final int postIndex = index + 1;
            if (preIndex >= 0) {
                levelsToDownloadTiles.add(levels.get(preIndex));
            }
            if (postIndex < levels.size()) {
                levelsToDownloadTiles.add(levels.get(postIndex));
            }
        }

        if (levelsToDownloadTiles.size() > 0) {
            final MapLevel currentMapLevel = levelsToDownloadTiles.get(0);
            final Coordinate position = camera.center;
            if (position != null) {
                // The first list entry is always the current level, searched at twice its range.
                tileIdsForBox.addAll(tileIdsForBox(new GeoPoint(position), currentMapLevel, simpleVariant, 2.0f));
            }
        }
        // Level 16 around the device position is always requested at double range, whatever the
        // camera shows.
        MapLevel mapLevel1 = MapLevel.forLevel((byte) 16);
        boolean simple = simpleVariant;
        LinkedHashSet<TileIdentifierAndVariant> set = tileIdsForBox;
        addTilesForLevel(set, mapLevel1, simple, 2.0f);
        // tilesInViewSelector must be a TileCache; its current level is searched at the unscaled
        // range.
        MapLevel mapLevel2 = MapLevel.forLevel(((TileCache) tilesInViewSelector).currentLevel);
        addTilesForLevel(set, mapLevel2, simple, 1.0f);
        if (levelsToDownloadTiles.size() > 1) {
            final int toDownloadCount = levelsToDownloadTiles.size();
            for (int levelIndex = 1; levelIndex < toDownloadCount; levelIndex++) {
                final MapLevel mapLevelToDownload = levelsToDownloadTiles.get(levelIndex);
                final Coordinate position2 = camera.center;
                if (position2 != null) {
                    // Neighbouring levels are added last, so tiles already present from earlier
                    // steps keep their earlier place in the insertion-ordered set.
                    tileIdsForBox.addAll(tileIdsForBox(new GeoPoint(position2), mapLevelToDownload, simpleVariant, 2.0f));
                }
            }
        }
        final TileSourceProvider tileSourceProvider = tileStackCache;
        ((ExistingTileStackCache) tileSourceProvider).pendingTileCount.set(tileIdsForBox.size());
        final TileSetFlag tileSetFlag = tileIdsForOpenGl;
        ((ZoomTileIndex) tileSetFlag).setTiles(tileIdsForBox);
        final Notifier notifier = tileAcquisitionOrganizer;
        ((TileAcquisitionOrganizer) notifier).setNeighborhoodTileIds(tileIdsForBox);
    }

    public final LinkedHashSet<TileIdentifierAndVariant> tileIdsForBox(final Coordinate position, final MapLevel mapLevel, final boolean isSimple, final float cameraRangeMultiplier) {
        final VirtualViewBoundingBoxProvider virtualViewBoundingBoxProvider = this.virtualViewBoundingBoxProvider;
        final MapLevel.Range cameraEyeDistanceKmRange = mapLevel.range;
        // Example: a range max of 5 with a multiplier of 2.0 passes 10 to the box factory.
        final Bounds boundingBox = ((BoundingBoxFactory) virtualViewBoundingBoxProvider).createBoundingBox(position, cameraEyeDistanceKmRange.max * cameraRangeMultiplier);
        // tileIdsSupplier must be a RadialTileIdsSupplier or this cast throws.
        final LinkedHashSet<TileIdentifierAndVariant> tileIdentifiersInBoundingBox = ((RadialTileIdsSupplier) tileIdsSupplier).getTileIdAndVariantsInBoundingBox(boundingBox, mapLevel.level, isSimple);
        return tileIdentifiersInBoundingBox;
    }

    public final void addTilesForLevel(final LinkedHashSet<TileIdentifierAndVariant> tileIdsForBox, final MapLevel mapLevel, final boolean isSimple, final float cameraRangeMultiplier) {
        final GeoPoint position;
        // Only the position reference is copied under the lock, so the bounding-box and tile
        // lookups run outside it and positionUpdated is not blocked meanwhile.
        lock.lock.lock();
        try {
            final LocationInfo currentPosition = this.currentPosition;
            if (currentPosition != null) {
                position = currentPosition.location;
            } else {
                position = null;
            }
        } finally {
            lock.lock.unlock();
        }
        // Without a reported position, nothing is added for this level.
        if (position != null) {
            tileIdsForBox.addAll(tileIdsForBox(position, mapLevel, isSimple, cameraRangeMultiplier));
        }
    }

    public static final void runUpdate(final TilesInNeighborhood tilesInNeighborhood) {
        // Static entry point called by TileUpdateRunnable.
        tilesInNeighborhood.updateNeighborhood();
    }

}
