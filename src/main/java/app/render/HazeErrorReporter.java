/*
 * Collects exceptions and forwards them to a crash reporter in batches. report keys each exception
 * by its full printed stack trace, so repeats of one trace share a single entry whose count rises,
 * while the first exception and thread seen are kept. A timer started in the constructor runs
 * FlushTask every 15 minutes; it sends each entry silently with its count and then empties the
 * map. Both paths lock on pendingErrors.
 */
package app.render;

import app.crash.CrashReportMode;
import app.crash.ReporterProvider;
import app.crash.UncaughtExceptionReporter;
import app.ui.balloon.contract.Rotatable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class HazeErrorReporter implements Rotatable {
    public final HashMap<String, ExceptionEntry> pendingErrors = new HashMap();
    public final ReporterProvider reporter;

    /**
     * count starts at zero and report increments it right after creating the entry, so an
     * exception seen once is reported with a count of 1.
     */
    public class ExceptionEntry {
        public int count = 0;
        public final Exception error;
        public final Thread thread;

        public ExceptionEntry(Exception error, Thread thread) {
            this.error = error;
            this.thread = thread;
        }
    }

    class FlushTask extends TimerTask {
        FlushTask() {
        }

        @Override
        public void run() {
            synchronized (HazeErrorReporter.this.pendingErrors) {
            if (HazeErrorReporter.this.pendingErrors.size() > 0) {
                UncaughtExceptionReporter reporter = HazeErrorReporter.this.reporter.getReporter();
                if (reporter != null) {
                    for (Map.Entry<String, ExceptionEntry> entry : HazeErrorReporter.this.pendingErrors.entrySet()) {
                        ExceptionEntry err = entry.getValue();
                        reporter.reportException(err.thread, err.error, err.count, CrashReportMode.SILENT);
                    }
                }
                // The map is cleared even when getReporter returns null, so entries gathered up to
                // then are dropped rather than kept for the next run.
                HazeErrorReporter.this.pendingErrors.clear();
            }
            }
        }
    }

    public HazeErrorReporter(ReporterProvider reporter) {
        this.reporter = reporter;
        // Delay and period are both 900000 ms, so the first flush happens 15 minutes after
        // construction and then every 15 minutes.
        new Timer().schedule(new FlushTask(), 900000, 900000);
    }

    public void report(Thread t, Exception e) {
        // The key is the whole printed trace, message included, so the same exception type thrown
        // from the same place with a different message gets its own entry.
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        String frames = sw.toString();
        ExceptionEntry entry = null;
        synchronized (this.pendingErrors) {
        if (!this.pendingErrors.containsKey(frames)) {
            entry = new ExceptionEntry(e, t);
            this.pendingErrors.put(frames, entry);
        }
        if (entry == null) {
            entry = this.pendingErrors.get(frames);
        }
        entry.count++;
        }
    }
}
