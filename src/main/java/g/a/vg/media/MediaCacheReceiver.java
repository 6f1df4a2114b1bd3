package g.a.vg.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Hears the media cache's local broadcasts from its creation until its owner unregisters it
 * through the dispatcher; a subclass overrides onReceive to react to them.
 */
public abstract class MediaCacheReceiver extends BroadcastReceiver {
    public static final String ACTION_MEDIA_UPDATED = "g.a.vg.media.ACTION_MEDIA_UPDATED";

    public final Dispatcher dispatcher;

    public MediaCacheReceiver(Context context) {
        this.dispatcher = new Dispatcher(LocalBroadcastManager.getInstance(context));
        dispatcher.register(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /**
     * Registers and unregisters the receivers with the app's local broadcasts.
     */
    public static final class Dispatcher {
        public final LocalBroadcastManager broadcasts;

        public Dispatcher(LocalBroadcastManager broadcasts) {
            this.broadcasts = broadcasts;
        }

        public void register(MediaCacheReceiver receiver) {
            broadcasts.registerReceiver(receiver, new IntentFilter(ACTION_MEDIA_UPDATED));
        }

        public void unregister(MediaCacheReceiver receiver) {
            broadcasts.unregisterReceiver(receiver);
        }
    }
}
