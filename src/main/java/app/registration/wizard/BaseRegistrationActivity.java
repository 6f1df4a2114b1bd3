/*
 * Base for registration screens that create an account through an AccountCreationHandler, may
 * first ask the user to turn off Wi-Fi, and then return a result to the screen that launched them.
 * onCreate builds the handler and adds the activity as its listener. onServiceBound attaches both
 * to the job executor, and onPause detaches them. doCreateUser either starts account creation at
 * once or opens the Wi-Fi dialog (request 772), whose result calls createUser. On success,
 * onRegistrationSucceed stores the credentials and result intent, which finishWithResult hands
 * back to the caller. The wifiControlActive flag, kept across instance state, decides whether
 * Wi-Fi control is reopened (773, 774) before the screen finishes.
 */
package app.registration.wizard;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.welrira.WelriRa.R;
import com.welrira.registration.data.RegistrationSucceedData;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.core.RegistrationServiceDetailsActivity;
import com.welrira.ui.activity.core.ServiceDetailsActivity;
import com.welrira.ui.activity.core.WiFiControlSupportActivity;

import app.core.service.ServiceAction;
import app.analytics.firebase.FirebaseEvent;
import app.analytics3.AnalyticsAction;
import app.analytics3.AnalyticsLabel;
import app.analytics3.AnalyticsScreen;
import app.analytics3.EventTracker;
import app.error.ResourceError;
import app.injection.FlavorFlags;
import app.injection.LoginType;
import app.injection.ServerVariant;
import app.job.JobExecutor;
import app.job.JobFactory;
import app.job.JobListener;
import app.listing.BaseActivity;
import app.listing.PurchaseBaseActivity;
import app.model2.LoginProvider;
import app.model2.NetworkType;
import app.model2.ServiceInfo;
import app.model2.TitledProviders;
import app.domain.Screen;
import app.network.session.NetworkErrorPresenter;
import navi.notify.OfflineNotifier;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.preferences.AppPreference;
import app.preferences.PersistentPreferences;
import app.registration.AccountCreationHandler;
import app.registration.RegistrationCallback;
import app.registration.StepListener;
import app.registration.form.RegistrationFormState;
import app.request.CancelableTask;
import app.request.LoginRequest;
import app.request.SynchronousJob;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.ScreenMarker;
import app.ui3.CustomToast;
import app.connectivity.ConnectivityMonitor;
import app.util.ViewUtils;
import game.response.messages.RegistrationResponse;

import java.util.Objects;


public abstract class BaseRegistrationActivity extends PurchaseBaseActivity implements JobFactory, RegistrationStepsProvider, ScreenMarker, RegistrationFormState, StepListener, RegistrationCallback {

    /**
     * True only after the Wi-Fi dialog (772) returned RESULT_OK. It is cleared when the silent
     * Wi-Fi control screen (773) returns, and saved under "restore.wifi" so a recreated activity
     * keeps it.
     */
    public volatile boolean wifiControlActive;
    /**
     * Set from the registration result and saved as "state.id"; password is saved alongside as
     * "state.pass".
     */
    public String userId;
    public String password;
    /**
     * finishWithResult copies this into the RESULT_OK result; when it is null, a bare RESULT_OK is
     * set.
     */
    public Intent resultIntent;
    /**
     * Created in onCreate. getStepNames, canGoBack and resetState all read it, so none of them may
     * run before onCreate.
     */
    public EmailSelectionActivity.EmailSuggestionHelper emailSuggestionHelper;
    /**
     * Always the AccountCreationHandler made by createController, which is why createUser,
     * onCreate and onDestroy can cast it back.
     */
    public JobFactory registrationController;
    public TitledProviders accountInfo;
    /**
     * Taken from the result's message; unlike userId and password, it is not saved in instance
     * state.
     */
    public String sessionId;

    /**
     * Passes the launching intent, the bound context service and the task host. requireNonNull
     * throws NullPointerException when either is missing, so call this only once the service is
     * bound.
     */
    public void createUser() {
        ContextService contextService = getContextService();
        ((AccountCreationHandler) this.registrationController).startAccountCreation(getIntent(), Objects.requireNonNull(contextService), Objects.requireNonNull(this.getTaskHost()), null);
        trackEvent(AnalyticsAction.USER_CREATION_REQUESTED);
    }

    public void resetState() {
        this.emailSuggestionHelper.showChooser();
    }

    public void finishRegistration() {
        this.finishWithResult();
        // The registration is done: the screen closes, handing its result to the one that asked.
        this.finish();
    }

    /**
     * Example: with the flag true on a direct or store build, Wi-Fi control opens with 773. When
     * it returns, handleActivityResult clears the flag and onWifiDone calls back here, and the
     * screen now finishes. Every other case finishes at once.
     */
    public void continueAfterWifi() {
        boolean wifiDisabled = this.isWifiControlActive();

        if (!wifiDisabled || !FlavorFlags.directOrStoreBuild) {
            this.finishRegistration();
        } else {
            this.openWifiControl();
        }
    }

    /**
     * The activity is passed in three argument positions, beside the preferences and variant
     * store; onCreate makes one handler per activity.
     */
    public AccountCreationHandler createController() {
        return new AccountCreationHandler(this, this.getPreferences(), this.getVariantStore(), this, this);
    }

    public final void openWifiControl() {
        // Request code 773 sends the returning result to the flag-clearing branch of
        // handleActivityResult.
        WiFiControlSupportActivity.startWithSilentMode(this, 773, true);
    }

    public final boolean isWifiControlActive() {
        return this.wifiControlActive;
    }

    public abstract String buildSubtitle();

    @Override
    public String[] getStepNames() {
        return this.emailSuggestionHelper.suggestedEmails;
    }

    /**
     * With false, ResultCallback.onError shows a network error toast and calls handleFailure. A
     * subclass returns true for errors it displays itself, which then go to handleError instead.
     */
    public boolean isHandledError(ResourceError error) {
        return false;
    }

    @Override
    public Screen getMainScope() {
        return Screen.REGISTRATION;
    }

    @Override
    public void onRegistrationSucceed(final RegistrationSucceedData data) {

        userId = data.userId;
        password = data.password;
        // The session id comes from the result's message field.
        sessionId = data.message;
        accountInfo = data.accountInfo;

        final String firstServicePassword = data.firstServicePassword;
        resultIntent = data.resultIntent;

        // Both hooks do nothing here. onIntentReady always gets a null response from this path.
        this.onIntentReady(resultIntent, null);
        this.onFormReady();
    }

    @Override
    public void onSkip() {
        this.continueAfterWifi();
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // 772 is the Wi-Fi dialog started by requestWifiDisable, 773 is the silent control opened
        // before finishing, and 774 is the control started by handleFailure, whose result is
        // ignored.
        switch (requestCode) {
            case 772:
                this.handleWifiResult(resultCode, data);
                break;
            case 773:
                wifiControlActive = false;
                this.onWifiDone();
                break;
            case 774:
                break;
            default:
                super.handleActivityResult(requestCode, resultCode, data);
        }
    }

    public void handleError(final ResourceError error) {
        this.handleFailure(error);
    }

    /**
     * Only reopens silent Wi-Fi control (774) while the flag is set. The flag itself is not
     * cleared here.
     */
    public void handleFailure(ResourceError result) {
        if (this.wifiControlActive) {
            WiFiControlSupportActivity.startWithSilentMode(this, 774, true);
        }
    }

    @Override
    public String getEmailAddress() {
        return this.buildTitle();
    }

    @Override
    public Boolean isLoggingAction() {
        return this.computeFlag();
    }

    @Override
    public String getDisplayName() {
        return this.buildSubtitle();
    }

    @Override
    public void onPurchaseCompleted() {
        super.onPurchaseCompleted();
        // The consent event carries the network type current at purchase completion.
        NetworkType networkType = ConnectivityMonitor.getNetworkType(this);
        this.trackEvent(FirebaseEvent.Companion.tryConsentEvent(networkType));
    }

    public void showToast(String text) {
        final LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflated with a null parent because the Toast, not a view group, holds the layout.
        final View layout = layoutInflater.inflate(LayoutIds.navi_toast, null);
        final TextView message = layout.findViewById(ViewIds.text);
        ViewUtils.styleText(message);
        message.setText(text);

        final Toast toast = new Toast(this);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * The Facebook SDK is initialised and the event logged only while the activity is alive and
     * the FACEBOOK_ANALYTICS_ENABLED setting is on. The CallbackManager also needs the
     * store flavor flag.
     */
    @Override
    public void onRegistrationCompleted() {
        if (this.isActivityAlive()) {
            boolean analyticsEnabled = new PersistentPreferences(this).getBoolean(AppPreference.FACEBOOK_ANALYTICS_ENABLED);
            boolean facebookEnabled = this.isActivityAlive() && analyticsEnabled;
            boolean callbacksEnabled = FlavorFlags.storeFlavor && facebookEnabled;
            FacebookSdk.setIsDebugEnabled(false);
            AppEventsLogger logger;
            if (facebookEnabled) {
                FacebookSdk.sdkInitialize(getApplicationContext());
                logger = AppEventsLogger.newLogger(this);
            } else {
                logger = null;
            }
            if (callbacksEnabled) {
                CallbackManager.Factory.create();
            }
            Bundle bundle = new Bundle();
            // The event carries one parameter, "fb_success" = 1.
            bundle.putInt("fb_success", 1);
            if (this.isActivityAlive() && logger != null) {
                logger.logEvent("fb_mobile_complete_registration", bundle);
            }
        }
    }

    @Override
    public void onPurchaseDeclined() {
        // Sets the result without calling finish, as does onPurchaseFinished.
        this.finishWithResult();
    }

    @Override
    public void onPurchaseFinished() {
        super.onPurchaseFinished();
        this.finishWithResult();
    }

    @Override
    public void onBackPressed() {
        // While a request is pending, back is blocked and only a short "please wait" toast
        // appears. Otherwise the GO_BACK label is logged for the fill-data screen and navigation
        // proceeds.
        if (this.hasPendingRequest()) {
            new CustomToast(this, R.string.please_wait, Toast.LENGTH_SHORT).toast.show();
        } else {
            EventTracker eventTracker = new EventTracker(getApplication()).trackScreen(AnalyticsScreen.REGISTRATION);
            eventTracker.trackAction(AnalyticsAction.FILL_DATA_SCREEN).trackLabel(AnalyticsLabel.GO_BACK);
            eventTracker.dispatch();
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both the helper and the controller must exist before the listener is added and before
        // onServiceBound attaches the controller.
        this.emailSuggestionHelper = new EmailSelectionActivity.EmailSuggestionHelper(this);
        this.registrationController = this.createController();
        ((AccountCreationHandler) this.registrationController).listeners.add(this);
    }

    @Override
    public void onDestroy() {
        ((AccountCreationHandler) this.registrationController).listeners.remove(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        JobExecutor jexec = getTaskHost();
        if (jexec != null) {
            // The job queue keys attached factories by activity class. onServiceBound does the
            // matching attach.
            jexec.jobQueue.attachedFactories.remove(getClass());
            jexec.removeListener(this.registrationController);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        // Keys must match those written in onSaveInstanceState.
        this.userId = state.getString("state.id");
        this.password = state.getString("state.pass");
        this.wifiControlActive = state.getBoolean("restore.wifi");
        this.resultIntent = state.getParcelable("reg.intent");
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        out.putString("state.id", userId);
        out.putString("state.pass", password);
        out.putBoolean("restore.wifi", this.wifiControlActive);
        out.putParcelable("reg.intent", this.resultIntent);
    }

    @Override
    public Class<?> getServiceDetailsActivity() {
        // The ORANGE server variant uses the generic details screen; every other variant uses the
        // registration one.
        if (ServerVariant.ORANGE.active) {
            return ServiceDetailsActivity.class;
        }
        return RegistrationServiceDetailsActivity.class;
    }

    public final boolean requestWifiDisable() {
        // Only for the MSISDN login type with the prompt enabled in the variant store. Otherwise
        // it returns false and doCreateUser creates the user directly.
        if (LoginType.MSISDN.active && WiFiControlSupportActivity.isPromptEnabled(getVariantStore())) {
            WiFiControlSupportActivity.startWithDialog(this,
                    WiFiControlSupportActivity.getPromptMessage(getVariantStore(), getString(R.string.do_wifi_disabled)),
                    WiFiControlSupportActivity.getPromptTitle(getVariantStore(), getString(R.string.wifi_disabling)),
                    772,
                    false, true);
            // Runs right after launching the dialog, before its result arrives.
            this.onPostWifi();
            return true;
        }
        return false;
    }

    public void onPostWifi() {
    }

    /**
     * Creates the user now, unless the Wi-Fi disabling dialog is shown first: its result creates
     * the user in handleWifiResult.
     */
    public final void doCreateUser() {
        if (!this.requestWifiDisable()) {
            this.createUser();
        }
    }

    @Override
    public void onFinish() {
        trackEvent(AnalyticsAction.REGISTRATION_SUCCESSFUL);
    }

    public boolean canGoBack() {
        return emailSuggestionHelper.loadSuggestedEmails();
    }

    public abstract boolean hasPendingRequest();

    public void onWifiDone() {
        this.continueAfterWifi();
    }

    @Override
    public boolean isFormValid() {
        return false;
    }

    public void onFormReady() {
    }

    public String buildTitle() {
        return null;
    }

    @Override
    public LoginProvider getFormState() {
        return null;
    }

    /**
     * Every finishing path ends here: finishRegistration, declined or finished purchases, and
     * showPurchaseResult. Each one also broadcasts POST_REGISTRATION and marks the first app run.
     */
    public void finishWithResult() {
        if (this.resultIntent != null) {
            setResult(Activity.RESULT_OK, new Intent(this.resultIntent));
        } else {
            setResult(Activity.RESULT_OK);
        }
        ServiceAction.broadcastIntent(this, ServiceAction.POST_REGISTRATION.createIntent());
        OfflineNotifier.markFirstAppRun(this);
    }

    public void onIntentReady(Intent resultIntent, RegistrationResponse registrationResponse) {
    }

    public void handleWifiResult(final int resultCode, final Intent data) {
        // RESULT_OK, RESULT_CANCELED and 3 all go on to create the user, and only RESULT_OK sets
        // the flag. Example: a cancel leaves the flag false, so continueAfterWifi later finishes
        // at once. Any other code closes the screen without creating a user.
        switch (resultCode) {
            case Activity.RESULT_OK:
            case Activity.RESULT_CANCELED:
            case 3:
                this.wifiControlActive = resultCode == Activity.RESULT_OK;
                this.createUser();
                break;
            default:
                this.finish();
                break;
        }
    }

    @Override
    public void onServiceBound(boolean firstTime, ContextService contextService) {
        super.onServiceBound(firstTime, contextService);
        // Forces the GCM registration preference on at every bind, then attaches the activity and
        // controller that onPause detaches.
        new DefaultPreferences(this).putBoolean(PrefKey.GCM_FORCE_REGISTRATION, true);
        JobExecutor jexec = getTaskHost();
        if (jexec != null) {
            jexec.jobQueue.attach(this, false);
            jexec.attach(this.registrationController, false);
        }
    }

    public Boolean computeFlag() {
        return null;
    }

    @Override
    public <V, T extends CancelableTask<V>> JobListener<V, T> createListener(final T task) {
        // LoginRequest jobs report to ResultCallback and SynchronousJob jobs to ShowErrorTask. The
        // raw casts are needed because those listeners are not generic in V and T.
        if (task instanceof LoginRequest) {
            return (JobListener<V, T>) (JobListener) new ResultCallback();
        } else if (task instanceof SynchronousJob) {
            return (JobListener<V, T>) (JobListener) new ShowErrorTask(this);
        } else {
            return super.createListener(task);
        }
    }

    @Override
    public void onRegistrationMessage(String msg) {
        this.showToast(msg);
    }

    @Override
    public void onRegistrationError(ResourceError error) {
        // Registration errors take the same path as a failed login, with a null task.
        new ResultCallback().onError(null, error);
    }

    /**
     * Dismissing the dialog continues exactly as a skip, through continueAfterWifi.
     */
    public void onDialogDismissed(DialogInterface dialog, final int which) {
        dialog.dismiss();
        this.onSkip();
    }

    @Override
    public void showPurchaseResult(ServiceInfo item, Integer errorCode, String message) {
        super.showPurchaseResult(item, errorCode, message);
        this.finishWithResult();
    }

    @Override
    public void retryPurchase(boolean success, ServiceInfo item, Integer errorCode, String message, boolean flag) {
        // The failure branch calls the parent showPurchaseResult directly, so this class's
        // override, and its finishWithResult, does not run.
        if (success) {
            super.finishPurchaseWithResult(item, message, flag);
        } else {
            super.showPurchaseResult(item, null, message);
        }
    }

    /**
     * Listener for LoginRequest jobs. Being an inner class, it routes outcomes to the owning
     * activity's hooks.
     */
    public class ResultCallback extends BaseActivity.ContextCallback {

        @Override
        public void onSuccess(CancelableTask task, Object result) {
            final LoginRequest request = (LoginRequest) task;
            // Success runs the failure cleanup with a null error. In this class that only reopens
            // Wi-Fi control when the flag is set; subclasses may also reset their UI there.
            BaseRegistrationActivity.this.handleFailure(null);
        }

        @Override
        public void onError(final CancelableTask task, final ResourceError result) {
            final LoginRequest request = (LoginRequest) task;

            if (!BaseRegistrationActivity.this.isHandledError(result)) {
                NetworkErrorPresenter.showToast(result, BaseRegistrationActivity.this, this.toastAbove);
                BaseRegistrationActivity.this.handleFailure(result);
            } else {
                BaseRegistrationActivity.this.handleError(result);
            }
        }
    }

    @Override
    public <V, T extends CancelableTask<V>> void runJob(String msg, boolean fatal, T task) {

    }

    public void trackEvent(AnalyticsAction action) {
        EventTracker eventTracker = new EventTracker(getApplication()).trackScreen(AnalyticsScreen.REGISTRATION);
        // The action's label is written straight under the "&ea" key before the event is
        // dispatched.
        eventTracker.tracker.set("&ea", action.label);
        eventTracker.self();
        eventTracker.dispatch();
    }
}
