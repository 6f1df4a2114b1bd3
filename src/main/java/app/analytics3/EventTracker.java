package app.analytics3;

import android.app.Application;

/**
 * Hits go to the APP_EVENT_TRACKER tracker; chained track calls return the EventTracker.
 */
public class EventTracker extends AnalyticsTracker<EventTracker> implements Trackable {

    public EventTracker(Application application) {
        super(application);
    }

    @Override
    public com.welrira.Application.TrackerType getTrackerId() {
        return com.welrira.Application.TrackerType.APP_EVENT_TRACKER;
    }

    @Override
    public EventTracker self() {
        return this;
    }

}
