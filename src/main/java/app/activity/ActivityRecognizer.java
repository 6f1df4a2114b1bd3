/*
 * A source of activity recognition; RecognitionController calls onDestroy before it replaces one.
 */
package app.activity;

public interface ActivityRecognizer {
    void onDestroy();
}
