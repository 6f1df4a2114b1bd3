package com.welrira.ui.activity.dialogs;

import java.util.Date;

import app.dialogs.ServiceTimeData;

/**
 * The older planner's name for the service time it hands to the service-time screen under
 * "stop_and_interval_param": the stop time in minutes and an optional interval. The screen reads
 * and answers it as ServiceTimeData.
 */
public class StopAndInterval extends ServiceTimeData {

    private static final long serialVersionUID = 1L;

    public StopAndInterval(final int stopTime, final Date intervalStart, final Date intervalEnd) {
        super(stopTime, intervalStart, intervalEnd);
    }

    /** The screen's answer under the older name; null stays null. */
    public static StopAndInterval from(final ServiceTimeData data) {
        if (data == null || data instanceof StopAndInterval) {
            return (StopAndInterval) data;
        }
        return new StopAndInterval(data.minutes, data.from, data.to);
    }

    public final int getStopTime() {
        return this.minutes;
    }

    /** The service-time screen sets both ends of the interval or neither. */
    public final boolean hasInterval() {
        return this.from != null && this.to != null;
    }

    public final Date getIntervalStart() {
        return this.from;
    }

    public final Date getIntervalEnd() {
        return this.to;
    }
}
