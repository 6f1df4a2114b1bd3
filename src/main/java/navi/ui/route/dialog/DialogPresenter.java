/*
 * Decides whether a dialog fragment may be shown over the one it last showed, using each
 * fragment's enum priority, and remembers the fragment it shows. A null fragment is ignored.
 */
package navi.ui.route.dialog;

import android.app.Dialog;

import app.dialogs.AbstractDialogFragment;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class DialogPresenter {

    /**
     * Last fragment shown by show2. It is cast to AbstractDialogFragment, so only such fragments
     * may be passed in.
     */
    public Prioritized priority;

    public void show2(Prioritized p, FragmentManager host, String tag) {
        if (p != null) {
            boolean updatePriority = true;

            if (priority != null) {
                final Dialog dialog = ((AbstractDialogFragment) priority).getDialog();
                // Show unless the previous dialog is still on screen and outranks the new one. A
                // showing HIGH blocks MEDIUM, but a showing MEDIUM yields to MEDIUM or HIGH.
                updatePriority =
                        !(/* dialog visible?*/dialog != null && dialog.isShowing())
                                || ((AbstractDialogFragment) priority).getPriority().ordinal() < ((AbstractDialogFragment) p).getPriority().ordinal()
                                || ((AbstractDialogFragment) priority).getPriority().ordinal() == ((AbstractDialogFragment) p).getPriority().ordinal();
            }

            if (updatePriority) {
                priority = p;
                ((DialogFragment) p).show(host, tag);
            }

        }
    }

}
