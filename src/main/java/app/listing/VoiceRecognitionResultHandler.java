package app.listing;

import app.model2.FavoriteLocation;

/**
 * Receives what voice recognition produced: a phrase to search for, a saved point picked from the
 * matches, or nothing when the user cancelled.
 */
public interface VoiceRecognitionResultHandler {
    void onTextResult(String text);

    void onLocationSelected(FavoriteLocation location);

    void onCancelled();
}
