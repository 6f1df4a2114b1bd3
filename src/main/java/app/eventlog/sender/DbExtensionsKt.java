/*
 * Realm-backed store for logged events, kept as LogEventWrapperDocument rows. insert serializes
 * each event to JSON and gives it the next id (highest stored id plus one), after rollEntries has
 * pruned sent rows to make room. findLastLogs and findNotSent read rows back by flag, and update
 * rewrites the sent flag of rows chosen by id through find. insert, findLastLogs, findNotSent and
 * update each run inside one executeTransaction call on the Realm passed in, so their reads and
 * writes are grouped. The other helpers expect to be called inside such a transaction.
 */
package app.eventlog.sender;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrira.services.core.logs.eventlogs.LogEventWrapperDocument;

import app.logs.wrapper.LogEventEntry;

import kotlin.jvm.internal.Intrinsics;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DbExtensionsKt {
    /**
     * Shared by insert and rollEntries for debug output of failures and pruning counts.
     */
    public static final Logger logger = LoggerFactory.getLogger("DbExtensions");

    /**
     * Inserts the events after rolling old entries.
     *
     * @param storedHandler receives whether the events were stored
     */
    public static final void insert(final Realm database, final List<LogEventEntry> events, final ResultCallback<? super Boolean> storedHandler, final int maxLogsNum) {
        // Each reference argument is checked first, and Intrinsics throws an exception naming the
        // parameter, so a null never reaches the transaction.
        if (database == null) {
            Intrinsics.checkParameterIsNotNull(database, "$this$insert");
            throw null;
        }

        if (events == null) {
            Intrinsics.checkParameterIsNotNull(events, "events");
            throw null;
        }

        if (storedHandler == null) {
            Intrinsics.checkParameterIsNotNull(storedHandler, "storedHandler");
            throw null;
        }


        // Any exception from the transaction, including the wrapped serialization failures, is
        // caught here so the caller gets false instead of an exception. executeTransaction cancels
        // the write before rethrowing, so neither the pruning nor any row of this batch is kept.
        try {
        database.executeTransaction(new Realm.Transaction() {
            @Override
            public final void execute(Realm it) {
                try {
                    // Pruning runs in the same transaction and counts the incoming batch, so a
                    // failed insert also undoes the deletion.
                    rollEntries(database, events.size(), maxLogsNum);

                    long localId;
                    for (LogEventEntry logEventWrapper : events) {
                        Realm realm = it;
                        Intrinsics.checkExpressionValueIsNotNull(realm, "realm");
                        // The id is recomputed for each event because the row inserted in the
                        // previous iteration is visible inside the transaction. With a stored
                        // maximum of 41, a batch of two gets ids 42 and 43, and an empty store
                        // starts at 1.
                        localId = lastId(realm) + 1L;
                        // Only the wrapped event is serialized; the sent and last-log flags become
                        // separate columns.
                        String eventJson = new ObjectMapper().writeValueAsString(logEventWrapper.event);
                        Intrinsics.checkExpressionValueIsNotNull(eventJson, "ObjectMapper().writeValu\u2026             event.event)");
                        LogEventWrapperDocument rowToInsert = new LogEventWrapperDocument(localId,
                                eventJson,
                                logEventWrapper.sent,
                                logEventWrapper.asLastLog);
                        it.insertOrUpdate(rowToInsert);
                    }
                } catch (Throwable throwable) {
                    // Wraps checked Jackson exceptions so they can leave execute, which declares
                    // none.
                    throw new RuntimeException(throwable);
                }
            }
        });
        } catch (Throwable throwable) {
            try {
                logger.debug("An error while inserting logs", throwable);
            } finally {
                // The call sits in finally so the handler still hears false even if the logging
                // call throws.
                storedHandler.onResult(false);
            }
            return;
        }

        // Reached only after the transaction has committed.
        storedHandler.onResult(true);
    }


    /**
     * Returns the documents marked as last logs.
     */
    public static final List<LogEventWrapperDocument> findLastLogs(final Realm database) {
        if (database == null) {
            Intrinsics.checkParameterIsNotNull(database, "$this$findLastLogs");
            throw null;
        }

        // Filled inside the transaction callback, which executeTransaction runs synchronously, so
        // the list is complete when it is returned.
        final List result = new ArrayList<Object>();
        database.executeTransaction(new Realm.Transaction() {
            @Override
            public final void execute(Realm it) {
                List list = result;
                Realm realm = database;
                RealmQuery query = realm.where(LogEventWrapperDocument.class);
                query.equalTo("asLastLog", Boolean.valueOf(true));
                RealmResults results = query.findAll();
                Intrinsics.checkExpressionValueIsNotNull(results, "where(LogEventWrapperDoc\u2026LastLog\", true).findAll()");
                list.addAll(results);
            }
        });
        return result;
    }

    /**
     * Returns the documents whose sent flag is false, gathered the same way as findLastLogs.
     */
    public static final List<LogEventWrapperDocument> findNotSent(final Realm database) {
        if (database == null) {
            Intrinsics.checkParameterIsNotNull(database, "$this$findNotSent");
            throw null;
        }

        final List result = new ArrayList<Object>();

        database.executeTransaction(new Realm.Transaction() {
            @Override
            public final void execute(Realm it) {
                List list = result;
                Realm realm = database;
                RealmQuery query = realm.where(LogEventWrapperDocument.class);
                query.equalTo("sent", Boolean.valueOf(false));
                RealmResults results = query.findAll();
                Intrinsics.checkExpressionValueIsNotNull(results, "where(LogEventWrapperDoc\u2026(\"sent\", false).findAll()");
                list.addAll(results);
            }
        });

        return result;
    }


    /**
     * Sets the sent flag of the documents with the given ids.
     */
    public static final void update(final Realm database, final Long[] ids, final boolean value) {
        if (database == null) {
            Intrinsics.checkParameterIsNotNull(database, "$this$update");
            throw null;
        }

        if (ids == null) {
            Intrinsics.checkParameterIsNotNull(ids, "ids");
            throw null;
        }

        database.executeTransaction(new Realm.Transaction() {
            @Override
            public final void execute(Realm it) {
                Intrinsics.checkExpressionValueIsNotNull(it, "realm");
                // Only ids that exist are rewritten; ids that match no row are ignored.
                final List<LogEventWrapperDocument> rows = (RealmResults<LogEventWrapperDocument>) find(it, ids);
                for (LogEventWrapperDocument doc: rows) {
                    // Rebuilds each document with its id, event JSON and last-log flag unchanged,
                    // replaces only the sent flag, and writes it back under the same id.
                    it.insertOrUpdate(new LogEventWrapperDocument(doc.getId(), doc.getEventJson(), value, doc.getAsLastLog()));
                }
            }
        });
    }

    /**
     * Finds the documents whose id is one of ids; none when ids is null or empty.
     */
    public static final RealmResults find(Realm database, Long[] ids) {
        RealmQuery query = database.where(LogEventWrapperDocument.class);
        query.in("id", ids);
        RealmResults results = query.findAll();
        Intrinsics.checkExpressionValueIsNotNull(results, "where(\n        LogEventW\u2026`in`(\"id\", ids).findAll()");
        return results;
    }

    /**
     * Returns the highest stored id, or 0 when there is none.
     */
    public static final long lastId(Realm database) {
        long defaultId = 0L;
        // maximum of the id column
        Number number = database.where(LogEventWrapperDocument.class).max("id");
        return number != null ? number.longValue() : defaultId;
    }

    /**
     * Deletes the sent entries that are not last logs when the stored and incoming
     * entries together exceed lastLogsLines.
     */
    public static final void rollEntries(Realm database, int incomingEntriesCount, int lastLogsLines) {
        long logsCount = database.where(LogEventWrapperDocument.class).count();

        // Example: 95 stored plus 10 incoming against a limit of 100 gives 5. At or under the
        // limit the result is zero or negative, and nothing is deleted.
        long toRemove = incomingEntriesCount + logsCount - lastLogsLines;
        logger.debug("Starting with " + logsCount + " + " + incomingEntriesCount + " entries, need to remove " + toRemove + " entries");

        if (toRemove > 0L) {
            RealmQuery query = database.where(LogEventWrapperDocument.class);
            query.beginGroup();
            query.equalTo("sent", Boolean.valueOf(true));
            query.equalTo("asLastLog", Boolean.valueOf(false));
            query.endGroup();
            // Once over the limit, every sent entry that is not a last log is selected and
            // deleted, not just toRemove of them. Unsent entries and last logs are kept even if
            // the store stays above the limit.
            RealmResults reuslts = query.findAll();

            int removedLogsCount = reuslts.size();
            Intrinsics.checkExpressionValueIsNotNull(reuslts, "results");

            ArrayList unsentCountArray = new ArrayList();
            for (Object element : reuslts) {

                if (((LogEventWrapperDocument) element).getSent() == false) {
                    unsentCountArray.add(element);
                }
            }

            int unsentCount = unsentCountArray.size();
            reuslts.deleteAllFromRealm();
            Logger localLogger = logger;

            localLogger.debug("Finishing with " + database.where(LogEventWrapperDocument.class).count() + " entries, removed " + removedLogsCount + " entries, " + unsentCount + " not sent");
        }
    }
}
