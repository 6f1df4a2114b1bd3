package app.render;

import app.manager.AlternativeRoute;
import app.manager.RouteSection;
import app.map.render.MapRenderBuffer;
import app.map.overlay.ResultCache;
import app.model2.HashWrapper;
import app.map.overlay.Rule;
import g.a.tf.model.binary.TileIdentifier;

import java.util.concurrent.ExecutorService;

/**
 * Tile data of one route layer, kept per route key. Loads run on the layer's executor and build one
 * ResultCache per route and zoom level; a load is kept only when the key's cache still has the
 * version it was started for. On the GL thread each loaded tile becomes the layer's dispatcher.
 */
public abstract class Renderer {

    public final Listener listener;
    public final ComponentHolder holder;
    public final ExecutorService executor;
    public final ItemRegistry<Object, EventDispatcher> keyProvider = new ItemRegistry<>();
    public boolean night;

    public Renderer(Listener listener, ComponentHolder holder, ExecutorService executor) {
        this.listener = listener;
        this.holder = holder;
        this.executor = executor;
    }

    public abstract EventDispatcher create(TileIdentifier id, DayNightStyles styles, ResourceOverlayAdapter overlays, Object data);

    public abstract Loader<RouteSection, ?> getOverlayLoader();

    public abstract Loader<AlternativeRoute, ?> getRouteLoader();

    public abstract void attach(LayerSelector layerSelector, EventDispatcher eventDispatcher);

    /**
     * Drops every loaded tile of every key; later loads are made with the given mode.
     */
    public void refresh(boolean night) {
        this.night = night;
        for (ObjectCache<Object, EventDispatcher> cache : keyProvider.entries.values()) {
            cache.releaseAll();
            cache.invalidate();
        }
    }

    /**
     * Starts the load of one route's tiles at a zoom level, unless they are loaded already.
     */
    public void request(RouteSection route, byte level) {
        ObjectCache<Object, EventDispatcher> cache = keyProvider.getOrCreate(route.routeToken);
        if (cache.slotFor(level) == null) {
            executor.execute(new DeferredRenderCall(cache, cache.currentVersion(), this::load, route, level, night));
        }
    }

    /**
     * On the GL thread, for a visible tile: hands the key's loaded data of that tile to the
     * executor, which builds the dispatcher. Returns the dispatcher once it is built, else null.
     */
    public EventDispatcher requestTile(HashWrapper key, TileIdentifier tile, DayNightStyles styles, ResourceOverlayAdapter overlays, MapRenderBuffer renderBuffer) {
        ObjectCache<Object, EventDispatcher> cache = keyProvider.getOrCreate(key);
        EventDispatcher dispatcher = cache.entries.get(tile);
        if (dispatcher == null) {
            Object data = cache.remove(tile);
            if (data != null) {
                executor.execute(new RenderJob(this, cache, cache.currentVersion(), tile, styles, overlays, data, renderBuffer));
            }
        }
        return dispatcher;
    }

    /**
     * Runs on the executor. The built dispatcher is uploaded and stored on the GL thread, unless the
     * cache was invalidated meanwhile.
     */
    @SuppressWarnings("unchecked")
    public void renderTile(final ObjectCache target, final long time, final TileIdentifier tile, DayNightStyles styles,
                           ResourceOverlayAdapter overlays, Object payload, MapRenderBuffer renderBuffer) {
        final EventDispatcher dispatcher = create(tile, styles, overlays, payload);
        renderBuffer.enqueue(() -> {
            if (target.currentVersion() == time) {
                dispatcher.update(holder);
                target.entries.put(tile, dispatcher);
            }
        });
    }

    /**
     * Puts the key's dispatcher of the tile into the tile's layer selector, when it is built.
     */
    public void bind(HashWrapper key, TileIdentifier tile, LayerSelector selector) {
        EventDispatcher dispatcher = keyProvider.getOrCreate(key).entries.get(tile);
        if (dispatcher != null) {
            attach(selector, dispatcher);
        }
    }

    /**
     * Alternative routes go through the route loader, every other section through the overlay
     * loader.
     */
    public ResultCache<?> load(RouteSection section, byte level, boolean night) {
        if (section instanceof AlternativeRoute) {
            return getRouteLoader().load((AlternativeRoute) section, level, night);
        }
        return getOverlayLoader().load(section, level, night);
    }

    /**
     * Runs on the executor. A cache invalidated since the call was made keeps nothing.
     */
    @SuppressWarnings("unchecked")
    public static void renderDeferred(ObjectCache target, long time, Callback callback, RouteSection info, byte mode, boolean enabled) {
        if (target.currentVersion() != time) {
            return;
        }
        ResultCache<?> result = callback.load(info, mode, enabled);
        if (result != null) {
            target.putIfCurrent(time, mode, result);
        }
    }

    public interface Loader<S, D> {
        ResultCache<D> load(S source, byte level, boolean night);
    }

    public interface Callback {
        ResultCache<?> load(RouteSection section, byte level, boolean night);
    }

    public interface Listener {
        void reset();

        <P extends Rule, T extends TypedOverlay<P>> void drawOverlays(MarkerPool items, int mode, ViewportParams viewport, ItemCollection<P, T> list);

        void renderFrame(MarkerPool pool);
    }
}
