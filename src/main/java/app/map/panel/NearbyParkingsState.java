package app.map.panel;

import app.core.service.NearbyCarParksLoader;
import com.welrira.services.NearbyCarParks;

public class NearbyParkingsState extends Observable implements NearbyCarParksLoader.Callback {
    public NearbyCarParks nearbyParks;
    /**
     * Infinity means no distance is known yet, and it keeps the parking search button disabled.
     */
    public double distance = Double.POSITIVE_INFINITY;
    public int state;

    @Override
    public void onFailure(Object loading) {
        // nothing to do.
    }

    @Override
    public void onSuccess(Object nearbyParkingsResponse) {
        // Only a NearbyCarParks is accepted here; any other type throws ClassCastException.
        // onFailure changes nothing.
        nearbyParks = (NearbyCarParks) nearbyParkingsResponse;
        notifyObservers();
    }

    /**
     * Leaves state unchanged and does not notify observers.
     */
    public void reset() {
        nearbyParks = null;
        distance = Double.POSITIVE_INFINITY;
    }

    public boolean isAvailable() {
        // Only state 1 counts as available.
        return state == 1;
    }
}
