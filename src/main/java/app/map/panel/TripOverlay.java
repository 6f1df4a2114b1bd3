/*
 * Observable holder for a MallParkingFlag. setTrip notifies on every call, and isEnabled reports
 * whether a trip is set with mallParking true.
 */
package app.map.panel;

import app.model2.MallParkingFlag;

public class TripOverlay extends Observable {

    public MallParkingFlag trip;

    public TripOverlay() {
    }

    public void setTrip(MallParkingFlag trip) {
        this.trip = trip;
        notifyObservers();
    }

    public boolean isEnabled() {
        MallParkingFlag trip = this.trip;
        return trip != null && trip.mallParking;
    }

}
