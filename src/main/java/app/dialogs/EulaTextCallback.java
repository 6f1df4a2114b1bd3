/*
 * Hands the outcome of the agreement-text request to a thread that is blocked on a condition. Each
 * of the three job outcomes ends in publishText. A result passes its plain text, while
 * cancellation and error pass an empty string, so the waiting thread is woken in those cases too
 * instead of waiting on. The lock, holder and condition are shared with that waiting thread, which
 * must read the holder under the same lock.
 */
package app.dialogs;

import app.error.ResourceError;
import app.job.JobListener;
import app.request.ActionRequest;
import app.request.CancelableTask;
import game.response.messages.EulaResult;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class EulaTextCallback implements JobListener {
    public final ReentrantLock lock;
    public final Ref.ObjectRef resultHolder;
    public final Condition resultReady;

    public EulaTextCallback(ReentrantLock reentrantLock, Ref.ObjectRef resultHolder, Condition resultReady) {
        this.lock = reentrantLock;
        this.resultHolder = resultHolder;
        this.resultReady = resultReady;
    }

    @Override // app.job.JobListener
    public void onCanceled(CancelableTask job) {
        if (job != null) {
            publishText("");
        } else {
            Intrinsics.checkParameterIsNotNull(job, "job");
            throw null;
        }
    }

    @Override // app.job.JobListener
    public void onError(CancelableTask job, ResourceError e) {
        if (job == null) {
            Intrinsics.checkParameterIsNotNull(job, "job");
            throw null;
        } else if (e != null) {
            publishText("");
        } else {
            Intrinsics.checkParameterIsNotNull(e, "e");
            throw null;
        }
    }

    @Override // app.job.JobListener
    public void onResult(CancelableTask job, Object result) {
        // The casts run before the null checks, so a job or result of another type fails here with
        // ClassCastException.
        ActionRequest actionRequest = (ActionRequest) job;
        EulaResult eulaResult = (EulaResult) result;
        if (actionRequest == null) {
            Intrinsics.checkParameterIsNotNull(actionRequest, "job");
            throw null;
        } else if (eulaResult != null) {
            String eulaText = eulaResult.getCtEulaPlaintext();
            Intrinsics.checkExpressionValueIsNotNull(eulaText, "result.eulaPlainText");
            publishText(eulaText);
        } else {
            Intrinsics.checkParameterIsNotNull(eulaResult, "result");
            throw null;
        }
    }

    // Hands the text over to the thread waiting on resultReady.
    public final void publishText(String text) {
        // signalAll must be called while holding the lock, or it throws
        // IllegalMonitorStateException; writing the holder under the same lock makes the new text
        // visible to the thread it wakes.
        if (text != null) {
            ReentrantLock reentrantLock = this.lock;
            reentrantLock.lock();
            try {
                this.resultHolder.element = text;
                this.resultReady.signalAll();
            } finally {
                reentrantLock.unlock();
            }
        } else {
            Intrinsics.checkParameterIsNotNull(text, "text");
            throw null;
        }
    }
}
