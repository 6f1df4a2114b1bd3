/*
 * Positive-button listener of the parking-location dialog. It hands the dialog and its content
 * view to SaveParkingLocationDialog.saveLocation, which hides the keyboard and passes the level
 * and spot texts to the dialog's callback.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.view.View;

public class SaveLocationClickListener implements DialogInterface.OnClickListener {
    public final SaveParkingLocationDialog dialog;
    public final View view;

    public SaveLocationClickListener(SaveParkingLocationDialog saveParkingLocationDialog, View view) {
        this.dialog = saveParkingLocationDialog;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        SaveParkingLocationDialog.saveLocation(this.dialog, this.view);
    }
}
