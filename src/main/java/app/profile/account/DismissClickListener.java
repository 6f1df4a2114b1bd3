/*
 * Dialog click listener whose whole job is to close the dialog that delivered the click.
 */
package app.profile.account;

import android.content.DialogInterface;

import com.welrira.ui.activity.menus.settings.SettingsAccountServicesActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(Object owner) {
        super();
    }

    /**
     * Every button index gets the same treatment, so it can back positive, negative or neutral
     * buttons alike.
     */
    public void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
    }
}
