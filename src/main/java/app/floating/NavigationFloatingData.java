/*
 * Immutable value holding the navigation figures for a floating icon: speed limit, next maneuver,
 * ETA, speed, speed excess, start time and a rerouting flag. Every field except rerouting may be
 * null, and equals, hashCode and toString handle null fields. Changed copies are made through
 * NavigationFloatingDataBuilder.
 */
package app.floating;

import app.util.BundleFactory;
import g.a.tf.model.binary.LabelStyle;
import app.guidance.alerts.RouteStep;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationFloatingData {
    public final LabelStyle speedLimit;
    public final RouteStep maneuver;
    /**
     * Boxed types let each of these values be null, and equality treats two nulls as equal.
     */
    public final Integer eta;
    public final Float speed;
    public final Float speedExcess;
    public final Long startTime;
    public final boolean rerouting;

    public NavigationFloatingData(LabelStyle speedLimit, RouteStep maneuver, Integer eta, Float speed, Float speedExcess, Long startTime, boolean rerouting) {
        this.speedLimit = speedLimit;
        this.maneuver = maneuver;
        this.eta = eta;
        this.speed = speed;
        this.speedExcess = speedExcess;
        this.startTime = startTime;
        this.rerouting = rerouting;
    }

    public final boolean isRerouting() {
        return this.rerouting;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof NavigationFloatingData) {
                NavigationFloatingData other = (NavigationFloatingData)o;
                // Intrinsics.areEqual is a null-safe equals: two nulls match, and a null never
                // matches a non-null value.
                if (Intrinsics.areEqual(this.speedLimit, other.speedLimit) && Intrinsics.areEqual(this.maneuver, other.maneuver) && Intrinsics.areEqual(this.eta, other.eta) && Intrinsics.areEqual(this.speed, other.speed) && Intrinsics.areEqual(this.speedExcess, other.speedExcess) && Intrinsics.areEqual(this.startTime, other.startTime) && this.rerouting == other.rerouting) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        LabelStyle speedLimit = this.speedLimit;
        // Each field adds its hash, or 0 when null, and the sum is multiplied by 31; with every
        // field null and rerouting true the result is 0 until the last step, which returns 1.
        int result = (speedLimit != null ? speedLimit.hashCode() : 0) * 31;
        RouteStep maneuver = this.maneuver;
        result = (result + (maneuver != null ? maneuver.hashCode() : 0)) * 31;
        Integer eta = this.eta;
        result = (result + (eta != null ? eta.hashCode() : 0)) * 31;
        Float speed = this.speed;
        result = (result + (speed != null ? speed.hashCode() : 0)) * 31;
        Float speedExcess = this.speedExcess;
        result = (result + (speedExcess != null ? speedExcess.hashCode() : 0)) * 31;
        Long startTime = this.startTime;
        result = (result + (startTime != null ? startTime.hashCode() : 0)) * 31;
        // The flag is added last without another multiplication by 31.
        return result + (this.rerouting ? 1 : 0);
    }

    @Override
    public String toString() {
        // Produces text in the form NavigationFloatingData(speedLimit=..., maneuver=..., ...),
        // with null fields printed as null.
        StringBuilder builder = BundleFactory.builder("NavigationFloatingData(speedLimit=");
        builder.append(this.speedLimit);
        builder.append(", maneuver=");
        builder.append(this.maneuver);
        builder.append(", eta=");
        builder.append(this.eta);
        builder.append(", speed=");
        builder.append(this.speed);
        builder.append(", speedExcess=");
        builder.append(this.speedExcess);
        builder.append(", startTime=");
        builder.append(this.startTime);
        builder.append(", rerouting=");
        builder.append(this.rerouting);
        builder.append(")");
        return builder.toString();
    }
}
