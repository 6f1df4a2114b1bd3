/*
 * Caches map tiles and loads their data one at a time. Tiles without data wait in one LRU map;
 * loaded tiles sit in a second LRU map that releases them on eviction. requestTiles picks the
 * first tile that needs work and submits createData to a single background thread. The result is
 * posted through the UI render buffer to onTileLoaded, which uploads the data and moves the tile
 * into the active map. The loading flag allows one request in flight, and the epoch makes results
 * started before a reset get discarded.
 */
package app.render;

import android.os.SystemClock;

import app.injection.TimeSynchronizerBase;
import app.injection.ElapsedClock;
import app.anim.curve.Animation2;
import app.anim.curve.LinearCurve;
import app.core.service.RoamingMonitor;
import app.geo2.Shape;
import g.a.tf.model.binary.TileData;
import g.a.tf.model.binary.TileIdentifier;
import app.map.render.MapRenderBuffer;
import app.tiles.ExistingTileStackCache;
import app.tiles.MapTileSource;
import app.tiles.TileIdentifierAndVariant;
import app.tiles.TileJobManager;
import app.tiles.TileSourceConfig;
import app.util.NamedThreadFactory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class TileCache {

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(TileCache.class);


    public final ExecutorService loaderExecutor;

    public final Map<TileIdentifier, Tile> cachedTiles;

    public final Map<TileIdentifier, Tile> activeTiles;

    public MapRenderBuffer uiThread;

    /**
     * Set before a build is submitted and cleared in onTileLoaded or in any failure path. While it
     * is true, requestTiles does nothing.
     */
    public boolean loading;

    /**
     * Captured when a request is submitted. A reset changes it, so results started earlier fail
     * the epoch check in onTileLoaded.
     */
    public long epoch;

    public TileCache(MapRenderBuffer thread) {
        this.uiThread = thread;

        this.loaderExecutor = Executors.newSingleThreadExecutor(NamedThreadFactory.create("TileBuffers", 1));

        // Access-ordered (third argument true), so get and put refresh an entry. Past 320 entries
        // the least recently used tile is dropped without being released.
        this.cachedTiles = new LinkedHashMap<TileIdentifier, Tile>(641, 0.5F, true) {
            @Override
            public boolean removeEldestEntry(Map.Entry<TileIdentifier, Tile> eldest) {
                return this.size() > 320;
            }
        };

        // Same cap and ordering as the cache map, but an evicted tile's data is released before it
        // is removed.
        this.activeTiles = new LinkedHashMap<TileIdentifier, Tile>(641, 0.5F, true) {
            @Override
            public boolean removeEldestEntry(Map.Entry<TileIdentifier, Tile> eldest) {
                if (this.size() > 320) {
                    eldest.getValue().release();
                    return true;
                }

                return false;
            }
        };
    }


    public abstract LayerConfig createData(Tile t, long epoch, boolean p);

    /**
     * Checks the active map first, then the cache map. A miss creates an empty tile and stores it
     * in the cache map, so repeated calls return the same instance.
     */
    public Tile getTile(TileIdentifier id) {
        Tile info = this.activeTiles.get(id);
        if (info == null) {
            info = this.cachedTiles.get(id);
            if (info == null) {
                info = new Tile(id);
                this.cachedTiles.put(id, info);
            }
        }

        return info;
    }

    /**
     * Data is applied only when it is non-null and the epoch still matches. Whatever the outcome,
     * the tile is put into the active map and loading is cleared, so a discarded result still
     * frees the loader.
     */
    public final void onTileLoaded(long epoch, LayerConfig l, Tile t) {
        if (l != null && this.epoch == epoch) {
            boolean isNewTile = !t.hasData();
            // The old data is released before the new meshes are allocated, so the previous GPU
            // buffers do not linger.
            t.release();

            QuadBufferMesh[] fills = l.layers;
            for (QuadBufferMesh fill : fills) {
                fill.allocate(l.origin);
            }

            l.style.allocate(l.size);

            l.options.startAll();

            for (TextHaze tile : l.tiles) {
                tile.load();
            }

            ShapeRenderer[] lines = l.labels;
            for (ShapeRenderer labels : lines) {
                labels.load();
            }

            t.data = l;

            t.layers.updateShownState(l.options);

            t.stale = false;
            t.setHidden(false);

            // Only a tile's first data fades in, over 0.5 with a linear curve; reloads swap in
            // without a fade.
            if (isNewTile) {
                t.fadeTween = new Animation2();
                t.fadeTween.start(LinearCurve.INSTANCE, 0.5);
            }

            LayerConfig d = t.data;
        }

        this.activeTiles.put(t.key, t);
        this.loading = false;
    }

    public void renderTiles(MarkerPool flatTileSet, MarkerLayer2 ingestor, HighlightLayer roadHighlightGroup, DrawableSprite transitionHandler) {
        // Each tile, from last to first, pulls from three collectors into its expand, collapse and
        // hide actions.
        for (int i = flatTileSet.count - 1; i >= 0; i--) {
            Tile tile = flatTileSet.getItemAt(i);
            tile.fetchLayer(ingestor, tile.layers.expandAction);
            tile.fetchLayer(roadHighlightGroup, tile.layers.collapseAction);
            tile.fetchLayer(transitionHandler, tile.layers.hideAction);
        }

    }

    public void requestTiles(MapTileSource source, Shape bounds, MarkerPool flatTileSet, boolean isPaused, boolean isOffline) {
        // Three passes, each from the last index down, stop at the first tile that starts a load.
        // The first pass takes tiles without data, the second hidden tiles, and the third, unless
        // paused, stale tiles. isOffline is passed as the variant flag of requestTile.
        if (!loading) {
            int i;
            Tile tile;
            for (i = flatTileSet.count - 1; i >= 0; --i) {
                tile = flatTileSet.getItemAt(i);
                if (!tile.hasData()) {
                    if (requestTile(source, tile, isOffline)) {
                        return;
                    }
                }
            }

            for (i = flatTileSet.count - 1; i >= 0; --i) {
                tile = flatTileSet.getItemAt(i);
                if (tile.hidden) {
                    if (requestTile(source, tile, isOffline)) {
                        return;
                    }
                }
            }

            if (!isPaused) {
                for (i = flatTileSet.count - 1; i >= 0; --i) {
                    tile = flatTileSet.getItemAt(i);
                    // A fresh tile becomes stale only when the clock reports time elapsed since
                    // its timestamp and a network-connected source exists. A tile that is already
                    // stale stays stale.
                    if (!tile.stale) {
                        TileSourceConfig config = (TileSourceConfig) bounds;
                        TimeSynchronizerBase clock = config.store;
                        long timestamp = tile.getTimestamp();
                        RoamingMonitor policy;
                        tile.stale = ((ElapsedClock) clock).elapsedSince(timestamp) > 0L
                                && (policy = config.source) != null && policy.isNetworkConnected();
                    } else {
                        tile.stale = true;
                    }

                    if (tile.stale) {
                        if (requestTile(source, tile, isOffline)) {
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true only when a build was submitted. Provider data that is absent yields false.
     */
    public final boolean requestTile(MapTileSource source, Tile tile, boolean priority) {

        TileIdentifier id = tile.key;
        TileIdentifierAndVariant request = new TileIdentifierAndVariant(
                id,
                priority);

        TileData tileData = ((ExistingTileStackCache) ((TileJobManager) source).tileSourceProvider).get(request);
        if (tileData == null) {
            return false;
        }

        long validUntil = tileData.validUntil;

        // Loads when the tile is hidden, stale or older than validUntil, except when it is stale
        // and already at validUntil. For example, a stale tile with timestamp 100 and validUntil
        // 100 is skipped, while a hidden, non-stale one at 100 is reloaded.
        if (tile.hidden || tile.stale || tile.getTimestamp() < validUntil) {
            if (!tile.stale || tile.getTimestamp() != validUntil) {
                final long epoch = this.epoch;
                this.loading = true;

                try {
                    this.loaderExecutor.submit(() -> {
                        try {
                            // Runs on the loader thread, with validUntil passed as the long
                            // argument of createData.
                            LayerConfig l = createData(tile, validUntil, priority);

                            // Upload and tile state changes happen only in the UI-thread callback.
                            this.uiThread.enqueue(() -> {
                                try {
                                    this.onTileLoaded(epoch, l, tile);
                                } catch (Exception e) {
                                    LOG.error("", e);
                                    this.loading = false;
                                }

                            });
                        } catch (Exception e) {
                            // When createData fails, nothing is delivered; the error is logged
                            // and loading is cleared on the UI thread.
                            LOG.error("", e);
                            this.uiThread.enqueue(() -> {
                                this.loading = false;
                            });
                        }

                    });
                } catch (Exception e2) {
                    // A rejected submit is logged and loading is cleared, yet true is still
                    // returned, so the current pass stops.
                    LOG.error("", e2);
                    this.loading = false;
                }

                return true;
            }
        }

        return false;
    }

    public void reset(boolean release) {
        // A new epoch makes every in-flight result fail the check in onTileLoaded.
        this.epoch = SystemClock.elapsedRealtime();

        if (release) {
            // Only active tiles are released; both maps are emptied afterwards.
            for (Tile tile : activeTiles.values()) {
                tile.release();
            }
        }

        this.cachedTiles.clear();
        this.activeTiles.clear();
    }
}
