/*
 * Combines the distance-alert state and the trip-progress state so that one binder can read both;
 * any selection reported to it simply re-notifies its own observers.
 */
package app.map.panel;

import app.planner.listener.MapItemListener;

public class NavigationState extends Observable implements MapItemListener {

    public final DistanceAlertPresenter infoState;
    public final TripProgress routeState;

    public NavigationState(DistanceAlertPresenter infoState, TripProgress routeState) {
        this.infoState = infoState;
        this.routeState = routeState;
    }

    @Override
    public void onItemSelected(Observable source) {
        notifyObservers();
    }
}
