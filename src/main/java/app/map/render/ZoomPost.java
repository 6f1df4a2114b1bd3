/*
 * Runs with the scale that a zoom step produced. It stores the scale in the zoom controller, then
 * either resets the camera at high zoom or turns follow mode on unless the controller is in
 * explicit mode.
 */
package app.map.render;

import app.map.zoom.ZoomModel;

public final class ZoomPost implements Runnable {
    public final float zoom;
    public final ZoomStep step;

    public ZoomPost(ZoomStep zoomStep, float zoom) {
        this.step = zoomStep;
        this.zoom = zoom;
    }

    public final void run() {
        BaseMapPresenter presenter = this.step.task.overlay;
        float zoom = this.zoom;
        presenter.zoomController.setValue(zoom);
        if (ZoomModel.zoomThresholds.isHighZoom(zoom)) {
            presenter.resetCamera();
        } else if (!presenter.zoomController.isExplicitMode()) {
            presenter.setFollowMode(true);
        }
    }
}
