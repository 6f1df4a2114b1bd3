package app.core.ui.screens.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.Pair;

import app.audio.PlaybackListener;
import app.audio.RecordingListener;
import app.core.service.ServiceFacade;
import app.gps.GpsSource;
import app.gps.LocationSubscriber;
import app.guidance.alerts.CameraWarningListener;
import app.map.panel.RoutePresenter;
import app.model2.LocationInfo;
import app.route.RouteEntry;
import app.util.GeoMath;

/**
 * The camera warnings of the service: the snapped routes feed the warnings (CameraWarningListener)
 * and the position source, which the service registers it with, tells it when the position is
 * lost, so the warning shown no longer stands, and of each accepted position, so the warning shown
 * keeps its distance from where the device is.
 */
public class CameraWarningHandler extends CameraWarningListener implements LocationSubscriber {

    /**
     * The position source this handler listens to.
     */
    public final GpsSource storage;

    /** The presenter's views are told on the main thread, where the snapped routes come too. */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CameraWarningHandler(PlaybackListener adviceSink, Context context, RecordingListener routeController,
            ServiceFacade cameraDatabase, RoutePresenter warningSettings, GpsSource storage) {
        super(adviceSink, context, routeController, cameraDatabase, warningSettings);
        this.storage = storage;
        // The warnings ask the voice data's player what is queued before anything was spoken.
        ((app.core.service.VoiceSampleManager) routeController).player = ((app.audio.SoundController) adviceSink).player;
    }

    @Override
    public void positionUpdated(boolean accepted, LocationInfo position, float speed, boolean hasFix) {
        if (!accepted) {
            return;
        }
        mainHandler.post(() -> {
            final Pair<RouteEntry, Double> current = warningSettings.current;
            if (current != null) {
                // Distance in km, as the snapped routes measure it.
                warningSettings.current = new Pair<>(current.first,
                        GeoMath.distance(position.location, current.first.getLink().location));
                warningSettings.publish();
            }
        });
    }

    @Override
    public void positionLost() {
        warningSettings.current = null;
        warningSettings.publish();
    }
}
