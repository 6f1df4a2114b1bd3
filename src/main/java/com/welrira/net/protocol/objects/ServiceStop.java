package com.welrira.net.protocol.objects;

import app.model2.DateRange;
import app.model2.TimeWindowLimit;

/**
 * The older planner's name for a waypoint's service time: the stop time in minutes and an
 * optional time window.
 */
public class ServiceStop extends TimeWindowLimit {

    public ServiceStop(final int stopTime, final TimeInterval interval) {
        super(stopTime, interval);
    }

    /** The limit under the older name; null stays null. */
    public static ServiceStop of(final TimeWindowLimit limit) {
        if (limit == null || limit instanceof ServiceStop) {
            return (ServiceStop) limit;
        }
        final DateRange window = limit.timeWindow;
        return new ServiceStop(limit.minutes, window != null ? new TimeInterval(window.start, window.end) : null);
    }

    public final int getStopTime() {
        return this.minutes;
    }

    /** Null when the stop has no time window. */
    public final TimeInterval getInterval() {
        return (TimeInterval) this.timeWindow;
    }
}
