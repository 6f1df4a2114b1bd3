/*
 * Drives debounced nickname lookups and reports their outcome to a NicknameListener.
 * scheduleLookup posts a DelayedLookup on the main-thread handler; a newer call removes the one
 * still waiting. When the lookup runs, it builds a task through createRequest and submits it to
 * the context service's job executor, with this controller as the JobFactory. runJob marks a
 * request as pending, and the ResponseCallback from createListener clears that mark on result,
 * error or cancel. It also forwards results to the listener while the activity is not finishing.
 */
package app.nickname;

import android.os.Handler;
import android.os.Looper;

import com.welrira.services.context.ContextService;

import app.error.ResourceError;
import app.job.JobFactory;
import app.job.JobListener;
import app.listing.BaseActivity;
import app.network.session.NetworkErrorPresenter;
import app.request.CancelableTask;
import app.request.NetworkTask;
import app.request.UnauthorizedRequest;
import game.response.messages.NicknameResponse;

public class NicknameController implements JobFactory {
    public final BaseActivity activity;
    public final Handler handler;
    public final NicknameListener listener;
    /**
     * The runnable posted but not yet run; set to null once it starts.
     */
    public DelayedLookup pendingLookup;
    public volatile boolean requestPending;
    /**
     * Guards reads and writes of requestPending.
     */
    public final Object lock = new Object();

    public final class DelayedLookup implements Runnable {
        public final String nickname;
        public final String proposal;

        public DelayedLookup(String nickname, String proposal) {
            this.nickname = nickname;
            this.proposal = proposal;
        }

        @Override
        public void run() {
            // Cleared before submitting, so a later scheduleLookup finds no waiting runnable to
            // remove.
            pendingLookup = null;
            ContextService contextService = activity.getContextService();
            // Without a context service the lookup is dropped, and onRequestSent is not called.
            if (contextService != null) {
                contextService.getJobExecutor().executeJob(createRequest(contextService, proposal, nickname), NicknameController.this);
                listener.onRequestSent();
            }
        }
    }

    /**
     * Base for response handlers; each terminal path clears requestPending before notifying
     * anyone.
     */
    public abstract class ResponseCallback<V, T extends CancelableTask<V>> implements JobListener<V, T> {
        @Override
        public void onCanceled(T request) {
            synchronized (lock) {
                requestPending = false;
            }
            if (isActivityAlive()) {
                listener.onLookupFinished();
            }
        }

        public abstract void handleResponse(T request, V response);

        /**
         * A non-null nickname wins over proposals. For example, nickname null with proposals
         * {"a","b"} calls onProposalsReceived. Null nickname and empty proposals call neither
         * method, yet onLookupFinished still fires.
         */
        public void handleResult(String nickname, String[] proposals, boolean accountExists, String requestedNickname) {
            if (isActivityAlive()) {
                if (nickname != null) {
                    listener.onNicknameSuggested(nickname, requestedNickname);
                } else if (proposals != null && proposals.length > 0) {
                    listener.onProposalsReceived(proposals, requestedNickname, accountExists);
                }
            }
            // Checked again instead of reusing the first result, so onLookupFinished is skipped if
            // the activity began finishing in between.
            if (isActivityAlive()) {
                listener.onLookupFinished();
            }
        }

        @Override
        public void onError(T request, ResourceError error) {
            synchronized (lock) {
                requestPending = false;
            }
            if (isActivityAlive()) {
                listener.onLookupFinished();
            }
            // The toast is shown whether or not the activity is finishing.
            NetworkErrorPresenter.showToast(error, activity, false);
        }

        @Override
        public void onResult(T request, V response) {
            synchronized (lock) {
                requestPending = false;
            }
            // The flag is already cleared here, so a subclass handler sees isRequestPending() as
            // false.
            handleResponse(request, response);
        }
    }

    public NicknameController(BaseActivity baseActivity, NicknameListener nicknameListener) {
        activity = baseActivity;
        listener = nicknameListener;
        // Bound to the main looper, so DelayedLookup always runs on the main thread whatever
        // thread scheduled it.
        handler = new Handler(Looper.getMainLooper());
        // Calls an overridable method from the constructor, so a subclass override runs before
        // that subclass's own constructor body.
        registerListener(baseActivity);
    }

    public boolean isRequestPending() {
        boolean pending;
        synchronized (lock) {
            pending = requestPending;
        }
        return pending;
    }

    public boolean isActivityAlive() {
        return !activity.isFinishing();
    }

    public NetworkTask createRequest(ContextService contextService, String proposal, String nickname) {
        return new UnauthorizedRequest(proposal, nickname, contextService.getClientConfig(), listener);
    }

    public void registerListener(BaseActivity baseActivity) {
        // Requires the activity to already have a context service; a null one throws
        // NullPointerException here.
        baseActivity.getContextService().getJobExecutor().attach(this, false);
    }

    // Debounces lookups: a newer call cancels the pending one before it runs.
    public void scheduleLookup(String nickname, String proposal) {
        DelayedLookup delayedLookup = pendingLookup;
        if (delayedLookup != null) {
            handler.removeCallbacks(delayedLookup);
        }
        // A null nickname only cancels the waiting lookup and schedules nothing.
        if (nickname != null) {
            pendingLookup = new DelayedLookup(nickname, proposal);
            // Example: calls at 0 ms and 500 ms remove the first runnable, and only the second
            // runs, at 1250 ms.
            handler.postDelayed(pendingLookup, 750L);
        }
    }

    @Override
    public <V, T extends CancelableTask<V>> JobListener<V, T> createListener(T request) {
        return new ResponseCallback<V, T>() {
            @Override
            public void handleResponse(T request, V response) {
                if (request instanceof UnauthorizedRequest && response instanceof NicknameResponse) {
                    UnauthorizedRequest unauthorizedRequest = (UnauthorizedRequest) request;
                    NicknameResponse nicknameResponse = (NicknameResponse) response;
                    // "exist.account" must be present; a missing value makes the Boolean unboxing
                    // throw NullPointerException.
                    handleResult((String) nicknameResponse.getDefaultAttribute().values.get("nickname"), (String[]) nicknameResponse.getDefaultAttribute().values.get("proposals"), ((Boolean) nicknameResponse.getDefaultAttribute().values.get("exist.account")).booleanValue(), unauthorizedRequest.nickname);
                }
            }
        };
    }

    @Override
    public <V, T extends CancelableTask<V>> void runJob(String tag, boolean flag, T request) {
        synchronized (lock) {
            requestPending = true;
        }
    }
}
