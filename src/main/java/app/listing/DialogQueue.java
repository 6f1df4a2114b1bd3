package app.listing;

/**
 * Shows queued dialogs one after another; a dialog reports here when it is dismissed.
 */
public interface DialogQueue {

    void onDialogDismissed(QueuedDialog dialog);
}
