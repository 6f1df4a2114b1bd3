/*
 * Mutable counterpart of NavigationFloatingData. The constructor copies fields from an existing
 * instance, or leaves them null when given null; callers then assign the public fields they want
 * to change, and build creates a new immutable instance.
 */
package app.floating;

import g.a.tf.model.binary.LabelStyle;
import app.guidance.alerts.RouteStep;

public final class NavigationFloatingDataBuilder {
    public LabelStyle speedLimit;
    public RouteStep maneuver;
    public Integer eta;
    public Float speed;
    public Float speedExcess;
    public Long startTime;
    public boolean rerouting;

    public NavigationFloatingDataBuilder(NavigationFloatingData data) {
        this.speedLimit = data != null ? data.speedLimit : null;
        this.maneuver = data != null ? data.maneuver : null;
        this.eta = data != null ? data.eta : null;
        this.speed = data != null ? data.speed : null;
        this.speedExcess = data != null ? data.speedExcess : null;
        this.startTime = data != null ? data.startTime : null;
    }

    /**
     * Each call creates a new instance from the current field values, so one builder can produce
     * several results.
     */
    public final NavigationFloatingData build() {
        return new NavigationFloatingData(this.speedLimit, this.maneuver, this.eta, this.speed, this.speedExcess, this.startTime, this.rerouting);
    }
}
