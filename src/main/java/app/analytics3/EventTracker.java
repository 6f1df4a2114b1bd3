package app.analytics3;

import android.app.Application;

/**
 * Extends the raw AnalyticsTracker type, so chained track calls return Object.
 */
public class EventTracker extends AnalyticsTracker implements Trackable {

    public EventTracker(Application application) {
        super(application);
    }

    @Override
    public com.welrira.Application.TrackerType getTrackerId() {
        return com.welrira.Application.TrackerType.APP_EVENT_TRACKER;
    }

    @Override
    public Object self() {
        return this;
    }

}
