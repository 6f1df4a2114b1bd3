package app.listing;

/**
 * The screen that shows a KeywordLinkDialog (the EULA, say): it hears which button or link the
 * user chose.
 */
public interface KeywordLinkListener {

    void onResult(DialogResult result);
}
