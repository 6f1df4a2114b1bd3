package app.gps;

import app.model2.LocationInfo;

/**
 * Hears each position with the distance moved since the one before (the driving statistics count
 * it), and the loss of the position.
 */
public interface GpsPositionListener {

    void onPositionUpdate(boolean updatedPosition, LocationInfo location, float distance, boolean jumped);

    void onPositionLost();
}
