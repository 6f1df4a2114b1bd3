/*
 * Listener for a service code job. On success it starts the service code entry job on the activity
 * with the same code; failures keep the behavior inherited from ContextCallback.
 */
package app.profile.account;

import com.welrira.ui.activity.menus.settings.ServiceCodeActivity;

import app.listing.BaseActivity;
import app.request.CancelableTask;

public final class ServiceCodeCallback extends BaseActivity.ContextCallback {

    public final ServiceCodeActivity activity;
    public final String serviceCode;

    public ServiceCodeCallback(ServiceCodeActivity activity, String serviceCode) {
        // Qualified super call binds this ContextCallback to the activity as its outer instance.
        activity.super();
        this.activity = activity;
        this.serviceCode = serviceCode;
    }

    @Override
    public void onSuccess(CancelableTask job, Object result) {
        ServiceCodeActivity.Companion.executeServiceCodeEntryJob(this.activity, this.serviceCode);
    }
}
