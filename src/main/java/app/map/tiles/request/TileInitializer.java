/*
 * On the first update that carries a location, computes once the tiles around that point on every
 * zoom level of the current map variant. It passes them to the tile sink as the initial tiles to
 * acquire. The list starts at the level matching the stored zoom preference and then takes other
 * levels, higher and lower in turn, dropping duplicates while keeping first-seen order. The work
 * runs on this class's own single-thread executor. clear does nothing, so the setup never repeats
 * for an instance.
 */
package app.map.tiles.request;

import app.geo2.GeoPoint;
import g.a.tf.model.binary.TileIdentifier;
import app.tiles.RadialTileIdsSupplier;
import app.tiles.TileIdentifierAndVariant;
import app.tiles.TileIdentifierFactory;
import app.tiles.TileVariantProvider;
import app.tiles.radial.provider.PlaceFilter;
import app.tiles.radial.provider.RadialTileIdsSupplierApi;
import app.model2.LocationInfo;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.render.TileAcquisitionOrganizer;
import app.ui.balloon.contract.Notifier;
import app.map.tiles.request.sets.TileSetSource;
import app.util.NamedThreadFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TileInitializer implements TileSetSource {

    public final DefaultPreferences renderer;
    public final PlaceFilter zoomSource;
    public final Notifier tileSink;
    public final RadialTileIdsSupplierApi tileSource;
    public final TileIdentifierFactory tileCacheSource;
    public final Executor executor = Executors.newSingleThreadExecutor(
            new NamedThreadFactory("MapInitializer", Thread.MIN_PRIORITY, true));
    /**
     * Set on the calling thread right after the task is queued, not when it finishes, so later
     * updates do not queue it again.
     */
    public boolean started;

    public TileInitializer(DefaultPreferences renderer, PlaceFilter zoomSource,
                           Notifier tileSink, RadialTileIdsSupplierApi tileSource,
                           TileIdentifierFactory tileCacheSource) {

        this.renderer = renderer;
        this.zoomSource = zoomSource;
        this.tileSink = tileSink;
        this.tileSource = tileSource;
        this.tileCacheSource = tileCacheSource;

    }

    @Override
    public void update(boolean fresh, LocationInfo locationInfo, float viewSpeed, boolean animateToPosition) {
        if (!started && locationInfo.location != null) {
            final boolean simple = ((TileVariantProvider) zoomSource).isSimple();
            // Read on the calling thread; when forScale returns null, the first level of the
            // variant's list is used.
            final MapLevel initialLevel =
                    MapLevel.forScale(renderer.getFloat(PrefKey.MAP_ZOOM_EXPLICIT_VALUE), simple);
            executor.execute(new Runnable() {
                @Override
                public void run() {

                    final GeoPoint geoPoint = locationInfo.location;
                    List<MapLevel> levels = MapLevel.levels(simple);
                    MapLevel defaultLevel = initialLevel == null ? MapLevel.levels(simple).get(0) : initialLevel;
                    Deque<MapLevel> north = new LinkedList<MapLevel>();
                    Queue<MapLevel> south = new LinkedList<MapLevel>();
                    // split the other levels into higher and lower ones
                    for (int i = 0; i < levels.size(); i++) {
                        MapLevel zoom = levels.get(i);
                        // The default level goes into neither queue, so it appears exactly once.
                        if (zoom.level > defaultLevel.level) {
                            north.add(zoom);
                        } else if (zoom.level < defaultLevel.level) {
                            south.add(zoom);
                        }
                    }

                    // start with the default level, then alternate between higher and lower levels
                    ArrayList<MapLevel> zoomsList = new ArrayList<MapLevel>();
                    zoomsList.add(defaultLevel);
                    // Trace with levels 10 to 14 listed ascending and default 12: north holds 13,
                    // 14 and south holds 10, 11, giving 12, 14, 10, 13, 11. Listed descending, the
                    // result is 12, 13, 11, 14, 10.
                    while (!north.isEmpty() || !south.isEmpty()) {
                        if (!north.isEmpty()) {
                            zoomsList.add(north.removeLast());
                        }
                        if (!south.isEmpty()) {
                            zoomsList.add(south.poll());
                        }
                    }

                    // The LinkedHashSet drops tiles already added for an earlier level while
                    // keeping the level order built above.
                    LinkedHashSet<TileIdentifierAndVariant> tileIdAndVariants = new LinkedHashSet<TileIdentifierAndVariant>();
                    for (MapLevel zoomLevel : zoomsList) {
                        LinkedHashSet<TileIdentifier> tiles =
                                ((RadialTileIdsSupplier) tileSource).getTilesIdentifiersAroundPoint(geoPoint, zoomLevel.level);
                        Collection<TileIdentifierAndVariant> zoomSetNeighborhood =
                                tileCacheSource.createTileIdentifiers(tiles, simple);
                        tileIdAndVariants.addAll(zoomSetNeighborhood);
                    }
                    ((TileAcquisitionOrganizer) tileSink).setInitialTileIds(tileIdAndVariants);
                }
            });
            started = true;
        }
    }

    @Override
    public void clear() {

    }
}
