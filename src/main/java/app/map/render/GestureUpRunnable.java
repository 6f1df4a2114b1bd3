/*
 * Queued when the finger lifts after a double tap; it sends onTapCancel then onUp to each detector
 * listener while holding the set's lock.
 */
package app.map.render;

import app.map.render.listener.GestureListener;

public final class GestureUpRunnable implements Runnable {

    public final MapGestureDetector detector;

    public GestureUpRunnable(MapGestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public final void run() {
        synchronized (detector.internalMapGestureListeners) {
            for (final GestureListener gestureListener : detector.internalMapGestureListeners) {
                gestureListener.onTapCancel();
                gestureListener.onUp();
            }
        }
    }
}
