/*
 * Bundles the context, gesture detector and rendering-state notifier as final references, the same
 * trio that MapGLSurfaceView takes besides its listeners. It only stores them, so it can hand them
 * over together.
 */
package app.map.render;

import android.content.Context;

import app.map.render.listener.MapEventTag;
import app.map.render.listener.RenderListenerTag;

/**
 * MapViewDependencies - pojemnik zależności
 */
public final class MapViewDependencies {
    public final Context context;

    public final MapEventTag mapGestureDetector;

    public final RenderListenerTag renderingStateNotifier;

    /**
     * Konstruktor ze wszystkimi wymaganymi zależnościami
     */
    public MapViewDependencies(
            Context context,
            MapEventTag mapGestureDetector,
            RenderListenerTag renderingStateNotifier) {
        this.context = context;
        this.mapGestureDetector = mapGestureDetector;
        this.renderingStateNotifier = renderingStateNotifier;
    }
}
