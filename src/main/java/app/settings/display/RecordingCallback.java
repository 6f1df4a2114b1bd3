/*
 * Hooks a host provides for recording requests and recording error messages.
 */
package app.settings.display;

public interface RecordingCallback {
    void onRecordingRequested();

    void onRecordingError(String errorMessage);
}
