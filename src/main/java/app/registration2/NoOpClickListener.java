/*
 * Shared, stateless dialog button listener that does nothing, so the button's only effect is the
 * dialog's own dismissal.
 */
package app.registration2;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
