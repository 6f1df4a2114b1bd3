/*
 * Buffers client events in memory, writes them to a Realm database on a background executor, and
 * loads unsent rows back for sending. addLogEntry queues each event and calls storeLogs when the
 * queue is large or stale. storeLogs copies the queue into entriesToStore, and onStoreFinished
 * removes that copy from the queue when the write succeeded. scheduleLogsLoading fills
 * entriesToSend from unsent rows, and SentEntriesProvider hands that list out. updateSentValue
 * clears the list and triggers a reload. The queue, snapshot, timestamp and store flag are changed
 * under the static lock, while entriesToSend is read and replaced under the logger's own monitor.
 */
package app.eventlog.sender;

import android.content.Context;
import android.os.AsyncTask;

import com.welrira.scribe.model.LogCategory;
import com.welrira.scribe.model.events.BaseClientEvent;
import com.welrira.services.core.logs.eventlogs.LogEventWrapperDocument;

import app.logs.wrapper.LogEventEntry;
import app.logs.wrapper.LogEventWrapperMapper;
import app.preferences.AppPreference;
import app.preferences.PersistentPreferences;
import app.util.ViewUtils;

import kotlin.reflect.KProperty;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference0Impl;

import io.realm.Realm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ClientEventLogger implements DbConnector<BaseClientEvent, List<? extends BaseClientEvent>>, ResultCallback {

    /**
     * Events loaded from the database for sending. It is null before the first load and after
     * updateSentValue, and SentEntriesProvider reports null as an empty list.
     */
    public volatile List<? extends BaseClientEvent> entriesToSend;
    /**
     * Snapshot of the queue that the running store writes. On success onStoreFinished removes
     * exactly these entries from the queue, so entries queued in the meantime stay.
     */
    public volatile List<LogEventEntry> entriesToStore;
    /**
     * Entries not yet stored; every read and change of this list happens while holding the static
     * lock.
     */
    public final LinkedList<LogEventEntry> entriesQueue;
    /**
     * Time of the last finished store, in milliseconds. It starts at zero, so the first queued
     * entry always passes the one-minute check.
     */
    public volatile long lastStoringTimestamp;
    /**
     * True from the start of a store until onStoreFinished; it keeps storeLogs from starting a
     * second background write.
     */
    public final AtomicBoolean storingInProgress;
    /**
     * Set while a load is queued, so repeated scheduleLogsLoading calls start at most one load
     * until its result arrives.
     */
    public final AtomicBoolean loadingScheduled;

    public final PersistentPreferences persistentPreferences;

    public static final KProperty[] delegatedProperties = new KProperty[] {
            Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinClass(ClientEventLogger.class), "entriesToSendCopy", "<v#0>")),

    };

    /**
     * Creates new ClientEventLogger.
     */
    public ClientEventLogger(Context context, PersistentPreferences persistentPreferences) {
        // checkParameterIsNotNull throws for a null argument, so a null context or preferences is
        // rejected before any field is set.
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }

        if (persistentPreferences == null) {
            Intrinsics.checkParameterIsNotNull(persistentPreferences, "persistentPreferences");
            throw null;
        }

        this.persistentPreferences = persistentPreferences;

        this.entriesQueue = new LinkedList();
        this.entriesToStore = EmptyList.INSTANCE;
        this.storingInProgress = new AtomicBoolean(false);
        this.loadingScheduled = new AtomicBoolean(false);

        // Realm must be initialised before the tasks below call Realm.getDefaultInstance.
        Realm.init(context);
    }

    public void addLog(BaseClientEvent entry) {
        this.addLogEntry(entry);
    }

    public void storeLogs() {
        synchronized(lock) {
            // The flag is tested and set under the lock, so of two racing callers only one takes a
            // snapshot and starts a write; the other returns without doing anything.
            if(!this.storingInProgress.get()) {
                this.storingInProgress.set(true);
                this.entriesToStore = new ArrayList<>(this.entriesQueue);
                // The max passed to insert is the larger of the stored LAST_LOGS_LINES value and
                // logLimit. For example, a stored 3000 with a logLimit of 5000 gives 5000.
                int max = Math.max(this.persistentPreferences.getInt(AppPreference.LAST_LOGS_LINES), logLimit);
                // The logger is passed as the callback, and its onResult hands the Boolean result
                // to onStoreFinished.
                TransactionTask task = new TransactionTask(false, this);
                Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
                Intrinsics.checkExpressionValueIsNotNull(executor, "AsyncTask.THREAD_POOL_EXECUTOR");
                task.execute(executor, new StoreLogsTask(max, this));
            }

        }
    }

    /**
     * Writes the queue synchronously on the calling thread instead of through the executor.
     */
    public void storeLogsNow() {
        synchronized(lock) {
            ArrayList<LogEventEntry> entries = new ArrayList<>(this.entriesQueue);
            // If a background store is running, its snapshot is dropped from this copy so those
            // entries are not inserted twice.
            if(this.storingInProgress.get()) {
                entries.removeAll(this.entriesToStore);
            }

            this.storingInProgress.set(true);
            int max = Math.max(this.persistentPreferences.getInt(AppPreference.LAST_LOGS_LINES), logLimit);
            Realm connection = Realm.getDefaultInstance();
            // The failure, if any, is handed to closeFinally when the connection closes and is
            // then rethrown.
            Throwable failure = null;

            try {
                DbExtensionsKt.insert(connection, entries, this, max);
            } catch (Throwable e) {
                failure = e;
                throw e;
            } finally {
                ViewUtils.closeFinally(connection, failure);
            }

        }
    }

    @Override
    public void onResult(Object result) {
        // The result must be a Boolean. Both the store task and the sent-update task are run with
        // this logger as callback, and both return true.
        this.onStoreFinished(((Boolean)result).booleanValue());
    }

    public final void scheduleLogsLoading() {
        // compareAndSet lets only the first caller schedule a load; later calls return at once
        // until the callback resets the flag.
        if(this.loadingScheduled.compareAndSet(false, true)) {
            TransactionTask task = new TransactionTask(EmptyList.INSTANCE, new ResultCallback<List<? extends BaseClientEvent>>() {
                @Override
                public void onResult(List<? extends BaseClientEvent> events) {
                    if(events == null) {
                        Intrinsics.checkParameterIsNotNull(events, "result");
                        throw null;
                    } else {
                        // This is the same monitor that updateSentValue and SentEntriesProvider
                        // use for entriesToSend.
                        synchronized(ClientEventLogger.this) {
                            ClientEventLogger.this.loadingScheduled.set(false);
                            ClientEventLogger logger = ClientEventLogger.this;
                            List<BaseClientEvent> newEvents = new ArrayList<>();
                            Iterator<? extends BaseClientEvent> iterator = events.iterator();

                            while(iterator.hasNext()) {
                                BaseClientEvent event = iterator.next();
                                List<? extends BaseClientEvent> currentEntries = ClientEventLogger.this.entriesToSend;
                                // Loaded events already in the current entriesToSend are left out
                                // of the new list. When the list is null, as after
                                // updateSentValue, every loaded event is kept. For example,
                                // current [a] and loaded [a, b] give [b].
                                if(currentEntries == null || !currentEntries.contains(event)) {
                                    newEvents.add(event);
                                }
                            }

                            logger.entriesToSend = newEvents;
                            LOG.debug("Loaded " + events.size() + " logs to send, " + ClientEventLogger.this.entriesToStore.size() + " to store");
                        }

                    }
                }
            });
            Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
            Intrinsics.checkExpressionValueIsNotNull(executor, "AsyncTask.THREAD_POOL_EXECUTOR");
            task.execute(executor, new LoadEntriesTask());
        }

    }

    /**
     * Background loader. It passes the rows from findNotSent, together with the preferences, to
     * convertAndMarkSent, and that result becomes the input of the load callback.
     */
    final class LoadEntriesTask extends Lambda<List<? extends BaseClientEvent>> implements Function0<List<? extends BaseClientEvent>> {

        public LoadEntriesTask() {
            super(0);
        }

        @Override
        public List<BaseClientEvent> invoke() {
            Realm connection = Realm.getDefaultInstance();
            Throwable failure = null;

            try {
                List notSent = DbExtensionsKt.findNotSent(connection);
                return LogEventWrapperMapper.INSTANCE.convertAndMarkSent(notSent, ClientEventLogger.this.persistentPreferences);
            } catch (IOException e) {
                failure = e;
                throw new UncheckedIOException(e);
            } catch (RuntimeException | Error e) {
                failure = e;
                throw e;
            } finally {
                ViewUtils.closeFinally(connection, failure);
            }
        }
    }

    /**
     * Static accessor through which StoreLogsTask reads the current snapshot.
     */
    public static final List access$getEntriesToStore$p(ClientEventLogger logger) {
        return logger.entriesToStore;
    }

    public void addLogEntry(BaseClientEvent entry) {
        if (entry == null) {
            Intrinsics.checkParameterIsNotNull(entry, "entry");
            throw null;
        }

        // Store once more than 20 entries are queued or a minute has passed since the last store.
        boolean storeNeeded = false;
        synchronized(lock) {
            LinkedList<LogEventEntry> queue = this.entriesQueue;
            // The third LogEventEntry argument is true only for SYSTEM and NETWORK_ANOMALY events;
            // the second is always false here.
            boolean systemOrAnomaly = entry.getCategory() == LogCategory.SYSTEM || entry.getCategory() == LogCategory.NETWORK_ANOMALY;

            LogEventEntry logEntry = new LogEventEntry(entry, false, systemOrAnomaly);
            queue.add(logEntry);
            if(System.currentTimeMillis() - this.lastStoringTimestamp > (long)60000) {
                storeNeeded = true;
            }

            // For example, adding the 21st queued entry sets the flag.
            if(this.entriesQueue.size() > 20) {
                storeNeeded = true;
            }

        }

        // This check runs outside the lock; storeLogs tests the flag again under the lock before
        // starting.
        if(!this.storingInProgress.get() && storeNeeded) {
            storeLogs();
        }
    }

    public void updateSentValue(long[] ids, boolean sent) {
        if (ids == null) {
            Intrinsics.checkParameterIsNotNull(ids, "ids");
            throw null;
        }

        // The update runs in the background. entriesToSend is cleared so readers see an empty
        // list, and then a reload of unsent rows is scheduled.
        TransactionTask task = new TransactionTask(false, this);
        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        Intrinsics.checkExpressionValueIsNotNull(executor, "AsyncTask.THREAD_POOL_EXECUTOR");
        task.execute(executor, new UpdateSentTask(ids, sent));
        synchronized(this) {
            this.entriesToSend = null;
        }

        scheduleLogsLoading();
    }

    public List<BaseClientEvent> getLastLogs() throws IOException {
        // The rows are read while the connection is open, the connection is closed, and only then
        // are the rows converted to events.
        Realm connection = Realm.getDefaultInstance();
        Throwable failure = null;
        List<LogEventWrapperDocument> lastLogs;

        try {
            lastLogs = DbExtensionsKt.findLastLogs(connection);
        } catch (Throwable e) {
            failure = e;
            throw e;
        } finally {
            ViewUtils.closeFinally(connection, failure);
        }
        return LogEventWrapperMapper.INSTANCE.toEvents(lastLogs);
    }


    public void onStoreFinished(boolean stored) {
        synchronized (lock) {
            // When stored is false, the entries stay queued for a later store. The timestamp and
            // flag are reset in either case.
            if (stored) {
                entriesQueue.removeAll(entriesToStore);
            }
            lastStoringTimestamp = System.currentTimeMillis();
            storingInProgress.set(false);
        }
    }

    /**
     * Lower bound for max: 1000 per LogCategory value, for example 5000 with five categories.
     */
    public static final int logLimit = LogCategory.values().length * 1000;
    /**
     * Static, so all loggers share one lock for queue and store state.
     */
    public static final Object lock = new Object();
    public static final Logger LOG = LoggerFactory.getLogger(ClientEventLogger.class);
}
