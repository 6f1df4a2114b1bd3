/*
 * Gives callers the GPS source, a Coordinate config and the application context.
 */
package app.core.service;

import android.content.Context;

import app.geo2.Coordinate;
import app.gps.GpsSource;

public interface AppServices {

    GpsSource getStorage();

    Coordinate getConfig();

    Context getApplicationContext();
}
