package app.core.ui.screens.route;

import android.content.Context;

import app.audio.PlaybackListener;
import app.audio.RecordingListener;
import app.core.service.ServiceFacade;
import app.gps.GpsSource;
import app.gps.LocationSubscriber;
import app.guidance.alerts.CameraWarningListener;
import app.map.panel.RoutePresenter;
import app.model2.LocationInfo;

/**
 * The camera warnings of the service: the snapped routes feed the warnings (CameraWarningListener)
 * and the position source, which the service registers it with, tells it when the position is
 * lost, so the warning shown no longer stands.
 */
public class CameraWarningHandler extends CameraWarningListener implements LocationSubscriber {

    /**
     * The position source this handler listens to.
     */
    public final GpsSource storage;

    public CameraWarningHandler(PlaybackListener adviceSink, Context context, RecordingListener routeController,
            ServiceFacade cameraDatabase, RoutePresenter warningSettings, GpsSource storage) {
        super(adviceSink, context, routeController, cameraDatabase, warningSettings);
        this.storage = storage;
    }

    @Override
    public void positionUpdated(boolean accepted, LocationInfo position, float speed, boolean hasFix) {
    }

    @Override
    public void positionLost() {
        warningSettings.current = null;
        warningSettings.publish();
    }
}
