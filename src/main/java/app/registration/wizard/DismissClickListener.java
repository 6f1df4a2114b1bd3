/*
 * Dialog button handler that only dismisses the dialog; the activity passed to the constructor is
 * neither kept nor used.
 */
package app.registration.wizard;

import android.content.DialogInterface;

import com.welrira.ui.activity.registration.RegistrationNewAccountEmailActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener(RegistrationNewAccountEmailActivity activity) {
        super();
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
