package app.listing;

import android.content.Context;
import android.content.Intent;

import com.welrira.services.context.ContextService;

import app.billing.market.ContextServiceLauncher;

/**
 * The connection a BaseActivity binds the context service with on each resume. Once the service
 * is ready it tells the activity, then hands it the activity result that waited for the service.
 */
public class CoreServiceConnection extends ContextServiceLauncher {

    public final BaseActivity activity;
    /**
     * Set when the service was still initializing at connect time and the ready broadcast had to
     * be awaited.
     */
    public boolean awaitedInitialization;

    public CoreServiceConnection(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        awaitedInitialization = true;
        super.onReceive(context, intent);
    }

    @Override
    public void onServiceReady(ContextService service) {
        // A connection that the activity dropped in onPause or that lost its service says nothing.
        if (service == null || activity.serviceConnection != this) {
            return;
        }
        activity.onServiceBound(!awaitedInitialization, service);
        app.listing.PendingResult result = activity.pendingResult;
        if (result != null) {
            activity.pendingResult = null;
            activity.replayResult(result);
        }
    }
}
