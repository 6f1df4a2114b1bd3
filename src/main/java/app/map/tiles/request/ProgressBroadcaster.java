/*
 * Publishes progress as an in-process local broadcast, so receivers registered for the progress
 * action get the current value and the maximum.
 */
package app.map.tiles.request;

import android.content.Context;
import android.content.Intent;

import android.support.v4.content.LocalBroadcastManager;

public class ProgressBroadcaster {

    public final Context context;

    public ProgressBroadcaster(Context context) {
        this.context = context;
    }

    public void sendProgress(int progress, int maximum) {
        // Receivers read both extras as ints, under the progress.value and progress.maximum keys.
        Intent intent = new Intent("com.welrira.services.map.ACTION_PROGRESS_UPDATE")
                .putExtra("progress.value", progress)
                .putExtra("progress.maximum", maximum);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }

}
