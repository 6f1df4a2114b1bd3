/*
 * Filters client events by the configured categories and stores them through the log database
 * connector. It also reads pending events back for sending and marks stored ids as sent. logEvent
 * wraps a message in a LegacyLogEvent and passes it to sendEvent, which stores the event only if
 * its category is allowed. The shared state lives in preferences: LOGS_CATEGORIES_TO_SEND drives
 * filtering and is written by setCategoriesToSend, SEND_CURRENT_LOGS gates loadPendingEvents, and
 * markIdsSent reads LOGS_IDS_TO_SEND, the key convertAndMarkSent fills. markIdsSent therefore acts
 * on whatever ids that key last held.
 */
package app.logs.wrapper;

import android.content.Context;

import com.welrira.scribe.model.LogCategory;
import com.welrira.scribe.model.events.BaseClientEvent;
import com.welrira.scribe.model.events.LegacyLogEvent;

import app.config.HostBuildConfig;
import app.core.service.CoreServiceInfo;
import app.core.service.CrashReporter;
import app.core.service.RoamingMonitor;
import app.eventlog.sender.ClientEventLogger;
import app.eventlog.sender.DbConnector;
import app.eventlog.sender.SentEntriesProvider;
import app.logs.contract.HostBuildInfo;
import app.preferences.AppPreference;
import app.preferences.PersistentPreferences;
import app.util.ViewUtils;

import kotlin.Lazy;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Every method that touches dbConnector casts it to ClientEventLogger (the log DB connector), so any other
 * connector type fails with ClassCastException.
 */
public final class LogEventSender implements LogEventSenderApi {

    public final Context context;

    public final DbConnector<BaseClientEvent, List<BaseClientEvent>> dbConnector;
    public final RoamingMonitor hardwareInfo;
    public final HostBuildInfo hostBuildConfig;
    public final PersistentPreferences preferences;

    public LogEventSender(
            Context context,
            DbConnector<BaseClientEvent, List<BaseClientEvent>> clientEventLoggerDbConnector,
            RoamingMonitor hardwareInfo,
            HostBuildInfo hostBuildConfig,
            PersistentPreferences preferences
    ) {

        // All five collaborators are required; a null one throws an exception naming it before any
        // field is set.
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }

        if (clientEventLoggerDbConnector == null) {
            Intrinsics.checkParameterIsNotNull(clientEventLoggerDbConnector, "clientEventLoggerDbConnector");
            throw null;
        }

        if (hardwareInfo == null) {
            Intrinsics.checkParameterIsNotNull(hardwareInfo, "hardwareInfo");
            throw null;
        }

        if (hostBuildConfig == null) {
            Intrinsics.checkParameterIsNotNull(hostBuildConfig, "hostBuildConfig");
            throw null;
        }

        if (preferences == null) {
            Intrinsics.checkParameterIsNotNull(preferences, "preferences");
            throw null;
        }

        this.context = context;
        this.dbConnector = clientEventLoggerDbConnector;
        this.hardwareInfo = hardwareInfo;
        this.hostBuildConfig = hostBuildConfig;
        this.preferences = preferences;
    }

    /**
     * Returns pending events only when SEND_CURRENT_LOGS is set and some exist; otherwise it
     * returns an empty list, scheduling a load when the flag is set but nothing is pending.
     */
    public Object loadPendingEvents() {
        // The stored array must be non-null, because its length is read straight away.
        String[] categoriesStrings = preferences.getStringArray(AppPreference.LOGS_CATEGORIES_TO_SEND);
        DbConnector<BaseClientEvent, List<BaseClientEvent>> connector = dbConnector;
        List categories = Arrays.asList(Arrays.copyOf(categoriesStrings, categoriesStrings.length));
        ClientEventLogger connectorImpl = ((ClientEventLogger) (Object) connector);
        if (categories == null) {
            Intrinsics.checkParameterIsNotNull(categories, "categories");
            throw null;
        }
        boolean sendCurrentLogs = connectorImpl.persistentPreferences.getBoolean(AppPreference.SEND_CURRENT_LOGS);
        // The provider runs on the first getValue, and the second call below reuses that cached
        // result instead of querying again.
        Lazy pendingEvents = ViewUtils.lazy(new SentEntriesProvider(connectorImpl));
        KProperty property = ClientEventLogger.delegatedProperties[0];
        List value;
        // pending events are returned only while current logs are to be sent
        if (sendCurrentLogs && !((Collection) pendingEvents.getValue()).isEmpty()) {
            value = (List) pendingEvents.getValue();
        } else {
            // When the flag is set but nothing is pending, a load is requested and this call still
            // returns an empty list.
            if (sendCurrentLogs) {
                connectorImpl.scheduleLogsLoading();
            }
            value = EmptyList.INSTANCE;
        }
        Intrinsics.checkExpressionValueIsNotNull(value, "clientEventLoggerDbConne\u2026rays.asList(*categories))");
        return value;
    }

    public void markIdsSent() {
        String[] ids = preferences.getStringArray(AppPreference.LOGS_IDS_TO_SEND);
        long[] re = new long[ids.length];
        for(int i=0; i < re.length; i++) {
            // Each stored id must be a decimal long; anything else throws NumberFormatException
            // before any id is updated.
            re[i] = Long.valueOf(ids[i]);
        }
        ((ClientEventLogger)(Object)dbConnector).updateSentValue(re, true);
    }

    public void logEvent(LogCategory category, String transactionId, String message) {

        if (category == null) {
            Intrinsics.checkParameterIsNotNull(category, "category");
            throw null;
        }
        if (transactionId == null) {
            Intrinsics.checkParameterIsNotNull(transactionId, "tag");
            throw null;
        }
        if (message == null) {
            Intrinsics.checkParameterIsNotNull(message, "message");
            throw null;
        }

        sendEvent(new LegacyLogEvent(transactionId, new Date(), category, message));
    }

    public void sendEvent(BaseClientEvent event) {
        if (event == null) {
            Intrinsics.checkParameterIsNotNull(event, "event");
            throw null;
        }

        String[] categories = preferences.getStringArray(AppPreference.LOGS_CATEGORIES_TO_SEND);
        boolean send;

        LogCategory category = event.getCategory();
        // This check throws if the preference yields null, so the key must resolve to an array.
        Intrinsics.checkExpressionValueIsNotNull(categories, "categories");

        // SYSTEM and NETWORK_ANOMALY events are always kept; other categories only when their
        // display name is in the configured list. With an empty list, only those two categories
        // are stored.
        boolean skip = !ViewUtils.contains(categories, category.getDisplayName()) && LogCategory.SYSTEM != category &&
                LogCategory.NETWORK_ANOMALY != category;
        send = false;
        if (!skip) {
            send = true;
        }

        if (send) {
            ((ClientEventLogger)(Object)dbConnector).addLog(event);
        }
    }

    public void sendException(Throwable exceptionToSend) {
        if (exceptionToSend == null) {
            Intrinsics.checkParameterIsNotNull(exceptionToSend, "exceptionToSend");
            throw null;
        }

        // Without a network connection the exception is not recorded at all.
        if (hardwareInfo.isNetworkConnected()) {
            CrashReporter crashReporter = new CrashReporter(context, LogEventSender.this);
            Thread thread = Thread.currentThread();
            Date date = new Date(System.currentTimeMillis());
            String deviceInfo = CoreServiceInfo.DEVICE_INFO;
            ((HostBuildConfig) hostBuildConfig).getBrandsId();
            ((HostBuildConfig) hostBuildConfig).getProductId();
            ((HostBuildConfig) hostBuildConfig).getSuffix();
            crashReporter.recordCrash(
                    thread,
                    exceptionToSend,
                    date,
                    deviceInfo,
                    "acme-android-release-brands",
                    "brand-app",
                    "201909171037:f666d06:397",
                    false,
                    1);
        }
    }

    public void setSendCurrentLogs(Boolean sendCurrentLogs) {
        // null counts as false, so passing null turns sending current logs off.
        boolean value = sendCurrentLogs != null && sendCurrentLogs == true;
        preferences.putBoolean(AppPreference.SEND_CURRENT_LOGS, value);
    }

    public void setCategoriesToSend(String[] categories) {
        // null leaves the setting untouched, an empty array removes the key, and anything else
        // replaces the stored list.
        if (categories != null) {
            if (categories.length == 0) {
                this.preferences.remove(AppPreference.LOGS_CATEGORIES_TO_SEND);
            } else {
                this.preferences.putStringArray(AppPreference.LOGS_CATEGORIES_TO_SEND, categories);
            }
        }
    }
}
