package app.listing;

/**
 * A dialog that waits in a DialogQueue for its turn to be shown.
 */
public interface QueuedDialog {

    void setDialogQueue(DialogQueue dialogQueue);

    /**
     * Frees what the dialog holds once the queue drops it.
     */
    void release();
}
