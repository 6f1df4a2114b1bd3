/*
 * Process-wide logger that formats messages and exceptions, filters them by the categories saved
 * in preferences, and hands them to a LogEventSender. init must run once before getInstance, and a
 * second init throws. logMessage and logException both end in logToServer. logToServer rereads the
 * enabled categories on each call, maps the category onto the scribe LogCategory, and can echo the
 * line to the local logger.
 */
package app.logs.client;

import android.annotation.SuppressLint;
import android.content.Context;

import com.welrira.scribe.model.LogCategory;

import app.core.brand.DebugFlags;
import app.logs.wrapper.LogEventSender;
import app.preferences.AppPreference;
import app.preferences.PersistentPreferences;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.PrintWriter;
import java.io.StringWriter;

@Deprecated
@SuppressLint("StaticFieldLeak")
public class ClientEventLogger implements ClientEventLoggerApi {
    public static final Logger logger = LoggerFactory.getLogger(ClientEventLogger.class);
    /**
     * Guards init so two concurrent callers cannot both create the instance.
     */
    public static final Object lock = new Object();
    public static ClientEventLogger instance;
    public static final boolean debugEnabled = DebugFlags.debug;

    public final Context context;
    public final LogEventSender logEventSender;

    public static void init(Context context, LogEventSender logEventSender) {
        synchronized (lock) {
            if (instance != null) {
                throw new IllegalStateException(ClientEventLogger.class.getSimpleName() + " is already initialized");
            }

            instance = new ClientEventLogger(context, logEventSender);
        }
    }

    public static ClientEventLogger getInstance() {
        if (instance == null) {
            throw new IllegalStateException(ClientEventLogger.class.getSimpleName() + " has to be initialized by calling ClientEventLogger.init(Context)");
        } else {
            return instance;
        }
    }

    public ClientEventLogger(Context context, LogEventSender logEventSender) {
        this.context = context;
        this.logEventSender = logEventSender;
    }

    @Deprecated
    public void logMessage(String transactionId, String message, Object... params) {
        logToServer(LogCategory2.SYSTEM, transactionId, message, params);
    }

    /**
     * The text sent is textFormat formatted with params, a newline, the exception message, a newline
     * and the full stack trace.
     */
    public void logException(LogCategory2 category, String transactionId, Throwable exception, String textFormat, Object... params) {
        StringWriter sw = new StringWriter();
        exception.printStackTrace(new PrintWriter(sw));
        // params must match the placeholders in textFormat, or String.format throws.
        final StringBuilder stringBuilderWithStackTrace = new StringBuilder(String.format(textFormat, params));
        stringBuilderWithStackTrace.append('\n').append(exception.getMessage()).append('\n').append(sw.toString());
        // The assembled text is passed as the argument to "%s", so percent signs in the message or
        // stack trace are not read as format specifiers.
        logToServer(category, transactionId, "%s", stringBuilderWithStackTrace.toString());
    }

    public final void logToServer(LogCategory2 categories, String transactionId, String message, Object... params) {
        PersistentPreferences prefs = new PersistentPreferences(context);
        // The categories are read on every call, so a change to them applies to the next message.
        String[] currentCategories = prefs.getStringArray(AppPreference.LOGS_CATEGORIES_TO_SEND);

        if (!categories.isEnabled(currentCategories)) {
            return;
        }

        String category = categories.value;
        String formattedText = String.format(message, params);

        LogCategory scribeCategory = LogCategory.Companion.fromString(category);
        // Categories unknown to the scribe model are sent as SYSTEM rather than dropped.
        if (scribeCategory == null) scribeCategory = LogCategory.SYSTEM;

        logEventSender.logEvent(scribeCategory, transactionId, formattedText);

        // This is only a local echo; the event has already gone to the sender either way.
        if (debugEnabled) {
            logger.info("Log: {}|{}|{}", category, transactionId, formattedText);
        }
    }
}
