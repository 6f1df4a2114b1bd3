/*
 * GL surface view that hosts the map and hands its input and lifecycle events to the map
 * collaborators. On construction it adds its gesture listener to the MapGestureDetector's internal
 * list and removes it again on detach, so the listener is registered only while the view is
 * attached. Every touch event goes to the detector, and surface destruction is reported to the
 * RenderController. The casts require the detector and notifier to be those concrete classes.
 */
package app.map.render;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import app.map.render.listener.GestureListener;
import app.map.render.listener.MapEventTag;
import app.map.render.listener.RenderListenerTag;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Suppressed because the view has only this custom constructor and cannot be inflated from a
 * layout.
 */
@SuppressLint("ViewConstructor")
public final class MapGLSurfaceView extends GLSurfaceView {

    public final MapEventTag mapGestureDetector;
    public final RenderListenerTag renderingStateNotifier;
    public final GestureListener mapGestureListener;
    public final Function0<Unit> detachedListener;

    public MapGLSurfaceView(
            Context context,
            MapEventTag mapGestureDetector,
            RenderListenerTag renderingStateNotifier,
            GestureListener mapGestureListener,
            Function0<Unit> detachedListener) {

        super(context);

        this.mapGestureDetector = mapGestureDetector;
        this.renderingStateNotifier = renderingStateNotifier;
        this.mapGestureListener = mapGestureListener;
        this.detachedListener = detachedListener;

        ((MapGestureDetector) this.mapGestureDetector).internalMapGestureListeners.add(this.mapGestureListener);
    }

    @Override
    public void onDetachedFromWindow() {
        // The detach callback runs before the gesture listener is removed and before the base
        // class detaches.
        detachedListener.invoke();
        ((MapGestureDetector) this.mapGestureDetector).internalMapGestureListeners.remove(this.mapGestureListener);
        super.onDetachedFromWindow();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ((MapGestureDetector) mapGestureDetector).onTouchEvent(event);
        // Consumes every event, including the first touch of a gesture, so the view keeps
        // receiving the rest of it.
        return true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        ((RenderController) renderingStateNotifier).onGlSurfaceViewSurfaceDestroyed();
        // The render controller is told first, before the base class handles the destroyed
        // surface.
        super.surfaceDestroyed(holder);
    }
}
