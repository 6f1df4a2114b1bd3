/*
 * Queued when the lift ends a scroll; it calls onUp on each detector listener, holding the set's
 * lock as iteration over a synchronized set needs.
 */
package app.map.render;

import app.map.render.listener.GestureListener;

public final class GestureEndRunnable implements Runnable {

    public final MapGestureDetector detector;

    public GestureEndRunnable(MapGestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public final void run() {
        synchronized (detector.internalMapGestureListeners) {
            for (final GestureListener gestureListener : detector.internalMapGestureListeners) {
                gestureListener.onUp();
            }
        }
    }
}
