/*
 * Forwards a ConfirmationDialog button press to that dialog's confirmation listener: id 0 calls
 * onConfirmed and id 1 calls onDeclined. Either call is skipped when no listener is attached.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public final int id;
    /**
     * Must be a ConfirmationDialog, because onClick casts it without a check.
     */
    public final Object target;

    public ButtonClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    // id 0 is the positive button, id 1 the negative one
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The framework's which argument is ignored; only the id given at construction picks the
        // branch.
        int buttonId = this.id;
        if (buttonId != 0) {
            if (buttonId != 1) {
                throw null;
            }
            IConfirmationListener listener = ((ConfirmationDialog) this.target).confirmationListener;
            if (listener != null) {
                listener.onDeclined();
            }
            return;
        }
        IConfirmationListener listener = ((ConfirmationDialog) this.target).confirmationListener;
        if (listener != null) {
            listener.onConfirmed();
        }
    }
}
