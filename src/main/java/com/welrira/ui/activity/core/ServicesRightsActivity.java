package com.welrira.ui.activity.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.services.context.ContextService;

import app.error.ResourceError;
import app.job.JobExecutor;
import app.listing.ServiceCheckActivity;
import app.request.ItemByIdRequest;
import game.response.messages.SettingsResponse;

/**
 * Checks that the user may use a paid service (1 augmented reality, 2 the trip planner's extras)
 * before the calling screen uses it. The server answers the check for the service; a refusal that
 * carries an order prompt offers the purchase (see ServiceCheckActivity), and the check runs again
 * when the user comes back. The caller gets RESULT_OK with its request context under "context",
 * or RESULT_CANCELED.
 */
public class ServicesRightsActivity extends ServiceCheckActivity {

    public static final String EXTRA_SERVICE_ID = "extra.service_id";
    public static final String EXTRA_CONTEXT = "context";

    public int serviceId;
    public ServicesRightsRequestContext requestContext;
    /**
     * Set while a check is on its way, so a second binding does not send another.
     */
    public boolean checking;

    public static void startForResult(Activity activity, int serviceId, int requestCode) {
        requestServices(activity, serviceId, -1, requestCode);
    }

    public static void requestServices(Activity activity, int serviceId, int requestCode) {
        requestServices(activity, serviceId, -1, requestCode);
    }

    /**
     * index (a waypoint position, or -1 for none) comes back unchanged in the result's context.
     */
    public static void requestServices(Activity activity, int serviceId, int index, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ServicesRightsActivity.class)
                .putExtra(EXTRA_SERVICE_ID, serviceId)
                .putExtra(EXTRA_CONTEXT, new ServicesRightsRequestContext(index)), requestCode);
    }

    public static void requestRights(Activity activity, int serviceId, int requestCode) {
        requestServices(activity, serviceId, requestCode);
    }

    /**
     * The service time of a trip planner waypoint; the result comes back under request code 109.
     */
    public static void requestServiceTimeRights(Activity activity, int index) {
        requestServices(activity, 2, index, 109);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        serviceId = getIntent().getIntExtra(EXTRA_SERVICE_ID, 0);
        requestContext = getIntent().getParcelableExtra(EXTRA_CONTEXT);
    }

    @Override
    public void onServiceBound(boolean initialBinding, ContextService service) {
        super.onServiceBound(initialBinding, service);
        JobExecutor executor = service.getJobExecutor();
        if (!checking && executor != null) {
            checking = true;
            executor.execute(new ContextCallback<SettingsResponse, ItemByIdRequest>() {
                @Override
                public void onSuccess(ItemByIdRequest task, SettingsResponse result) {
                    checking = false;
                    setResult(RESULT_OK, new Intent().putExtra(EXTRA_CONTEXT, requestContext));
                    finish();
                }

                @Override
                public void onFailed(ItemByIdRequest task, ResourceError error) {
                    checking = false;
                    // The message presenter shows the refusal: a purchase offer or a toast.
                    resources.selectedItem = error;
                    resources.notifyObservers();
                }

                @Override
                public void onCancelled(ItemByIdRequest task) {
                    checking = false;
                    onCancel();
                }
            }, new ItemByIdRequest(serviceId, null));
        }
    }

    /**
     * The user declined the offer, or the check failed: the caller gets RESULT_CANCELED.
     */
    @Override
    public void onCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * What the caller attached to the check: the waypoint position, or -1 for none.
     */
    public static class ServicesRightsRequestContext implements Parcelable {
        public final int index;

        public ServicesRightsRequestContext(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(index);
        }

        public static final Creator<ServicesRightsRequestContext> CREATOR = new Creator<ServicesRightsRequestContext>() {
            @Override
            public ServicesRightsRequestContext createFromParcel(Parcel source) {
                return new ServicesRightsRequestContext(source.readInt());
            }

            @Override
            public ServicesRightsRequestContext[] newArray(int size) {
                return new ServicesRightsRequestContext[size];
            }
        };
    }
}
