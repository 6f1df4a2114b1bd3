/*
 * Passes DetectedActivities to the StoreTask base under the "activities" data name, which is also
 * the name ActivityFetchTask restores from; CachedActivityHistory runs it with its current list.
 */
package app.activity;

import android.content.Context;

import app.backup.Store;
import app.backup.StoreTask;
import app.model2.DetectedActivities;
import app.security.crypto.CryptoMarker;

public class ActivityLoadTask extends StoreTask<DetectedActivities> {

    public ActivityLoadTask(Context context, CryptoMarker key, Store store) {
        super(context, key, store);
    }

    @Override
    public String getDataName() {
        return "activities";
    }
}
