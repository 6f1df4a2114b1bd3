/*
 * Background write started by storeLogs. It inserts the logger's current entriesToStore snapshot
 * into the default Realm, passing max through to insert. It returns true only when insert
 * completes; a thrown failure is given to closeFinally and rethrown, so false is never returned.
 */
package app.eventlog.sender;

import app.util.ViewUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import io.realm.Realm;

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
        Realm connection = Realm.getDefaultInstance();
        Throwable failure = null;
        try {
            DbExtensionsKt.insert(connection, ClientEventLogger.access$getEntriesToStore$p(this.logger), this.logger, this.max);
        } catch (Throwable e) {
            failure = e;
            throw e;
        } finally {
            ViewUtils.closeFinally(connection, failure);
        }
        return true;
    }

}
