/*
 * Shows the route-modified question with yes, no and cancel buttons wired to the hosting activity,
 * which must implement RouteModifiedListener. Yes asks shouldConfirm, no calls onNeutralClicked,
 * and cancel has no listener.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.welrira.WelriRa.R;

import app.ui3.CompatAlertBuilder;

public final class RouteModifiedDialog
extends CustomDialogFragment {
    /**
     * Casts the activity again on each call, so it uses whichever activity is attached when the
     * button is clicked.
     */
    public static RouteModifiedListener getListener(RouteModifiedDialog routeModifiedDialog) {
        return (RouteModifiedListener) routeModifiedDialog.getActivity();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        return new CompatAlertBuilder(this.getActivity()).setTitle(R.string.route_modified_title).setMessage(R.string.route_modified_question).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialogInterface, int n) {
                // dismiss is called explicitly only when shouldConfirm returns true.
                if (RouteModifiedDialog.getListener(RouteModifiedDialog.this).shouldConfirm()) {
                    dialogInterface.dismiss();
                }
            }
        }).setNeutralButton(R.string.no, new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialogInterface, int n) {
                // The listener is notified before the dialog is dismissed.
                RouteModifiedDialog.getListener(RouteModifiedDialog.this).onNeutralClicked();
                dialogInterface.dismiss();
            }
        }).setNegativeButton(R.string.cancel, null).create();
    }

    public static interface RouteModifiedListener {
        public void onNeutralClicked();

        public boolean shouldConfirm();
    }
}
