package app.nav.lifecycle;

import android.os.SystemClock;

import app.nav.lifecycle.observer.ResumeObserver;

/**
 * Counts the times its screen came to the front and keeps the time of the last one.
 */
public class ResumeTracker implements ResumeObserver {
    public int resumeCount;
    public long lastResumeMillis;

    @Override
    public void onResume() {
        this.resumeCount++;
        this.lastResumeMillis = SystemClock.elapsedRealtime();
    }
}
