package app.route.snap;

import app.model2.LocationInfo;
import app.model2.RouteRequest;
import app.map.tiles.request.RouteController;

public class SpeedGate {

    public final RouteController host;
    // value of the previous fix, compared with the current one
    public Float lastSpeed;
    /**
     * Both flags start false, so nothing reroutes until reset() has been called.
     */
    public boolean armed;
    public boolean firstFix;

    public SpeedGate(RouteController host) {
        this.host = host;
    }

    public synchronized void reset() {
        lastSpeed = null;
        armed = true;
        firstFix = true;
    }

    public synchronized void updateSpeed(LocationInfo info) {
        if (this.host == null)
            return;

        Float accuracy = info.getEffectiveAccuracy();
        boolean inaccurate = accuracy == null || accuracy < 100.0f;

        // A first value that is already missing or below 100 disarms the gate until the next
        // reset.
        if (firstFix) {
            firstFix = false;
            // If the first fix is already below the threshold → disarm
            if (inaccurate) armed = false;
        }

        // If the previous value was above 100 and the current one is missing or below 100, reroute once and disarm
        RouteRequest rq = host.getCurrentRoute();
        if (armed
                && lastSpeed != null
                && rq != null) {

            boolean hasStartPoint = rq.userLocationIndex != null;
            boolean impossibleSpeed = lastSpeed > 100.0f;

            if (inaccurate && impossibleSpeed && hasStartPoint) {
                RouteController c = host;
                if (c.routeHelper.tryRequest()) {
                    c.rerouteWithRestrictedDistance((Float) null);
                }
                // Cleared even when the route helper is inactive, so at most one reroute happens
                // per reset.
                armed = false;
            }
        }

        // store current value for next comparison
        lastSpeed = accuracy;
    }
}
