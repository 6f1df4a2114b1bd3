/*
 * Turns stored LogEventWrapperDocument rows back into BaseClientEvent objects by parsing their
 * event JSON with one shared ObjectMapper. toEvents only converts. convertAndMarkSent also records
 * the converted ids under LOGS_IDS_TO_SEND, so a later markIdsSent can flag that batch as sent.
 * The output keeps the order of the input list.
 */
package app.logs.wrapper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrira.scribe.model.events.BaseClientEvent;
import com.welrira.services.core.logs.eventlogs.LogEventWrapperDocument;

import app.preferences.AppPreference;
import app.preferences.PersistentPreferences;
import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps stored log documents to client events.
 */
public final class LogEventWrapperMapper {
    public static final LogEventWrapperMapper INSTANCE = new LogEventWrapperMapper();
    public static final ObjectMapper mapper = new ObjectMapper();

    static {
        // Ignoring unknown fields lets JSON written with extra properties still parse instead of
        // failing the batch.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    public final List<BaseClientEvent> toEvents(List<? extends LogEventWrapperDocument> logEventWrappers) throws IOException {
        if (logEventWrappers == null) {
            Intrinsics.checkParameterIsNotNull(logEventWrappers, "logEventWrappers");
            throw null;
        }

        List<BaseClientEvent> ret = new ArrayList<>(ViewUtils.collectionSizeOrDefault((Iterable) logEventWrappers, 10));

        // A document whose JSON does not parse throws IOException and aborts the whole conversion,
        // so no partial list is returned.
        for (LogEventWrapperDocument document : logEventWrappers) {
            ret.add(mapper.readValue(
                    document.getEventJson(), BaseClientEvent.class));
        }

        return ret;
    }

    /**
     * Converts the documents to events and stores their ids in the preferences.
     */
    public final List<BaseClientEvent> convertAndMarkSent(List<? extends LogEventWrapperDocument> logEventWrappers, PersistentPreferences preferences) throws IOException {
        if (logEventWrappers == null) {
            Intrinsics.checkParameterIsNotNull(logEventWrappers, "logEventWrappers");
            throw null;
        }
        if (preferences == null) {
            Intrinsics.checkParameterIsNotNull(preferences, "preferences");
            throw null;
        }

        List<Long> ids = new ArrayList<Long>();

        List<BaseClientEvent> re = new ArrayList<BaseClientEvent>(ViewUtils.collectionSizeOrDefault((Iterable) logEventWrappers, 10));
        for (LogEventWrapperDocument document : logEventWrappers) {
            // Ids are collected in the same order as the events, so the stored list lines up with
            // the returned events.
            ids.add(document.getId());
            re.add(mapper.readValue(
                    document.getEventJson(), BaseClientEvent.class));
        }

        long[] idsLong = new long[ids.size()];
        int index = 0;
        for (Long id : ids) {
            idsLong[index++] = id.longValue();
        }

        String[] idsStrings = new String[idsLong.length];
        index = 0;
        for (long id : idsLong) {
            idsStrings[index++] = Long.toString(id);
        }

        // Replaces any earlier list, and runs only after every document has parsed, so a failure
        // leaves the previous ids in place. For example, ids 7 and 9 are stored as "7" and "9",
        // and an empty input stores an empty array.
        preferences.putStringArray(AppPreference.LOGS_IDS_TO_SEND, idsStrings);

        return re;
    }
}
