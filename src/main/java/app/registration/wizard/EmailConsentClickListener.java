/*
 * Dialog click handler that closes the dialog and submits the email on the given activity, passing
 * null and whether that activity's acknowledgement checkbox is checked at click time.
 */
package app.registration.wizard;

import android.content.DialogInterface;

import com.welrira.ui.activity.registration.AccountEnterEmailActivity;

public class EmailConsentClickListener implements DialogInterface.OnClickListener {

    public final AccountEnterEmailActivity activity;

    public EmailConsentClickListener(final AccountEnterEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        this.activity.submitEmail(null, AccountEnterEmailActivity.ackCheckBoxOf(this.activity).isChecked());
    }
}
