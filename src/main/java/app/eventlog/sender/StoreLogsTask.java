package app.eventlog.sender;

import app.util.ViewUtils;

import i.y.c.Function0;
import i.y.d.Lambda;

import q.a.u_2;

public final class StoreLogsTask extends Lambda<Boolean> implements Function0<Boolean> {

    public final int max;
    public final ClientEventLogger logger;

    public StoreLogsTask(int max,ClientEventLogger storeLogs) {
        super(0);
        this.max = max;
        this.logger = storeLogs;
    }

    @Override
    public Boolean invoke() {
        u_2 connection = u_2.f();
        Throwable failure = null;
        try {
            // Reads the snapshot storeLogs copied from entriesQueue; max is the larger of the
            // LAST_LOGS_LINES preference and logLimit.
            DbExtensionsKt.insert(connection, ClientEventLogger.access$getEntriesToStore$p(this.logger), this.logger, this.max);
        } catch (Throwable e) {
            failure = e;
            throw e;
        } finally {
            ViewUtils.closeFinally(connection, failure);
        }
        // True lets onStoreFinished drop those entries from the queue.
        return true;
    }

}
