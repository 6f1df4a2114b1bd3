/*
 * Trip progress data fed from a snapped route section. update copies speed, progress, remaining
 * distance, the active flag and the current warning into fields. Observers are notified when the
 * route changes and after each update.
 */
package app.map.panel;

import app.model2.Warning;
import app.route.snap.SnappedSectionControl;

public class TripProgress extends HudDataSource {
    public double distance;
    public double progress;
    public Warning route;
    public boolean active;
    public double remainingDistance;

    public void setRoute(Warning route) {
        Warning previous = this.route;
        // equals decides whether the route changed: null to null counts as unchanged, and null to
        // non-null as changed.
        boolean changed = previous == null ? route != null : !previous.equals(route);
        this.route = route;
        if (changed) {
            super.notifyObservers();
        }
    }

    @Override
    public void notifyObservers() {
        super.notifyObservers();
    }

    @Override
    public Warning getSummary() {
        return route;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    public double getRemainingDistance() {
        return remainingDistance;
    }

    public double getProgress() {
        return progress;
    }

    public void update(SnappedSectionControl sec) {
        double currentSpeed = sec.getAverageSpeed();
        double currentProgress = sec.progress;
        // Example: a progress of 0.25 on a length of 800 leaves 600.
        double currentRemainingDistance = (1 - currentProgress)
                * sec.inGateway.scAttributes.length.floatValue();
        Warning currentRoute = sec.inGateway;
        boolean currentActive = sec.warningAlong;
        // This runs before the other fields are set, so a route change notifies once with the old
        // values and again below with the new ones.
        setRoute(currentRoute);
        distance = currentSpeed;
        remainingDistance = currentRemainingDistance;
        progress = currentProgress;
        active = currentActive;
        super.notifyObservers();
    }
}
