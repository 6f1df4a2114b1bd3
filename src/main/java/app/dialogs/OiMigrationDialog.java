/*
 * Shows a message-only dialog whose OK button and cancellation both call onMigrationAcknowledged,
 * so the host hears of it whichever way the user leaves. The host activity must implement
 * OiMigrationListener.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.welrira.WelriRa.R;

import app.ui3.CompatAlertBuilder;

public class OiMigrationDialog
extends CustomDialogFragment {
    public OiMigrationListener listener;

    @Override
    public void onAttach(Activity activity) {
        // Set before super.onAttach. An activity without the interface makes this cast throw
        // ClassCastException.
        this.listener = (OiMigrationListener) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        // Cancelling by back key or outside tap presses no button, so the acknowledgement is sent
        // from here.
        if (this.listener != null) {
            this.listener.onMigrationAcknowledged();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return new CompatAlertBuilder(this.getActivity()).setMessage(R.string.oi_migration).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialogInterface, int n) {
                if (OiMigrationDialog.this.listener != null) {
                    OiMigrationDialog.this.listener.onMigrationAcknowledged();
                }
            }
        }).create();
    }

    public static interface OiMigrationListener {
        public void onMigrationAcknowledged();
    }
}
