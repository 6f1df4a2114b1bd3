/*
 * Saves and restores the last map location in preferences as a packed long, falling back to a hex
 * default from string resources when nothing is stored.
 */
package app.tiles;

import android.content.Context;

import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.resources.StringResources;
import app.tiles.radial.provider.InitialLocationManager;

public class LastLocationStore implements InitialLocationManager {

    public final DefaultPreferences prefs;
    public final Context context;

    public LastLocationStore(DefaultPreferences prefs, Context context) {
        this.context = context;
        this.prefs = prefs;
    }

    public Coordinate getLastLocation() {
        // get default location in compressed geopoint representation
        long place = Long.parseLong(context.getString(StringResources.initial_map_location), 16);

        // get last known location if available
        if (prefs.contains(PrefKey.LAST_KNOWN_LOCATION)) {
            // A stored value replaces the default, but the default string is parsed first, so a
            // malformed resource throws NumberFormatException even when a stored value exists.
            place = prefs.getLong(PrefKey.LAST_KNOWN_LOCATION);
        }

        return GeoPoint.fromPacked(place);
    }

    public void setLastLocation(Coordinate coordinate) {
        // A null coordinate is ignored and the previous stored location stays.
        if (coordinate != null) {
            prefs.putLong(PrefKey.LAST_KNOWN_LOCATION, GeoPoint.fromCoordinate(coordinate).toPacked());
        }
    }
}
