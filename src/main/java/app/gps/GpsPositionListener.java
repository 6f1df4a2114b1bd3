package app.gps;

import app.model2.LocationInfo;

/**
 * Hears each position with the distance moved since the one before (the driving statistics count
 * it), and the loss of the position. Added to GpsLocationManager, it hears the GPS thread's.
 */
public interface GpsPositionListener extends LocationSubscriber {

    void onPositionUpdate(boolean updatedPosition, LocationInfo location, float distance, boolean jumped);

    void onPositionLost();

    /** The GPS manager hands each position on as onPositionUpdate. */
    @Override
    default void positionUpdated(boolean accepted, LocationInfo position, float distance, boolean hasFix) {
        onPositionUpdate(accepted, position, distance, hasFix);
    }

    @Override
    default void positionLost() {
        onPositionLost();
    }
}
