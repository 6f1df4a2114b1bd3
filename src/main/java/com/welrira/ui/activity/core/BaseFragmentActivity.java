package com.welrira.ui.activity.core;

import android.content.Intent;
import android.speech.RecognizerIntent;

import java.util.ArrayList;

/**
 * Base of the older fragment screens. The screen is set up each time the core service is bound;
 * a voice search started here hands its best match to applyQuery, or calls clearController when
 * it brings no text back.
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    private static final int REQUEST_VOICE_SEARCH = 4711;

    @Override
    protected void onAppReady(boolean initial) {
        super.onAppReady(initial);
        this.setupScreen();
        if (initial) {
            this.handleReady(this.NaviApp.isReady());
        }
    }

    protected void setupScreen() {
    }

    /** Runs once the core service is first bound: a ready app handles what the screen was started for. */
    protected void handleReady(boolean isReady) {
        if (isReady) {
            this.handleReceivedSms();
            this.openSelectedLocation();
        }
    }

    protected void handleReceivedSms() {
    }

    /** The app cannot serve this screen: it closes. */
    protected void handleNotReady() {
        this.finish();
    }

    protected void openSelectedLocation() {
    }

    public final void startVoiceSearch() {
        final Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        if (intent.resolveActivity(this.getPackageManager()) != null) {
            this.startActivityForResult(intent, REQUEST_VOICE_SEARCH);
        } else {
            this.clearController();
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_VOICE_SEARCH) {
            super.handleActivityResult(requestCode, resultCode, data);
            return;
        }
        final ArrayList<String> matches = resultCode == RESULT_OK && data != null
            ? data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS) : null;
        if (matches != null && !matches.isEmpty()) {
            this.applyQuery(matches.get(0));
        } else {
            this.clearController();
        }
    }

    protected void applyQuery(String query) {
    }

    protected void clearController() {
    }
}
