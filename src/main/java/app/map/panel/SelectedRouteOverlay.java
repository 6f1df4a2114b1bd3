/*
 * Observable holder for a ParkingPayment; setSelectedRoute stores the value, null included, and
 * notifies observers on every call.
 */
package app.map.panel;

import g.a.tf.model.binary.ParkingPayment;

public class SelectedRouteOverlay extends Observable {

    public ParkingPayment selectedRoute;

    public void setSelectedRoute(ParkingPayment value) {
        selectedRoute = value;
        if (value != null && value.ids != null) {
        }
        notifyObservers();
    }

    public void setHighlighted(boolean value) {
    }

}
