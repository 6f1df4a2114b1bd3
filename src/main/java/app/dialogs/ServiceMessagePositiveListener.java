/*
 * Reports the answer tied to a positive button to the host listener of its dialog.
 */
package app.dialogs;

import android.content.DialogInterface;

import app.model2.LabeledItem;

public class ServiceMessagePositiveListener implements DialogInterface.OnClickListener {
    public final ServiceMessageDialog dialog;
    public final LabeledItem option;

    public ServiceMessagePositiveListener(ServiceMessageDialog serviceMessageDialog, LabeledItem labeledItem) {
        this.dialog = serviceMessageDialog;
        this.option = labeledItem;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog's listener and message are read at click time, so onAttach and onCreateDialog
        // must have set them by then.
        this.dialog.listener.onOptionChosen(this.dialog.message, this.option);
    }
}
