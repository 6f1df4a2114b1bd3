/*
 * Background task run by updateSentValue. It passes the given ids and the sent value to
 * DbExtensionsKt.update on the default Realm. invoke boxes the long ids into a Long array, and
 * always closes the connection through closeFinally, which also receives any failure before it is
 * rethrown. It returns true when the update completes.
 */
package app.eventlog.sender;

import app.util.ViewUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.realm.Realm;

public final class UpdateSentTask extends Lambda<Boolean> implements Function0<Boolean> {

    public final long[] ids;
    public final boolean sent;

    public UpdateSentTask(long[] ids, boolean sent) {
        super(0);
        this.ids = ids;
        this.sent = sent;
    }

    @Override
    public Boolean invoke() {
        Realm connection = Realm.getDefaultInstance();
        Throwable failure = null;
        try {
            long[] ids = this.ids;
            if (ids == null) {
                Intrinsics.checkParameterIsNotNull(ids, "$this$toTypedArray");
                throw null;
            }
            // Box the ids for the database update.
            Long[] boxedIds = new Long[ids.length];
            int length = ids.length;
            // For ids {4, 9}, the loop yields {4L, 9L} in the same order; an empty array yields an
            // empty array.
            for (int index = 0; index < length; index++) {
                boxedIds[index] = ids[index];
            }
            DbExtensionsKt.update(connection, boxedIds, this.sent);
        } catch (Throwable e) {
            failure = e;
            throw e;
        } finally {
            ViewUtils.closeFinally(connection, failure);
        }

        return true;
    }
}
