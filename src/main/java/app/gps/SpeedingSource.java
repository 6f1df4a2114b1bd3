/*
 * Supplies a LocationList through its single getSnapshot method.
 */
package app.gps;

import app.model2.LocationList;

public interface SpeedingSource {
    LocationList getSnapshot();
}
