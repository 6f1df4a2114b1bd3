package app.callbacks2;

import android.content.Intent;

/**
 * Callback for classes that receive Android Intents through handleIntent.
 */
public interface IntentHandler {

    /**
     * Handle the intent
     * @param i the intent
     */
    void handleIntent(Intent i);
}
