/*
 * One shared, stateless OK handler that does nothing; the alert still closes itself when the
 * button is pressed.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class EulaOkListener implements DialogInterface.OnClickListener {
    public static final EulaOkListener instance = new EulaOkListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
