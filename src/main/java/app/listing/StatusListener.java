package app.listing;

/**
 * A screen that receives the answer of the dialog it showed.
 */
public interface StatusListener extends KeywordLinkListener {

    void onDialogResult(DialogResult result);

    /**
     * A keyword-link dialog's answer is handled as any other dialog's.
     */
    @Override
    default void onResult(DialogResult result) {
        onDialogResult(result);
    }
}
