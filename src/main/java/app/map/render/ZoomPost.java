package app.map.render;

import app.map.zoom.ZoomModel;

public final class ZoomPost implements Runnable {
    public final float zoom;
    public final ZoomStep step;

    public ZoomPost(ZoomStep zoomStep, float f) {
        this.step = zoomStep;
        this.zoom = f;
    }

    public final void run() {
        BaseMapPresenter presenter = this.step.task.overlay;
        float f = this.zoom;
        // The controller gets the value before the reset or follow decision.
        presenter.zoomController.setValue(f);
        // Crossing a threshold resets the camera. Otherwise follow mode is switched on unless the
        // controller is in explicit mode.
        if (ZoomModel.zoomThresholds.isHighZoom(f)) {
            presenter.resetCamera();
        } else if (!presenter.zoomController.isExplicitMode()) {
            presenter.setFollowMode(true);
        }
    }
}
