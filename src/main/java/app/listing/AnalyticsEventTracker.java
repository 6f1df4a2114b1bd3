/*
 * Turns the outcome of an ItemListRequest job into a local broadcast sent through the host
 * activity's application context. A result becomes a purchase-succeeded intent and an error
 * becomes a purchase-failed intent.
 */
package app.listing;

import app.error.CodedError;
import app.error.ResourceError;
import app.request.CancelableTask;
import app.request.ItemListRequest;
import app.request.SmsSender;
import app.job.JobResultAdapter;

import java.util.List;

public class AnalyticsEventTracker extends JobResultAdapter {

    public final PurchaseBaseActivity host;

    public AnalyticsEventTracker(PurchaseBaseActivity host) {
        this.host = host;
    }

    @Override
    public void handleResult(CancelableTask request, Object resultContent) {
        ItemListRequest req = (ItemListRequest) request;
        // The result content must be a List; the success broadcast carries whether any entry
        // equals SmsSender.Status.UNKNOWN_STATE.
        android.support.v4.content.LocalBroadcastManager.getInstance(host.getApplicationContext()).sendBroadcast(PurchaseBaseActivity.purchaseSucceeded(req.response, ((List) resultContent).contains(SmsSender.Status.UNKNOWN_STATE)));
    }

    @Override
    public void handleError(CancelableTask request, ResourceError resourceError) {
        ItemListRequest req = (ItemListRequest) request;
        // Only a CodedError supplies a resource id for the failure broadcast; any other error uses
        // the overload without a code.
        if (resourceError instanceof CodedError) {
            Integer code = (resourceError != null) ? Integer.valueOf(((CodedError) resourceError).resId) : null;
            android.support.v4.content.LocalBroadcastManager.getInstance(host.getApplicationContext()).sendBroadcast(PurchaseBaseActivity.purchaseFailed(req.response, code));
        } else {
            android.support.v4.content.LocalBroadcastManager.getInstance(host.getApplicationContext()).sendBroadcast(PurchaseBaseActivity.purchaseFailed(req.response));
        }
    }
}
