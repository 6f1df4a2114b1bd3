package app.analytics3;

import com.welrira.Application;

import app.core.brand.DebugFlags;

import java.util.Map;

/**
 * Fluent builder for one analytics hit. Subclasses return themselves from self(), so set calls
 * chain with the subclass type T.
 */
public abstract class AnalyticsTracker<T> {
    public static final w.a.b LOG = w.a.c.a(AnalyticsTracker.class);

    public final g.e.b.b.b.d tracker = new g.e.b.b.b.d();

    public final Application application;

    /**
     * An application that is not the app's own Application subclass fails the cast. application
     * then stays null and dispatch sends nothing.
     */
    public AnalyticsTracker(android.app.Application application) {
        Application appInstance = null;
        try {
            appInstance = (Application) application;
        } catch (Exception e) {
        }
        this.application = appInstance;
    }

    public T trackScreen(AnalyticsScreen category) {
        this.tracker.a("&ec", category.label);
        return this.self();
    }

    /**
     * Sends only when application is set and hasTrackers() is true. Otherwise the hit is dropped,
     * and a log line is written only in debug builds.
     */
    public void dispatch() {
        if (this.application == null) {
            if (DebugFlags.debug) {
                LOG.d("Tracker not initialized");
            }
        } else if (this.application.hasTrackers()) {
            this.application.getTracker(this.getTrackerId()).a(this.tracker.a());
        } else {
            if (DebugFlags.debug) {
                LOG.d("Tracker not initialized");
            }
        }
    }

    @Override
    public String toString() {
        // Reads back the values under the same keys that trackScreen, trackAction and the label
        // methods set.
        Map<String, String> map = tracker.a();
        return new StringBuilder("[CATEGORY]: ")
                .append(map.get("&ec"))
                .append(", ")
                .append("[ACTION]: ")
                .append(map.get("&ea"))
                .append(", ")
                .append("[LABEL]: ")
                .append(map.get("&el"))
                .toString();
    }

    public abstract Application.TrackerType getTrackerId();

    public abstract T self();

    public T trackAction(AnalyticsAction label) {
        this.tracker.a("&ea", label.toString());
        return this.self();
    }

    public T trackLabel(AnalyticsLabel label) {
        this.tracker.a("&el", label.toString());
        return this.self();
    }

    public T trackLabelText(String label) {
        this.tracker.a("&el", label);
        return this.self();
    }
}
