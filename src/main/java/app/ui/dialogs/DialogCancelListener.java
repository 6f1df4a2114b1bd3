/*
 * Cancel listener whose handler does nothing, so cancelling a dialog triggers no extra work.
 */
package app.ui.dialogs;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
    }
}
