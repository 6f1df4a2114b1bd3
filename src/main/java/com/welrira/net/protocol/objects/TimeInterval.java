package com.welrira.net.protocol.objects;

import java.util.Date;

import app.model2.DateRange;

/**
 * The older planner's name for a service time window: from start to end.
 */
public class TimeInterval extends DateRange {

    public TimeInterval(final Date start, final Date end) {
        super(start, end);
    }

    public final Date getEnd() {
        return this.end;
    }
}
