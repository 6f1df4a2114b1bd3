/*
 * Shares location by requesting a session token, offering it through the share chooser for a
 * result, and then starting sharing on a ShareLocationManager2 with the response's private token.
 * Failures are sorted by remote error code. One code opens a service dialog, another runs a
 * consents request through the consents helper, and the rest are logged with the dialog dismissed,
 * so JobFailureAction shows a toast.
 */
package app.location.sharing;

import android.content.Context;
import android.content.Intent;

import app.job.JobHost;
import app.analytics.firebase.FirebaseEvent;
import app.consents.ConsentFilterFunction;
import app.consents.ConsentsHelper;
import app.consents.ConsentsManager;
import app.consents.UserConsentHelper;
import app.error.RemoteServiceError;
import app.error.ResourceError;
import app.job.JobDialog;
import app.job.JobExecutor;
import app.job.JobListener;
import app.listing.ActivityHost;
import app.listing.BaseActivity;
import app.request.CancelableTask;
import app.request.ConsentsRequest;
import app.request.SessionTokenRequest;
import com.welrira.WelriRa.R;
import game.response.messages.ErrorResponse;
import game.response.messages.MessageResponse;

public final class LocationShareHandler extends app.location.sharing.AbstractEncodingTokenHandler<java.lang.Void, app.request.SessionTokenRequest> implements app.consents.ConsentsHelper.OnUserReactionToConsentListener {
    public static final org.slf4j.Logger LOG4 = org.slf4j.LoggerFactory.getLogger(LocationShareHandler.class);
    @org.jetbrains.annotations.NotNull()
    public final ShareLocationManager shareLocationManager;
    @org.jetbrains.annotations.NotNull()
    public final ConsentsHelper consentsHelper;
    
    /**
     * Holds no state of its own to reset.
     */
    @java.lang.Override()
    public void clearState() {
    }
    
    @java.lang.Override()
    public void onTokenEncoded(@org.jetbrains.annotations.NotNull()
    MessageResponse result) {
        // The parent starts the chooser and dismisses the dialog before the event is tracked and
        // sharing starts.
        super.onTokenEncoded(result);
        BaseActivity host = getActivity();
        if (host != null) {
            host.trackEvent(FirebaseEvent.Companion.localShareAttemptEvent());
        }
        ShareLocationManager manager = this.shareLocationManager;
        // Sharing starts right after the chooser is launched, not after its result. The manager is
        // cast, so it must be a ShareLocationManager2.
        String privateToken = result.getPrivateToken();
        ((ShareLocationManager2) manager).startSharingLocation(privateToken);
    }
    
    @java.lang.Override()
    public boolean handleJobException(@org.jetbrains.annotations.NotNull()
    SessionTokenRequest job, @org.jetbrains.annotations.Nullable()
    ResourceError e) {
        // Tells JobFailureAction whether to skip its toast.
        boolean handled = false;
        if (e != null) {
            if (e instanceof RemoteServiceError) {
                RemoteServiceError error = (RemoteServiceError) e;
                ErrorResponse response = error.detail;
                // errno is narrowed to short, so only its low 16 bits count: 65542 compares as 6.
                short code = (short) response.getErrno();
                if (code != 6) {
                    if (code != 70) {
                        // Any other remote code logs its errno, localised message and detail,
                        // dismisses the dialog and returns false.
                        org.slf4j.Logger log = LOG4;
                        String jobName = String.valueOf(job);
                        int status = error.detail.getErrno();
                        log.debug(jobName + " finished with RemoteServiceException " + status + ", " + error.detail.getLocMsg() + ", " + error.detail, error);
                        BaseActivity activity = getActivity();
                        if (activity != null) {
                            JobDialog.sendDismiss(activity);
                        }
                        return handled;
                    }
                    // the user's consent is required: ask for it and retry afterwards
                    ErrorResponse consentResponse = error.detail;
                    consentResponse.getLocMsg();
                    ((UserConsentHelper) this.consentsHelper).listeners.add(this);
                    UserConsentHelper helper = (UserConsentHelper) this.consentsHelper;
                    helper.jobExecutor.executeWithDialog((JobListener) new ConsentsManager(helper, null, helper.activity), (CancelableTask) new ConsentsRequest(null), (app.job.JobTarget) null);
                    helper.provideUserConsents = new ConsentFilterFunction("live_localization");
                } else {
                    ErrorResponse serviceResponse = error.detail;
                    // safe holds the service dialog until an activity is attached.
                    // ServiceErrorAction also dismisses the please-wait dialog.
                    safe(new ServiceErrorAction(this, serviceResponse));
                }
                handled = true;
            } else {
                // Non-remote errors are logged and the dialog is dismissed. handled stays false,
                // so a toast follows.
                LOG4.debug(job + " finished with exception", e);
                BaseActivity activity = getActivity();
                if (activity != null) {
                    JobDialog.sendDismiss(activity);
                }
            }
        } else {
            // A null error takes the parent's path: log and dismiss, with false returned.
            super.handleJobException(job, e);
        }
        return handled;
    }
    
    @java.lang.Override()
    public boolean handleActivityResult(int requestCode, int resultCode, @org.jetbrains.annotations.Nullable()
    android.content.Intent data) {
        // resultCode is not read, so any return from the chooser under request 8448 shows the
        // started toast.
        boolean handled;
        // 8448 is the request code of the share chooser
        if (requestCode == 8448) {
            ((ShareLocationManager2) this.shareLocationManager).showToast(R.string.sharing_location_started);
            handled = true;
        } else {
            super.handleActivityResult(requestCode, resultCode, data);
            handled = false;
        }
        return handled;
    }
    
    @java.lang.Override()
    public boolean expectResults() {
        // Makes onTokenEncoded use startActivityForResult, so handleActivityResult sees the
        // chooser close.
        return true;
    }
    
    public LocationShareHandler(@org.jetbrains.annotations.NotNull()
    ShareLocationManager shareLocationManager, @org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    ConsentsHelper consentsHelper, @org.jetbrains.annotations.NotNull()
    JobExecutor jobExecutor) {
        // Unlike the parent's nullable executor, this one is required here.
        super(context, jobExecutor);
        this.shareLocationManager = shareLocationManager;
        this.consentsHelper = consentsHelper;
    }
    
    @java.lang.Override()
    public SessionTokenRequest onAttach(java.lang.Void param) {
        // The Void input is ignored, and each call builds a fresh SessionTokenRequest.
        return new SessionTokenRequest();
    }
}
