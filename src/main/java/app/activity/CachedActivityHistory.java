/*
 * Activity history backed by a device file store that hands its list out once per release cycle.
 * getActivities returns the list and records its length in cachedCount; until release runs,
 * further calls return an empty array. release drops the entries already handed out and keeps the
 * ones added since then. fetch restores saved records through ActivityFetchTask, and
 * loadActivities passes the current list to ActivityLoadTask unless threshold exceeds the given
 * maximum.
 */
package app.activity;

import android.content.Context;

import app.model2.DetectedActivities;
import app.security.crypto.CryptoMarker;

import java.util.Arrays;

public class CachedActivityHistory extends ActivityHistory implements ActivityFetchTask.HistoryHolder, ActivityMarker {

    public final DeviceActivityStore cache;

    public final CryptoMarker settings;
    public boolean resultReady;
    public Integer threshold;

    public volatile Integer cachedCount;

    public CachedActivityHistory(Context context, CryptoMarker settings) {
        super(context);

        this.settings = settings;
        this.cache = new DeviceActivityStore(context);
    }

    public synchronized void loadActivities(final Integer maxActivitiesCount) {

        // Example: threshold 50 with a maximum of 40 skips the task; a null threshold never skips.
        if (threshold != null && threshold > maxActivitiesCount) return;

        // Clearing the flag lets the next ActivityFetchTask result replace the list again.
        resultReady = false;
        new ActivityLoadTask(context, settings, cache).execute(activities.toArray(new DetectedActivities[activities.size()]));
    }

    @Override
    public synchronized DetectedActivities[] getActivities() {
        if(cachedCount != null) {
            return new DetectedActivities[0];
        }

        DetectedActivities[] activities = super.getActivities();
        cachedCount = activities.length;
        return activities;
    }

    @Override
    public synchronized void release() {
        DetectedActivities[] detectedActivities = super.getActivities();

        // Without an earlier getActivities there is no snapshot to drop, so the list stays as it
        // is.
        if(cachedCount == null) {
            return;
        }

        activities.clear();

        // Keep only the activities added after the handed-out snapshot
        DetectedActivities[] activities = new DetectedActivities[detectedActivities.length - cachedCount];
        // Example: with 7 entries held and cachedCount 4, entries 4 to 6 become the new list.
        System.arraycopy(detectedActivities, cachedCount, activities, 0, activities.length);
        this.activities.addAll(Arrays.asList(activities));
        cachedCount = null;
    }

    public synchronized void fetch() {
        new ActivityFetchTask(context, settings, cache, this).execute();
    }

    /**
     * A new threshold also triggers a restore from the store.
     */
    public synchronized void setThreshold(int threshold) {
        this.threshold = threshold;
        fetch();
    }
}
