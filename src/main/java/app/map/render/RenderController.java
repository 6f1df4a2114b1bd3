/*
 * Decides when map overlays may render. Rendering is switched on only while the map activity is
 * resumed and the renderer surface is ready. A pause, a destroyed surface or a stop request
 * switches it off. Each switch goes through dispatchRendering, which hands each registered
 * listener's owning renderer its callback, or null to stop it. Listeners are held weakly and
 * guarded by the renderState monitor, and both readiness flags are atomic, so each read sees the
 * latest write from any thread.
 */
package app.map.render;

import app.map.render.listener.MapViewListener;
import app.map.render.listener.RenderListenerTag;

import kotlin.jvm.internal.Intrinsics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RenderController implements RenderListenerTag {

    public static final Logger LOG = LoggerFactory.getLogger(RenderController.class);

    public final kotlin.Unit renderState = kotlin.Unit.INSTANCE;
    /**
     * Weak keys mean registration does not keep a listener alive, and collected listeners drop out
     * of later dispatches on their own.
     */
    public final WeakHashMap<MapViewListener, Void> listeners = new WeakHashMap<MapViewListener, Void>();
    public final AtomicBoolean mapActivityResumed = new AtomicBoolean(false);
    public final AtomicBoolean surfaceReady = new AtomicBoolean(false);

    public RenderController() {
    }

    /**
     * A null listener is rejected with an exception before the lock is taken; adding the same
     * listener twice leaves a single entry.
     */
    public void addListener(MapViewListener listener) {
        if (listener == null) {
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            throw null;
        }
        LOG.debug("addListener(" + listener + ")");
        synchronized (renderState) {
            listeners.put(listener, null);
        }
    }

    public void removeListener(MapViewListener listener) {
        if (listener == null) {
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            throw null;
        }
        LOG.debug("removeListener(" + listener + ")");
        synchronized (renderState) {
            listeners.remove(listener);
        }
    }

    public void onMapActivityResumed() {
        LOG.debug("onMapActivityResumed()");
        mapActivityResumed.set(true);
        notifyIfReady();
    }

    public void onRendererSurfaceChanged() {
        LOG.debug("onRendererSurfaceChanged()");
        surfaceReady.set(true);
        notifyIfReady();
    }

    public void onRendererSurfaceCreated() {
        LOG.debug("onRendererSurfaceCreated()");
        surfaceReady.set(true);
        notifyIfReady();
    }

    /**
     * Clears the callbacks but leaves both flags as they are, so a later surface or resume event
     * can turn rendering back on.
     */
    public void onStopRendering() {
        LOG.debug("onStopRendering()");
        dispatchRendering(false);
    }

    /**
     * Runs after each flag is set to true. For example, if the activity resumes before the surface
     * exists, nothing is dispatched until a surface event also sets surfaceReady.
     */
    public final void notifyIfReady() {
        if (surfaceReady.get() && mapActivityResumed.get()) {
            dispatchRendering(true);
        }
    }

    public void onGlSurfaceViewSurfaceDestroyed() {
        LOG.debug("onGlSurfaceViewSurfaceDestroyed()");
        surfaceReady.set(false);
        dispatchRendering(false);
    }

    public void onMapActivityPaused() {
        LOG.debug("onMapActivityPaused()");
        mapActivityResumed.set(false);
        dispatchRendering(false);
    }

    public final void dispatchRendering(boolean rendering) {
        ArrayList listeners;
        // copy the registered listeners under the lock, notify them outside of it
        synchronized (renderState) {
            listeners = new ArrayList<MapViewListener>(this.listeners.keySet());
        }
        // Each registered listener is treated as MapOverlay.OverlayBounds; passing null instead of
        // its callback detaches it from its owner's renderer.
        for (MapOverlay.OverlayBounds listener : (Iterable<MapOverlay.OverlayBounds>) listeners) {
            listener.owner.renderer.setCallback(rendering ? listener.callback : null);
        }
    }
}
