/*
 * Holds the user-entered parking level and spot. Both are loaded from preferences at construction
 * and written back on each handle call.
 */
package app.guidance.alerts;

import app.map.listeners.MapLayer;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

public class ParkingLocationStore implements MapLayer {
    public final DefaultPreferences settings;

    public String level = "";
    public String spot = "";

    public ParkingLocationStore(DefaultPreferences settings) {
        this.settings = settings;
        level = settings.getStringOrDefault(PrefKey.USER_ENTERED_PARKING_LOCATION_LEVEL);
        spot = settings.getStringOrDefault(PrefKey.USER_ENTERED_PARKING_LOCATION_SPOT);
    }

    @Override
    public void handle(String level, String spot, GuidanceEvent p) {
        // Both preference keys are written first, then the in-memory fields; the GuidanceEvent
        // argument is not used.
        settings.putString(PrefKey.USER_ENTERED_PARKING_LOCATION_LEVEL, level);
        settings.putString(PrefKey.USER_ENTERED_PARKING_LOCATION_SPOT, spot);
        this.level = level;
        this.spot = spot;
    }
}
