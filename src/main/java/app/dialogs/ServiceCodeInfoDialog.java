/*
 * Shows a non-cancelable information dialog for a service code. newInstance stores a message, an
 * optional action and an info URL as arguments. OK passes the action and URL to the listener taken
 * from the host. The host activity must implement ServiceCodeActions.ServiceCodeHost, or attaching
 * throws.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.menus.settings.ServiceCodeActions;

import app.ui3.CompatAlertBuilder;

public class ServiceCodeInfoDialog
extends CustomDialogFragment {
    /**
     * Set in onAttach from the host's getResponseListener; the OK handler casts it to
     * ServiceCodeActions.
     */
    public ServiceCodeDialogHost listener;

    public static ServiceCodeInfoDialog newInstance(String message, Integer action, String infoUrl) {
        Bundle bundle = new Bundle();
        ServiceCodeInfoDialog dialog = new ServiceCodeInfoDialog();
        bundle.putString("arg.message", message);
        // A null action is left out of the bundle, so onCreateDialog can tell it apart by the
        // missing key.
        if (action != null) {
            bundle.putInt("arg.action", action);
        }
        bundle.putString("arg.info.url", infoUrl);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof ServiceCodeActions.ServiceCodeHost)) {
            // Fails at attach time with a message naming both classes, before any button can be
            // pressed.
            throw new IllegalStateException(String.format("%s cannot be attached to activity that does not implement %s interface",
                    ServiceCodeInfoDialog.class.getSimpleName(), ServiceCodeActions.ServiceCodeHost.class.getCanonicalName()));
        }
        this.listener = ((ServiceCodeActions.ServiceCodeHost) activity).getResponseListener();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        String message = getArguments().getString("arg.message");
        String infoUrl = getArguments().getString("arg.info.url");
        // An absent key gives null, while an action stored as 0 comes back as 0.
        Integer action = getArguments().containsKey("arg.action")
                ? Integer.valueOf(getArguments().getInt("arg.action")) : null;
        // The fragment and the built dialog are both non-cancelable, so back and outside taps do
        // not close it, and OK is its only button.
        setCancelable(false);
        return new CompatAlertBuilder(getContext()).setTitle(R.string.information).setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int n) {
                ((ServiceCodeActions) ServiceCodeInfoDialog.this.listener).handleServiceCodeResult(action, infoUrl);
            }
        }).setCancelable(false).create();
    }

    public static interface ServiceCodeDialogHost {
    }

}
