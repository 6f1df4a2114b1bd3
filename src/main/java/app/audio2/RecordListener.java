/*
 * Callbacks MediaAudioRecorder uses to report a stopped or failed recording, with its path.
 */
package app.audio2;

public interface RecordListener {

    void onRecordStopped(String outputPath, boolean succeeded);
    void onRecordError(String outputPath, Throwable throwable);
}
