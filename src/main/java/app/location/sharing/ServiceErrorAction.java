/*
 * Deferred block that shows a MessageDialog carrying the no-service string and the error response
 * from LocationShareHandler, then dismisses the please-wait job dialog. It is run through safe, so
 * the handler has an activity when it is invoked.
 */
package app.location.sharing;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import app.job.JobDialog;
import app.listing.BaseActivity;
import com.welrira.WelriRa.R;
import game.response.messages.ErrorResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import navi.ui.route.dialog.MessageDialog;

public final class ServiceErrorAction extends Lambda implements Function0 {
    /**
     * Handler whose attached activity supplies the string and the fragment manager.
     */
    public final LocationShareHandler fragment;
    public final ErrorResponse response;

    @Override
    public Object invoke() {
        Activity activity = this.fragment.getActivity();
        DialogFragment dialog = MessageDialog.newInstance(activity != null ? activity.getString(R.string.location_sharing_no_service) : null, this.response, -1, -1, false, true);
        FragmentActivity contactsHostActivity = this.fragment.getActivity();
        // The dialog is shown under a fixed tag, and the job dialog is dismissed only after this.
        dialog.show(contactsHostActivity != null ? contactsHostActivity.getSupportFragmentManager() : null, "service_error_dialog");
        BaseActivity activity2 = this.fragment.getActivity();
        if (activity2 != null) {
            JobDialog.sendDismiss(activity2);
        }
        return Unit.INSTANCE;
    }

    public ServiceErrorAction(LocationShareHandler locationShareHandler, ErrorResponse errorResponse) {
        super(0);
        this.fragment = locationShareHandler;
        this.response = errorResponse;
    }
}
