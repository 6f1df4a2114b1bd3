package app.gps;

import app.model2.LocationInfo;

/**
 * Hears every position the GPS thread filters: whether it was accepted, the position, the distance
 * in metres from the fix before and whether there is a fix; and hears when the position's accuracy is lost. Listeners
 * register with GpsLocationManager.addListener.
 */
public interface LocationSubscriber {

    void positionUpdated(boolean accepted, LocationInfo position, float distance, boolean hasFix);

    default void positionLost() {
    }
}
