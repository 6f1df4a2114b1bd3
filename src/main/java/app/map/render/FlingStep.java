package app.map.render;

import app.render.MapCamera;

public final class FlingStep implements Runnable {
    public final FlingTask task;

    public FlingStep(FlingTask flingTask) {
        this.task = flingTask;
    }

    public final void run() {
        MapCamera camera = this.task.overlay.camera;
        float f = this.task.velocityX;
        float f2 = this.task.velocityY;
        if (camera.viewport != null) {
            float f3 = 0.0f;
            // While the camera is rotating, horizontal velocity does not pan.
            if (!camera.rotating) {
                f3 = f;
            }
            camera.panByScreen(f3, f2);
        }
        // Instead, it turns the camera: a velocityX of 500 lowers rotation by 1. Without a
        // viewport, rotation still changes.
        if (camera.rotating) {
            camera.setRotation(camera.getRotation() - (f / 500.0f));
        }
    }
}
