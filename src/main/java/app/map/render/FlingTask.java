/*
 * Starts a fling from the overlay: it cancels running animations, resets button hiding, queues a
 * FlingStep that moves the camera, then sends NON_MAP_TAP_GESTURE to each registered controller.
 */
package app.map.render;

import app.map.mvvm.EventChannel;
import app.map.mvvm.MapActivityController;
import app.map.mvvm.MapEventType;
import app.util.WeakSet;

public final class FlingTask implements Runnable {
    public final MapOverlay overlay;
    public final float velocityX;
    public final float velocityY;

    public FlingTask(MapOverlay mapOverlay, float velocityX, float velocityY) {
        this.overlay = mapOverlay;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
    }

    public final void run() {
        this.overlay.cancelAnimations();
        ButtonsHidingController hidingController = this.overlay.hidingController;
        if (hidingController != null) {
            hidingController.reset();
        }
        MapOverlay.OverlayBounds bounds = this.overlay.bounds;
        // The camera move is not done here. It is queued as an event, so FlingStep runs wherever
        // renderBuffer processes its events.
        bounds.renderBuffer.queueEvent(new FlingStep(this));
        WeakSet<MapActivityController> controllers = this.overlay.controllers;
        // The controllers are held in a WeakSet, so controllers dropped elsewhere may no longer be
        // in it.
        for (MapActivityController mapActivityController : controllers) {
            ((EventChannel) mapActivityController.speedOverlayHost).send(MapEventType.NON_MAP_TAP_GESTURE);
        }
    }
}
