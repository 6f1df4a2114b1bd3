/*
 * Applies a stored fling to the map camera: it pans by the velocities when a viewport exists, and
 * while rotating it spends horizontal velocity on rotation instead of pan.
 */
package app.map.render;

import app.render.MapCamera;

public final class FlingStep implements Runnable {
    public final FlingTask task;

    public FlingStep(FlingTask flingTask) {
        this.task = flingTask;
    }

    public final void run() {
        MapCamera camera = this.task.overlay.camera;
        float velocityX = this.task.velocityX;
        float velocityY = this.task.velocityY;
        if (camera.viewport != null) {
            float panX = 0.0f;
            if (!camera.rotating) {
                panX = velocityX;
            }
            camera.panByScreen(panX, velocityY);
        }
        if (camera.rotating) {
            // For example, velocityX 1000 lowers the rotation by 2.
            camera.setRotation(camera.getRotation() - (velocityX / 500.0f));
        }
    }
}
