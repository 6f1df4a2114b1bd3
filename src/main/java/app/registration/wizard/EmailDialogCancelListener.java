/*
 * Dialog click handler that only dismisses the dialog; the activity passed to it is not stored.
 */
package app.registration.wizard;

import android.content.DialogInterface;

import com.welrira.ui.activity.registration.AccountEnterEmailActivity;

public class EmailDialogCancelListener implements DialogInterface.OnClickListener {

    public EmailDialogCancelListener(final AccountEnterEmailActivity activity) {
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
