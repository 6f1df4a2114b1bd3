/*
 * Abstract base for recorders that start a recording in a parent directory under a session prefix,
 * can cancel it, and report results to the shared listener.
 */
package app.audio2;

import java.io.File;

public abstract class AudioRecorder {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(AudioRecorder.class);

    public RecordListener listener;

    public AudioRecorder(RecordListener listener) {
        this.listener = listener;
    }

    public abstract void startRecording(File parentDirFile, String sessionPrefix);

    public abstract void cancel();
}
