/*
 * Base for activity histories shared between threads: a Context and a list of DetectedActivities,
 * with a synchronized append and a synchronized snapshot. Subclasses override these to add caching
 * or pruning, and release is an empty hook.
 */
package app.activity;

import android.content.Context;

import app.model2.DetectedActivities;

import java.util.ArrayList;
import java.util.List;

public abstract class ActivityHistory implements ActivityComponent {

    public interface Listener {
    }

    public final Context context;

    public final List<DetectedActivities> activities = new ArrayList<>();

    public ActivityHistory(Context context) {
        this.context = context;
    }

    public synchronized void addActivity(DetectedActivities detectedActivities) {
        activities.add(detectedActivities);
    }

    public synchronized DetectedActivities[] getActivities() {
        // Returns a new array, so callers can read it while others keep appending.
        return activities.toArray(new DetectedActivities[activities.size()]);
    }

    public void release() {

    }
}
