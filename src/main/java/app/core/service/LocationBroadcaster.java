/*
 * Carries a FavoriteLocation through an in-process local broadcast. sendLocation wraps it under
 * the extra.location key of the action's intent. The constructor parses it back from a received
 * intent.
 */
package app.core.service;

import android.content.Context;
import android.content.Intent;

import com.welrira.utils.DataChunkParcelable;

import app.model2.FavoriteLocation;
import android.support.v4.content.LocalBroadcastManager;

public class LocationBroadcaster extends AbstractBase {
    public final FavoriteLocation location;

    public LocationBroadcaster(Intent intent) {
        super();
        // The key must match the one sendLocation writes.
        this.location = FavoriteLocation.parse(DataChunkParcelable.fromIntent(intent, "extra.location"));
    }

    public static void sendLocation(ServiceAction action, Context context, FavoriteLocation location) {
        Intent sendIntent = action.createIntent();
        sendIntent.putExtra("extra.location", DataChunkParcelable.wrap(location));
        LocalBroadcastManager.getInstance(context).sendBroadcast(sendIntent);
    }
}
