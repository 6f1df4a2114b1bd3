package app.listing;

import com.welrira.services.context.ContextService;

import app.billing.market.ContextServiceLauncher;

/**
 * The connection a BaseActivity binds the context service with on each resume. Once the service
 * is ready it tells the activity, then hands it the activity result that waited for the service.
 */
public class CoreServiceConnection extends ContextServiceLauncher {

    public final BaseActivity activity;

    public CoreServiceConnection(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceReady(ContextService service) {
        // A connection that the activity dropped in onPause or that lost its service says nothing.
        if (service == null || activity.serviceConnection != this) {
            return;
        }
        // The screen's first binding is the initial one, also when the service was still starting.
        boolean initial = !activity.hasPendingFlag;
        activity.hasPendingFlag = true;
        activity.onServiceBound(initial, service);
        app.listing.PendingResult result = activity.pendingResult;
        if (result != null) {
            activity.pendingResult = null;
            activity.replayResult(result);
        }
    }
}
