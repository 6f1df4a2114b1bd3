/*
 * Queues a ZoomStep carrying the stored factor on the overlay's render buffer, so the camera
 * change runs where that buffer handles events.
 */
package app.map.render;

public final class ZoomTask implements Runnable {
    public final MapOverlay overlay;
    public final float zoom;

    public ZoomTask(MapOverlay mapOverlay, float zoom) {
        this.overlay = mapOverlay;
        this.zoom = zoom;
    }

    public final void run() {
        MapOverlay.OverlayBounds bounds = this.overlay.bounds;
        bounds.renderBuffer.queueEvent(new ZoomStep(this));
    }
}
