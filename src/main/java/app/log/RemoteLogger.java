/*
 * Buffers log entries and sends them through an Android service. flushTask takes a snapshot of
 * buffer, clears it, joins the entries with CRLF and posts send to the main thread. send builds an
 * Intent for SimpleConnectionService that carries the payload, endpoint URL, auth token and two
 * timestamps. Nothing is sent while context is null.
 */
package app.log;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.welrira.logging.SimpleConnectionService;

import app.core.service.AbstractCoreService;
import app.core.service.RegistrationManager;
import app.util.BoundedList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class RemoteLogger {

    public static final SimpleDateFormat TIMESTAMP_FORMAT;

    public AbstractCoreService context;
    public volatile boolean flushing;
    public final BoundedList<LogEntry> buffer = new BoundedList<LogEntry>(100 + 50);
    public Set<Category> categories = new HashSet<Category>();
    public Handler handler = new Handler(Looper.getMainLooper());

    // Drains the buffer and posts the joined entries to the main thread for sending
    public Runnable flushTask = new Runnable() {

        @Override
        public void run() {

            final ArrayList<LogEntry> entries = new ArrayList<LogEntry>();
            synchronized (buffer) {
                // Copying and then clearing under the buffer lock sends entries added later by
                // writers that also lock buffer with the next flush.
                entries.addAll(buffer);
                buffer.clear();
            }

            final StringBuilder builder = new StringBuilder();
            for (LogEntry entry : entries) {
                builder.append(entry.toString());
                // The trim in send drops the last entry's trailing CRLF; an empty buffer still
                // posts an empty payload.
                builder.append("\r\n");
            }

            // send runs on the main looper's thread, not on the thread that ran flushTask.
            handler.post(new Runnable() {

                @Override
                public void run() {

                    send(builder.toString().trim());
                }
            });

            synchronized (RemoteLogger.this.flushTask) {
                flushing = false;
            }
        }
    };

    static {
        new RemoteLogger();
        TIMESTAMP_FORMAT = new SimpleDateFormat("yyyyMMdd HH:mm:ss.SSS");
    }

    public RemoteLogger() {

        categories.add(Category.GPS);
        categories.add(Category.LOG);
    }

    public static void reset() {
    }

    public static void warmUp() {

        // Calling this static method initializes RemoteLogger, running its static block, and
        // reading Category.LOG initializes the Category enum.
        final Category wake = Category.LOG;
    }

    public enum Category {

        SYS, GPS, OGL, UI, LOG
    }

    public static class LogEntry {

        public Category category;
        public long timestamp;
        public String message;

        @Override
        public String toString() {

            return new StringBuilder()
                    .append('[')
                    .append(TIMESTAMP_FORMAT.format(new Date(timestamp)))
                    .append(']')
                    .append('[')
                    .append(category)
                    .append(']')
                    .append('[')
                    .append(message)
                    .append(']')
                    .toString();
        }
    }

    public final void send(final String payload) {

        // The timestamp is read before the null check, and with no context the payload is dropped
        // without notice.
        final long timestamp = System.currentTimeMillis();
        if (context == null) {
            return;
        }

        final RegistrationManager sessionManager = context.getUiState();

        final Intent intent = new Intent(context, SimpleConnectionService.class)
                .putExtra("url", app.Endpoints.remoteLogUrl)
                .putExtra("msg", payload)
                .putExtra("id", sessionManager.authToken)
                .putExtra("time", new Date(timestamp).toString())
                .putExtra("raw_time", Long.toString(timestamp));
        // startService hands the Intent to SimpleConnectionService, carrying both the formatted
        // date and the raw millisecond value.
        context.startService(intent);
    }

}
