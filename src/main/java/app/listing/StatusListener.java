package app.listing;

/**
 * A screen that receives the answer of the dialog it showed.
 */
public interface StatusListener {

    void onDialogResult(DialogResult result);
}
