/*
 * Forwards each GPS position to the AR view and to the orientation sensor, and turns on the
 * sensor's declination correction so headings are adjusted for that location.
 */
package app.ar;

import com.welrira.ar.AugmentedRealityView;

import app.geo2.GeoPoint;
import app.gps.GpsListener;
import app.model2.LocationInfo;

public class ArViewUpdater implements GpsListener {
    public final AugmentedRealityView view;
    public final OrientationSensor sensorState;

    public ArViewUpdater(AugmentedRealityView view, OrientationSensor sensorState) {
        this.view = view;
        this.sensorState = sensorState;
    }

    /**
     * Uses only the location: the valid flag, bearing and smooth arguments are ignored, and the
     * sensor's altitude is left as it was.
     */
    public void positionUpdated(boolean valid, LocationInfo info, float bearing, boolean smooth) {
        GeoPoint p = info.location;
        this.view.updateLocation(p.getLatitude(), p.getLongitude());
        OrientationSensor orientationSensor = this.sensorState;
        orientationSensor.latitude = p.getLatitude();
        orientationSensor.longitude = p.getLongitude();
        orientationSensor.useDeclination = true;
    }

    public void onDisconnected() {
    }
}
