/*
 * Mirrors navigation events into the route endpoints and the route panel state. The first two
 * steps become start and end, and removal, finish or CHOOSE mode clears them. Location updates are
 * copied to the panel before its observers are notified.
 */
package app.guidance.alerts;

import app.map.panel.RouteEndpoints;
import app.map.panel.RoutePanelState;
import app.model2.LaneBreakpoints;
import app.route.snap.SnapResult;

public class RouteChoiceListener extends NavigationListenerAdapter {
    public final RouteEndpoints state;
    public final RoutePanelState display;

    public RouteChoiceListener(RouteEndpoints state, RoutePanelState display) {
        this.state = state;
        this.display = display;
    }

    @Override
    public void onStepsUpdated(RouteStep[] steps, float speed) {
        RouteStep start = null;
        RouteStep end = null;
        // Stops after two steps; a single step leaves end null, and an empty array leaves both
        // null.
        for (RouteStep navigationEntry : steps) {
            if (start == null) {
                start = navigationEntry;
            } else if (end == null) {
                end = navigationEntry;
            } else {
                break;
            }
        }
        // The fields are set directly and observers are notified once, instead of going through
        // setEndpoints.
        state.start = start;
        state.end = end;
        state.notifyObservers();
    }

    @Override
    public void onRouteRemoved(SnapResult route) {
        state.setEndpoints(null, null);
    }

    @Override
    public void onFinished() {
        state.setEndpoints(null, null);
    }

    @Override
    public void onLocationUpdated(LaneBreakpoints segment, float meters, boolean validFix) {
        display.route = segment;
        display.distance = meters;
        display.enabled = validFix;
        display.notifyObservers();
    }

    @Override
    public void onModeChanged(ChoiceMode mode) {
        // NONE and SWITCH keep the current endpoints.
        if (mode == ChoiceMode.CHOOSE) {
            state.setEndpoints(null, null);
        }
    }
}
