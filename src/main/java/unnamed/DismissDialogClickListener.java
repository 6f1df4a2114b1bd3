/*
 * Handles a dialog button click by the index fixed at construction, ignoring which: 0 runs
 * ResetDialogFragment.confirmReset on a ResetHolder's dialog, and 1 dismisses a ResetConfirm's
 * dialog and finishes that dialog's activity.
 */
package unnamed;

import android.content.DialogInterface;

import app.settings.reset.ResetDialogFragment;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int index;

    public DismissDialogClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        switch (index) {
            case 0:
                ResetDialogFragment.confirmReset(((ResetDialogFragment.ResetHolder)target).dialog);
                return;
            case 1:
                ResetDialogFragment.ResetConfirm confirm = (ResetDialogFragment.ResetConfirm)target;
                confirm.dialog.dismiss();
                // getActivity() is read from the dialog just dismissed, so the activity hosting it
                // closes right after.
                confirm.dialog.getActivity().finish();
                return;
            default:
                throw null;
        }
    }
}
