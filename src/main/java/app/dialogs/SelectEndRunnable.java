/*
 * When run, moves the cursor of ManageFavoriteTagDialog's input field to the end of its text, for
 * example to position 5 for "Hello".
 */
package app.dialogs;

public final class SelectEndRunnable
implements Runnable {
    public final ManageFavoriteTagDialog dialog;

    public SelectEndRunnable(ManageFavoriteTagDialog manageFavoriteTagDialog) {
        this.dialog = manageFavoriteTagDialog;
    }

    @Override
    public final void run() {
        ManageFavoriteTagDialog.getInput(this.dialog).setSelection(ManageFavoriteTagDialog.getInput(this.dialog).length());
    }
}
