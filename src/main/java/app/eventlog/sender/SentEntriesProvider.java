/*
 * Supplies the logger's loaded send list as a no-argument function. It reads the field under the
 * same monitor that scheduleLogsLoading and updateSentValue hold when replacing it, so callers
 * never receive null.
 */
package app.eventlog.sender;

import com.welrira.scribe.model.events.BaseClientEvent;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class SentEntriesProvider extends Lambda<List<? extends BaseClientEvent>>
        implements Function0<List<? extends BaseClientEvent>> {

    public final ClientEventLogger logger;

    public SentEntriesProvider(ClientEventLogger clientEventLogger) {
        super(0);
        this.logger = clientEventLogger;
    }

    // Returns the loaded entries to send, or an empty list when none are loaded.
    @Override
    public final List<BaseClientEvent> invoke() {
        List result;
        synchronized (logger) {
            result = logger.entriesToSend;
        }
        return result == null ? EmptyList.INSTANCE : result;
    }

}
