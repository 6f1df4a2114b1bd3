/*
 * Dialog button handler that dismisses the dialog and then finishes the activity given to its
 * constructor, closing both with one press.
 */
package app.registration.wizard;

import android.content.DialogInterface;

import com.welrira.ui.activity.registration.RegistrationNewAccountEmailActivity;

public class FinishOnClickListener implements DialogInterface.OnClickListener {

    public final RegistrationNewAccountEmailActivity activity;

    public FinishOnClickListener(RegistrationNewAccountEmailActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Dismissing first ensures the dialog is gone before its host activity finishes.
        this.activity.finish();
    }
}
