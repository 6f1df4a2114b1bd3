/*
 * Restores saved "activities" records from a Store and puts them into a CachedActivityHistory.
 * getDataName and deserialize give the RestoreTask base the data name and the conversion from each
 * JSON packet to DetectedActivities. onPostExecute then swaps the restored list into the history,
 * unless a result is already marked ready.
 */
package app.activity;

import android.content.Context;

import app.backup.RestoreTask;
import app.backup.Store;
import app.json.JsonObject;
import app.model2.DetectedActivities;
import app.security.crypto.CryptoMarker;

import java.util.List;

public class ActivityFetchTask extends RestoreTask {

    public interface HistoryHolder {

    }

    public HistoryHolder history;

    public ActivityFetchTask(Context context, CryptoMarker key, Store store, final HistoryHolder history) {
        super(context, key, store);

        this.history = history;
    }

    @Override
    public String getDataName() {
        return "activities";
    }

    @Override
    public JsonObject.Convertible deserialize(JsonObject json) {
        return DetectedActivities.fromPacket(json);
    }

    @Override
    public void onPostExecute(Object result) {
        List<DetectedActivities> activities = (List<DetectedActivities>) result;

        super.onPostExecute(activities);

        // The cast throws ClassCastException unless history is a CachedActivityHistory. Locking it
        // uses the same monitor as its synchronized methods, so the swap cannot interleave with
        // loadActivities or getActivities.
        CachedActivityHistory cachedActivityHistory = (CachedActivityHistory)history;
        synchronized (cachedActivityHistory) {
            // Once resultReady is set, later fetches leave the list alone until loadActivities
            // clears the flag.
            if(!cachedActivityHistory.resultReady) {
                cachedActivityHistory.activities.clear();
                cachedActivityHistory.activities.addAll(activities);
                cachedActivityHistory.resultReady = true;
            }
        }
    }
}
