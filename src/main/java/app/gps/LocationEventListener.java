/*
 * Callback contract that receives each recorded location with a GPS-availability flag, plus a
 * reset signal.
 */
package app.gps;

import app.model2.LocationInfo;

public interface LocationEventListener {
    void onRecord(boolean gpsAvailable, LocationInfo locationInfo);

    void onReset();
}
