/*
 * Records microphone audio to a file with Android MediaRecorder and reports each outcome to the
 * listener. startToPath configures and starts a recorder, storing the path and setting recording.
 * finishRecording stops and releases the recorder and calls onRecordStopped, or calls
 * onRecordError if stopping throws. startDelayed schedules finishRecording(true) on a main-thread
 * handler, and cancel removes that pending callback before finishing with succeeded false.
 */
package app.audio2;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

public class MediaAudioRecorder extends AudioRecorder {
    public static final org.slf4j.Logger LOG3 = org.slf4j.LoggerFactory.getLogger(MediaAudioRecorder.class);

    public String outputPath = null;
    public MediaRecorder recorder = null;

    /**
     * Guards finishRecording: true only from a start that reached recorder.start() until the next
     * finish, so repeated finishes do nothing.
     */
    public boolean recording = false;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public MediaAudioRecorder(RecordListener listener) {
        super(listener);
    }

    public boolean startDelayed(File parentDir, int delay) {
        final boolean startResult = startToPath(parentDir.getAbsolutePath());
        handler.postDelayed(() -> finishRecording(true), delay);
        return startResult;
    }

    @Override
    public void startRecording(File parentDirFile, String sessionPrefix) {
        startToPath(parentDirFile.getAbsolutePath() + "/" + sessionPrefix + ".mp3");
    }

    public final void finishRecording(boolean succeeded) {
        if (recording) {
            try {
                // Cleared before stop() so any later call, including the delayed one, does nothing
                // even if stopping throws.
                recording = false;
                recorder.stop();
                recorder.release();
                recorder = null;
                final String path = outputPath;
                if (listener != null) {
                    listener.onRecordStopped(path, succeeded);
                }
            } catch (Throwable throwable) {
                // Reached if stop() or release() throws, or if onRecordStopped throws; in that
                // last case the recorder is already null and onRecordError fires after
                // onRecordStopped.
                if (recorder != null) {
                    recorder.release();
                    recorder = null;
                }
                final String path = outputPath;
                if (listener != null) {
                    listener.onRecordError(path, throwable);
                }
                LOG.error("Record failed with exception", throwable);
            }
        }
    }

    @Override
    public void cancel() {
        // A null token removes every pending callback and message on this handler, including the
        // delayed finish posted by startDelayed.
        handler.removeCallbacksAndMessages(null);
        finishRecording(false);
    }

    public final boolean startToPath(String outputPath) {
        try {
            this.outputPath = outputPath;

            recorder = new MediaRecorder();
            // MediaRecorder needs this order: the audio source, then the output format, then the
            // file and encoder, all before prepare().
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            recorder.setOutputFile(this.outputPath);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // 320000 bits per second, sampled at 48000 samples per second.
            recorder.setAudioEncodingBitRate(320000);
            recorder.setAudioSamplingRate(48000);

            try {
                recorder.prepare();
            } catch (IOException e) {
                LOG3.error("prepare() failed", e);
            }

            recorder.start();

            recording = true;
            return true;
        } catch (Throwable throwable) {
            // Releases a partly configured recorder so it holds no native resources, then reports
            // the failure with the requested path.
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            final String path = outputPath;
            if (listener != null) {
                listener.onRecordError(path, throwable);
            }
            LOG.error("Record failed with exception", throwable);
        }
        recording = false;
        return false;
    }
}
