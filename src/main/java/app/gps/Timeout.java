package app.gps;

import app.model2.LocationList;

/**
 * Gives the most recent accepted positions.
 */
public interface Timeout {

    LocationList getTrack();
}
