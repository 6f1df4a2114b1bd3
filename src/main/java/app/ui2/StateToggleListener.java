/*
 * Tracks whether the destination is reached through the overlay's reached flag and notifies its
 * observers; monitor must be set before any callback.
 */
package app.ui2;

import app.guidance.alerts.NavigationListenerAdapter;
import app.guidance.alerts.RouteStep;
import app.manager.AlternativeRoute;
import app.map.panel.DestinationReachedOverlay;
import app.util.RouteFlag;
import navi.route.callbacks.RouteListener;

public class StateToggleListener extends NavigationListenerAdapter implements RouteListener {
    public DestinationReachedOverlay monitor;

	@Override
	public void notifyRouteUpdate(AlternativeRoute route, RouteFlag flag) {
		// A new route of .1 or more clears the arrival flag and notifies.
		if (route.routeDefinition.totalDistance() >= .1) {
            monitor.reached = false;
            monitor.notifyObservers();
		}
	}

	@Override
	public void onStepsUpdated(RouteStep[] steps, float parkingDistance) {
		// steps must hold at least one step; only the first is checked.
		double distance = steps[0].distance;
		if (steps[0].isFinalStep()) {
			// Hysteresis: reached at 0.05 or less, cleared at 0.1 or more, while 0.07 keeps the
			// previous state. Setting notifies only on change, clearing always notifies.
			if (distance <= .05) {
				if (!monitor.reached) {
					monitor.reached = true;
                    monitor.notifyObservers();
				}
			} else if (distance >= .1) {
                monitor.reached = false;
                monitor.notifyObservers();
			}
		} else {
            monitor.reached = false;
            monitor.notifyObservers();
		}
	}
}
