/*
 * Negative-button listener of the parking-location dialog. It calls
 * SaveParkingLocationDialog.cancelLocation, which only hides the keyboard for the two fields, so
 * nothing reaches the save callback.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.view.View;

public class CloseClickListener implements DialogInterface.OnClickListener {
    public final SaveParkingLocationDialog dialog;
    public final View view;

    public CloseClickListener(SaveParkingLocationDialog saveParkingLocationDialog, View view) {
        this.dialog = saveParkingLocationDialog;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        SaveParkingLocationDialog.cancelLocation(this.dialog, this.view);
    }
}
