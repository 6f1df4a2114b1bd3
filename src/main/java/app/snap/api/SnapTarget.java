package app.snap.api;

import app.model2.LocationInfo;
import app.route.snap.SnapResult;

/**
 * Snaps a location record onto the road network, filling and returning the given state.
 */
public interface SnapTarget {

    SnapResult snapRecord(SnapResult state, LocationInfo record);
}
