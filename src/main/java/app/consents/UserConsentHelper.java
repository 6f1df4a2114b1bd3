/*
 * Shows a user-consent dialog on behalf of registered listeners and reports the user's answer back
 * to them. An activity comes and goes through attachActivity and detachActivity. Work that needs
 * an activity either runs at once or is parked in suspendedAction, a single slot that the next
 * attach runs and clears. Showing the dialog also waits until the activity is resumed, using the
 * activity's resume task queue. Accepting submits a ConsentsRequest through the JobExecutor and
 * shows a please-wait dialog; refusing shows a rationale dialog for each listener. Both paths cast
 * listeners to LocationShareHandler.
 */
package app.consents;

import android.app.Activity;

import app.di.ConnectionListener;
import app.location.sharing.LocationShareHandler;
import app.model2.PromptInfo;
import game.response.messages.ConsentsResponse;
import app.request.ConsentsRequest;
import app.request.CancelableTask;
import app.listing.BaseActivity;
import app.dialogs.ConfirmationDialog;
import app.dialogs.UserConsentDialog;
import app.job.JobExecutor;
import app.job.JobListener;
import app.job.ResultListenerAdapter;
import com.welrira.constents.UserConsentParcelable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import app.job.JobDialog;

public final class UserConsentHelper implements ConsentsHelper, UserConsentDialog.OnUserConsentDialogActionListener {
    /**
     * Null between detachActivity and the next attachActivity; most UI paths check it and either
     * defer their work or skip it.
     */
    public BaseActivity activity;
    public final JobExecutor jobExecutor;
    public final ConsentsHelper.UserConsentsHelperType type;
    /**
     * Insertion-ordered, so a repeated listener is held once and iteration follows registration
     * order. The reaction callbacks iterate a copy because unregisterListener can remove entries
     * during their loops.
     */
    public final Set<ConsentsHelper.OnUserReactionToConsentListener> listeners = new LinkedHashSet<>();
    /**
     * Optional mapper from a response to the consent that should be shown; when it is null,
     * ConsentDismissAction passes null here and nothing is shown.
     */
    public Function1<? super ConsentsResponse, ? extends UserConsentParcelable> provideUserConsents;
    /**
     * Holds at most one deferred action; each later deferral overwrites the earlier one rather
     * than queueing it.
     */
    public kotlin.jvm.functions.Function0<Unit> suspendedAction;

    @Override
    public void attachActivity(Activity activity) {
        if (activity != null) {
            this.activity = (BaseActivity) activity;
            // The parked action runs only after activity is set, so any runSafely call inside it
            // runs at once. The slot is cleared afterwards, so the action fires only once.
            kotlin.jvm.functions.Function0<Unit> function0 = this.suspendedAction;
            if (function0 != null) {
                function0.invoke();
            }
            this.suspendedAction = null;
            return;
        }
        // A null activity makes checkParameterIsNotNull throw IllegalArgumentException, so the
        // throw below is never reached.
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        throw null;
    }

    @Override
    public void detachActivity() {
        // suspendedAction is left as is, so a deferred action survives until the next attach.
        this.activity = null;
    }

    public UserConsentHelper(JobExecutor jobExecutor) {
        if (jobExecutor != null) {
            this.jobExecutor = jobExecutor;
        } else {
            Intrinsics.checkParameterIsNotNull(jobExecutor, "jobExecutor");
            throw null;
        }
        // This helper always reports the dialog-based type.
        this.type = ConsentsHelper.UserConsentsHelperType.DIALOG;
    }

    public final void displayConsentDialog(UserConsentParcelable userConsentParcelable, String message) {
        android.support.v4.app.FragmentActivity baseActivity = this.activity;
        // The dialog.user.consent tag is shared with the rationale dialog in onUserConsentRefused.
        // With no activity attached, show is handed a null fragment manager.
        UserConsentDialog.Companion.newInstance(userConsentParcelable, message).show(baseActivity != null ? baseActivity.getSupportFragmentManager() : null, "dialog.user.consent");
    }

    public void unregisterListener(ConsentsHelper.OnUserReactionToConsentListener onUserReactionToConsentListener) {
        // Removing a listener that is not registered changes nothing; a null listener throws
        // IllegalArgumentException.
        if (onUserReactionToConsentListener != null) {
            this.listeners.remove(onUserReactionToConsentListener);
        } else {
            Intrinsics.checkParameterIsNotNull(onUserReactionToConsentListener, "listener");
            throw null;
        }
    }

    // Shows the dialog now if the activity allows it, otherwise once the activity resumes.
    public final void displayConsentDialogSafely(final UserConsentParcelable userConsentParcelable, final String message) {
        // A null consent is dropped silently: nothing is shown and nothing is deferred.
        if (userConsentParcelable != null) {
            BaseActivity baseActivity = this.activity;
            if (baseActivity != null && baseActivity.isActivityResumed()) {
                displayConsentDialog(userConsentParcelable, message);
                return;
            }
            BaseActivity baseActivity2 = this.activity;
            if (baseActivity2 != null) {
                // Attached but not resumed: the show is queued until the activity next resumes.
                baseActivity2.addResumeTask(new Runnable() {
                    @Override
                    public final void run() {
                        UserConsentHelper.this.displayConsentDialog(userConsentParcelable, message);
                    }
                });
            } else {
                // No activity: the whole call is parked, so on attach the resumed check repeats
                // and may itself queue a resume task.
                runSafely(new kotlin.jvm.functions.Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        UserConsentHelper.this.displayConsentDialogSafely(userConsentParcelable, message);
                        return Unit.INSTANCE;
                    }
                });
            }
        }
    }

    // Runs the action now if an activity is attached, otherwise once one attaches.
    public final void runSafely(kotlin.jvm.functions.Function0<Unit> function0) {
        if (this.activity == null) {
            // This overwrites any action already parked.
            this.suspendedAction = function0;
        } else {
            function0.invoke();
        }
    }

    @Override
    public void onUserConsentGiven(UserConsentParcelable userConsentParcelable) {
        if (userConsentParcelable != null) {
            // Submits a ConsentsRequest holding one PromptInfo copied field by field from the
            // accepted parcelable. When the job reports a change, each listener gets
            // requestEncodeToken(null, true) and is then unregistered.
            this.jobExecutor.executeWithListener((JobListener) new ResultListenerAdapter<ConsentsResponse, ConsentsRequest>() {
                @Override
                public void onChanged() {
                    // A copy is iterated because unregisterListener removes from listeners inside
                    // the loop; the cast requires every listener to be a LocationShareHandler.
                    for (LocationShareHandler handler : new ArrayList<LocationShareHandler>((Set<LocationShareHandler>) (Set) UserConsentHelper.this.listeners)) {
                        handler.requestEncodeToken(null, true);
                        ((UserConsentHelper) handler.consentsHelper).unregisterListener(handler);
                    }
                }
            }, (CancelableTask) new ConsentsRequest(new PromptInfo[]{new PromptInfo(userConsentParcelable.key, userConsentParcelable.text, userConsentParcelable.title, userConsentParcelable.accepted, userConsentParcelable.token, userConsentParcelable.version)}), (ConnectionListener) null);
            // clearState runs right after the request is handed to the executor; this loop uses
            // the live set, which it does not modify.
            for (ConsentsHelper.OnUserReactionToConsentListener clearState : this.listeners) {
                ((LocationShareHandler) clearState).clearState();
            }
            // Shows a please-wait JobDialog tagged dialog.please.wait when an activity is present.
            final class DismissAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
                @Override
                public Object invoke() {
                    BaseActivity activity = UserConsentHelper.this.activity;
                    if (activity != null) {
                        JobDialog.newInstance(activity.getString(com.welrira.WelriRa.R.string.please_wait)).show(activity.getSupportFragmentManager(), "dialog.please.wait");
                    }
                    return Unit.INSTANCE;
                }

                public DismissAction() {
                    super(0);
                }
            }
            DismissAction dismissAction = new DismissAction();
            // Makes the same defer-or-run choice as runSafely, and it also replaces any action
            // already parked.
            if (this.activity == null) {
                this.suspendedAction = dismissAction;
            } else {
                dismissAction.invoke();
            }
        } else {
            Intrinsics.checkParameterIsNotNull(userConsentParcelable, "consent");
            throw null;
        }
    }

    @Override
    public void onUserConsentRefused() {
        // For each listener, shows the location-consent rationale in a ConfirmationDialog on that
        // listener's own helper's activity, then unregisters the listener; a copy is iterated
        // because of that removal.
        for (LocationShareHandler handler : new ArrayList<LocationShareHandler>((Set<LocationShareHandler>) (Set) this.listeners)) {
            // The listener's own helper is used, and it need not be this instance.
            UserConsentHelper consentsHelper = (UserConsentHelper) handler.consentsHelper;
            Activity helperActivity = consentsHelper.activity;
            android.support.v4.app.FragmentManager fragmentManager = null;
            String string;
            // Without an activity no string can be loaded, so no dialog is shown, but the listener
            // is still unregistered.
            if (helperActivity != null) {
                string = helperActivity.getString(com.welrira.WelriRa.R.string.location_consent_rationale);
            } else {
                string = null;
            }
            if (string != null) {
                android.support.v4.app.DialogFragment show = ConfirmationDialog.Companion.newInstance(string, null, null);
                android.support.v4.app.FragmentActivity dialogActivity = consentsHelper.activity;
                if (dialogActivity != null) {
                    fragmentManager = dialogActivity.getSupportFragmentManager();
                }
                show.show(fragmentManager, "dialog.user.consent");
            }
            ((UserConsentHelper) handler.consentsHelper).unregisterListener(handler);
        }
    }
}
