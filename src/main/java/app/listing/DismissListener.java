/*
 * Dialog button handler that closes the dialog, whichever button was pressed.
 */
package app.listing;

import android.content.DialogInterface;

public final class DismissListener
implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
    }
}
