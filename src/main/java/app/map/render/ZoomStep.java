/*
 * Applies a zoom factor to the camera, then posts the new scale to the overlay's handler as a
 * ZoomPost.
 */
package app.map.render;

import app.render.MapCamera;

public final class ZoomStep implements Runnable {
    public final ZoomTask task;

    public ZoomStep(ZoomTask zoomTask) {
        this.task = zoomTask;
    }

    public final void run() {
        MapCamera camera = this.task.overlay.camera;
        float zoom = this.task.zoom;
        camera.marker = null;
        // The distance is divided by zoom and clamped to 60..1.5E7. For example, 3000 at zoom 2
        // gives 1500, and zoom 0 gives infinity, which is capped at 1.5E7.
        camera.setDistance(Math.max(60.0d, Math.min(camera.getScaledDistance() / ((double) zoom), 1.5E7d)));
        // The scale is distance/2000, so 1500 gives 0.75.
        float scaledDistance = (float) (this.task.overlay.camera.getScaledDistance() / 2000.0d);
        this.task.overlay.scaleDelta = scaledDistance;
        this.task.overlay.handler.post(new ZoomPost(this, scaledDistance));
    }
}
