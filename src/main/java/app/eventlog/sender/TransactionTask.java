/*
 * Runs a block of work on a caller-chosen executor through AsyncTask and hands the result to a
 * callback once the task finishes. execute passes the block as the task's only parameter.
 * doInBackground invokes it and falls back to the default value when the block returns null or
 * throws. onPostExecute then forwards the result, so a null default means a failed or empty block
 * produces no callback at all.
 */
package app.eventlog.sender;

import android.os.AsyncTask;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class TransactionTask<T> extends AsyncTask<Object, Void, T> {
    public static final Logger logger = LoggerFactory.getLogger(TransactionTask.class);

    public final T value;
    public final ResultCallback<T> callback;

    /**
     *
     * @param value returned when the blocks yield nothing or fail
     * @param callback notified on main thread
     */
    public TransactionTask(final T value, final ResultCallback<? super T> callback) {
        super();

        this.value = value;
        this.callback = (ResultCallback<T>) callback;
    }

    /**
     * Runs the block in background on the given executor.
     */
    public final void execute(Executor executor, Function0<? extends T> block) {
        if (executor == null) {
            Intrinsics.checkParameterIsNotNull(executor, "executor");
            throw null;
        }
        if (block == null) {
            Intrinsics.checkParameterIsNotNull(block, "block");
            throw null;
        }
        executeOnExecutor(executor, new Function0[]{block});
    }

    @Override
    public T doInBackground(final Object[] params) {
        if (params == null) {
            Intrinsics.checkParameterIsNotNull(params, "params");
            throw null;
        }

        T re;
        try {
            ArrayList<Object> r = new ArrayList<>(params.length);


            for (Object param : params) {
                Function0 function = (Function0) param;
                // A null entry in params yields a null result rather than an exception.
                r.add(function != null ? function.invoke() : null);
            }
            // first throws on an empty list, and the catch turns that into the default value. Only
            // the first block's result is ever used.
            re = (T) CollectionsKt.first(r);
            re = re != null ? re : value;
        } catch (Throwable e) {

            logger.error("error executing transaction", e);
            logger.error("", e);
            re = value;
        }
        return re;
    }

    @Override
    public void onPostExecute(final T result) {
        super.onPostExecute(result);

        // A null result can only occur when the default value is null, and it is dropped without
        // calling back.
        if (result != null) {
            if (callback != null) {
                callback.onResult(result);
            }
        }
    }
}
