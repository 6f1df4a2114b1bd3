package com.welrira.ui.activity.map.mvvm;

import app.planner.listener.RouteListener;
import app.route.snap.SnapController;

/**
 * Ties a listener to the location source it hears from while the map screen lives; either end may
 * still be unset.
 */
public final class LocationListenerBinding {

    public RouteListener listener;
    public SnapController locationSource;

    /**
     * Stops the listener hearing from the source.
     */
    public void unbind() {
        RouteListener listener = this.listener;
        SnapController source = this.locationSource;
        if (listener != null && source != null) {
            source.removeListener(listener);
        }
    }
}
