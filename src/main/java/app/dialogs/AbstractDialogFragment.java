/*
 * Base for dialogs run through a DialogQueue. The queue injects itself through setDialogQueue. On
 * dismissal the fragment asks its host activity to refresh, reports itself to the queue once, and
 * then runs the parent dismissal. Subclasses get MEDIUM priority unless they override getPriority.
 */
package app.dialogs;

import android.content.DialogInterface;

import navi.ui.route.dialog.Prioritized;

import app.listing.DialogQueue;
import app.listing.QueuedDialog;

public abstract class AbstractDialogFragment extends CustomDialogFragment implements Prioritized, QueuedDialog {
    /**
     * Set by the queue and cleared after the dismissal report, so a repeated onDismiss does not
     * notify the queue a second time.
     */
    public DialogQueue dialogQueue;

    public AbstractDialogFragment() {
    }

    @Override
    public void setDialogQueue(DialogQueue dialogQueue) {
        this.dialogQueue = dialogQueue;
    }

    /**
     * Returns null while detached, since getActivity is then null. Throws ClassCastException if
     * the activity does not implement DialogHost.
     */
    public DialogHost getDialogHost() {
        return (DialogHost) this.getActivity();
    }

    public Priority getPriority() {
        return Priority.MEDIUM;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        DialogHost host = this.getDialogHost();
        if (host != null) {
            host.refresh();
        }
        DialogQueue queue = this.dialogQueue;
        if (queue != null) {
            queue.onDialogDismissed(this);
            this.dialogQueue = null;
        }
        super.onDismiss(dialogInterface);
    }

    @Override
    public void release() {
    }
}
