package com.welrira.ui.activity.core;

import app.listing.VoiceRecognitionResultHandler;
import app.model2.FavoriteLocation;

/**
 * Hands the voice recognition results to a screen that takes them under its own names.
 */
public final class VoiceRecognitionResultAdapter implements VoiceRecognitionResultHandler {

    public final VoiceRecognitionSupportResultHandler handler;

    public VoiceRecognitionResultAdapter(VoiceRecognitionSupportResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onTextResult(String text) {
        handler.onVoiceQuerySelected(text);
    }

    @Override
    public void onLocationSelected(FavoriteLocation location) {
        handler.onVoiceMatchSelected(location);
    }

    @Override
    public void onCancelled() {
        handler.onVoiceRecognitionCanceled();
    }
}
