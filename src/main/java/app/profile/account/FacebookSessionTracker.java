/*
 * Tracks whether a Facebook access token is valid and tells the server which Facebook id is
 * linked. When checkLoginState sees the login state flip, a login runs FetchProfileTask, whose
 * ProfileFetchCallback then sends a FacebookIdRequest with the profile id; a logout sends a
 * FacebookIdRequest with null. createListener matches each job to its callback, and
 * ConnectionStateCallback stores the sent id and, when verbose is set, shows a connection toast.
 * Subclasses supply the executor through getTrackerService.
 */
package app.profile.account;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.welrira.WelriRa.R;

import app.job.JobExecutor;
import app.job.JobFactory;
import app.job.JobListener;
import app.job.JobListenerAdapter;
import app.listing.BaseActivity;
import app.error.ResourceError;
import app.request.CancelableTask;
import app.request.FacebookIdRequest;
import app.network.session.NetworkErrorPresenter;
import app.ui3.CustomToast;
import app.util.FormatUtils;

public abstract class FacebookSessionTracker implements JobFactory {

    private static final String STATE_PREFIX = "FacebookSessionTracker_state";
    private static final String STATE_LOGGED_IN = STATE_PREFIX + ".logged_in";
    private static final String STATE_LAST_SENT_IDENTIFIER = STATE_PREFIX + ".last_sent_identifier";
    private static final String STATE_VERBOSE = STATE_PREFIX + ".verbose";

    public final Context context;

    public boolean loggedIn;
    public String lastSentIdentifier;
    public boolean verbose;

    public FacebookSessionTracker(Context context) {
        this.context = context;
    }

    /**
     * A null bundle leaves the current fields unchanged.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.loggedIn = savedInstanceState.getBoolean(STATE_LOGGED_IN);
            this.lastSentIdentifier = savedInstanceState.getString(STATE_LAST_SENT_IDENTIFIER);
            this.verbose = savedInstanceState.getBoolean(STATE_VERBOSE);
        }
    }

    public static boolean isTokenValid(AccessToken token) {
        return ((token != null) && !token.isExpired());
    }

    public boolean checkLoginState(AccessToken token, BaseActivity activity) {
        final JobExecutor manager = this.getTrackerService();
        if (manager != null) {
            // A null or expired token counts as logged out.
            final boolean loginState = isTokenValid(token);

            // Jobs start only on a change. For example, loggedIn false with a fresh token sets it
            // true and fetches the profile; a second call with the same token returns false.
            if (this.loggedIn != loginState) {
                this.loggedIn = loginState;

                CancelableTask job = loginState ? new FetchProfileTask() : new FacebookIdRequest(null);
                // Verbose runs show a wait dialog on the activity; otherwise the job runs without
                // one.
                if (this.verbose) {
                    manager.executeSequentialWithWait(job, this, activity, activity.getString(R.string.please_wait));
                } else {
                    manager.executeJob(job, this);
                }

                return true;
            }
        }
        // Also false when no executor is available, with loggedIn left unchanged so a later call
        // can retry.
        return false;
    }

    public abstract JobExecutor getTrackerService();

    @SuppressWarnings("unchecked")
    @Override
    public <T1, T2 extends CancelableTask<T1>> JobListener<T1, T2> createListener(T2 job) {
        if (job instanceof FetchProfileTask) {
            return (JobListener<T1, T2>) new ProfileFetchCallback(this);
        } else if (job instanceof FacebookIdRequest) {
            return (JobListener<T1, T2>) new ConnectionStateCallback(this);
        }
        // Other job types get no listener.
        return null;
    }

    @Override
    public <T1, T2 extends CancelableTask<T1>> void runJob(String message, boolean toastEnabled, T2 job) {
    }

    /**
     * Shared error handling for the tracker's callbacks: every failure shows a network error toast
     * in the tracker's context.
     */
    public abstract class SessionCallback<T1, T2 extends CancelableTask<T1>> extends JobListenerAdapter<T1, T2> {

        @Override
        public void onError(T2 job, ResourceError error) {
            NetworkErrorPresenter.showToast(error, context, false);
        }

    }

    public void showConnectionStatus(String id) {
        if (verbose) {
            // A blank or null id reports the account as disconnected.
            int messageResId = (FormatUtils.isNotBlank(id)) ? R.string.facebook_account_connected : R.string.facebook_account_disconnected;
            (new CustomToast(context, messageResId, Toast.LENGTH_LONG)).toast.show();
        }
    }

}
