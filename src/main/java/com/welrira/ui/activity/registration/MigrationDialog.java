package com.welrira.ui.activity.registration;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.welrira.WelriRa.R;

/**
 * Offered when the migration flag is set: OK clears the flag and goes on with the simple wizard's
 * registration; Cancel leaves the wizard as it is.
 */
public class MigrationDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final RegistrationWizardOIPlayActivity activity = (RegistrationWizardOIPlayActivity) this.getActivity();
        return new AlertDialog.Builder(activity).setMessage(R.string.oi_migration)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        RegistrationWizardOIPlayActivity.clearMigrationFlag(activity);
                        RegistrationWizardOIPlayActivity.startSimpleRegistration(activity);
                    }
                })
                .setNegativeButton(R.string.cancel, null).create();
    }
}
