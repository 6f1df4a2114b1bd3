package app.core.service;

import android.content.Context;

import app.geo2.Coordinate;
import app.gps.LocationStorage;

/**
 * Gives access to location storage, a coordinate and the application context.
 */
public interface AppServices {

    LocationStorage getStorage();

    Coordinate getConfig();

    Context getApplicationContext();
}
