package com.welrira.ui.activity.core;

import app.model2.FavoriteLocation;

/**
 * A screen that takes the outcome of a voice search.
 */
public interface VoiceRecognitionSupportResultHandler {

    void onVoiceQuerySelected(String text);

    void onVoiceMatchSelected(FavoriteLocation location);

    void onVoiceRecognitionCanceled();
}
