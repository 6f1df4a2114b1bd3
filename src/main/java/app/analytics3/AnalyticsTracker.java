/*
 * Builds one analytics event through chained calls and sends it to a tracker that the subclass
 * chooses. trackScreen, trackAction, trackLabel and trackLabelText write the category, action and
 * label keys into one shared EventBuilder. Each returns self(), so chained calls keep the subclass
 * type. dispatch builds the hit and sends it through the application's tracker for getTrackerId().
 * Values stay in the builder after sending, so reusing an instance resends them unless they are
 * overwritten.
 */
package app.analytics3;

import com.welrira.Application;

import app.core.brand.DebugFlags;

import com.google.android.gms.analytics.HitBuilders;

import java.util.Map;

public abstract class AnalyticsTracker<T> {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(AnalyticsTracker.class);

    public final HitBuilders.EventBuilder tracker = new HitBuilders.EventBuilder();

    public final Application application;

    /**
     * If the argument is not the app's own Application subclass, the failed cast is swallowed and
     * application stays null. dispatch then only logs.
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
        this.tracker.set("&ec", category.label);
        return this.self();
    }

    /**
     * Nothing is sent and nothing is thrown when application is null or has no trackers yet. The
     * error is logged only under the debug flag.
     */
    public void dispatch() {
        if (this.application == null) {
            if (DebugFlags.debug) {
                LOG.error("Tracker not initialized");
            }
        } else if (this.application.hasTrackers()) {
            this.application.getTracker(this.getTrackerId()).send(this.tracker.build());
        } else {
            if (DebugFlags.debug) {
                LOG.error("Tracker not initialized");
            }
        }
    }

    @Override
    public String toString() {
        // The hit is built only to read back its keys. A key that was never set prints as null.
        Map<String, String> map = tracker.build();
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
        this.tracker.set("&ea", label.toString());
        return this.self();
    }

    public T trackLabel(AnalyticsLabel label) {
        this.tracker.set("&el", label.toString());
        return this.self();
    }

    /**
     * This writes the same key as trackLabel, so whichever call comes last wins.
     */
    public T trackLabelText(String label) {
        this.tracker.set("&el", label);
        return this.self();
    }
}
