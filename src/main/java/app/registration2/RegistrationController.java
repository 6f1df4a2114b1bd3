package app.registration2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.welrira.registration.data.RegistrationSucceedData;
import com.welrira.services.context.ContextService;

import app.analytics.firebase.FirebaseEvent;
import app.listing.BaseActivity;
import app.job.JobExecutor;
import app.error.RemoteServiceError;
import app.error.ResourceError;
import game.response.messages.ErrorResponse;
import app.model2.ClientConfig;
import app.model2.Greeting;
import app.model2.LoginProvider;
import app.permission.check.ContextPermissionChecker;
import app.permission.check.PermissionChecker;
import app.registration.AccountCreationHandler;
import app.registration.IOnPasswordRemindedListener;
import app.registration.PasswordReminderJobListener;
import app.registration.PasswordReminderPresenterHolder;
import app.registration.RegistrationCallback;
import app.registration.RemindPasswordHandler;
import app.registration.form.RegistrationFormData;
import app.registration.form.RegistrationFormTag;
import app.registration.navigation.RegistrationNavigator;
import app.registration.navigation.ResultListenerRegistry;
import app.job.JobFactory;
import app.registration.contract.RegistrationView;
import app.request.ClientConfigRequest;
import app.core.service.AbstractCoreService;
import app.preferences.PersistentPreferences;

import kotlin.Unit;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RegistrationController implements IRegistrationController, RegistrationView, RegistrationCallback, IOnPasswordRemindedListener {

    public final Context context;

    public BaseActivity activity;

    public RegistrationNavigator registrationViewPresenter;

    public JobFactory userCreationHandler;

    public boolean isForcedLogIn;

    public boolean userAwaitsEmailFromSocialMedia;

    public boolean emailFromSocialMedia;

    public boolean alreadyAsked;

    public final PersistentPreferences nePersistentPreferences;

    public final RegistrationFormTag userEmailMatcher;

    public final ResultListenerRegistry<String> facebookEmailProvider;

    public final ResultListenerRegistry<Integer> googleEmailProvider;

    public final PermissionChecker permissionStateController;

    public final RemindPasswordHandler remindPasswordHandler;

    public final ObservableBoolean canUserChangeSelectedEmail;

    public final ObservableField<String> currentEmail;

    public final ObservableBoolean showProgressObservable;

    public final ObservableBoolean socialLoginInProgress;

    public final AtomicBoolean registrationSucceeded;

    public final ObservableField<NonBlankString> globalError;

    public final ObservableField<String> passwordError;

    public final ObservableField<String> emailError;
    // set once the user picked an address from the account list
    public final ObservableBoolean emailEdited;

    public boolean contactPermissionExplained;

    public Greeting serverResponseGreetingData;

    public static final class LocalCredentialsSupplier implements RegistrationFormData {
        public final String email;
        public final String password;
        public final LoginProvider emailSource;

        public LocalCredentialsSupplier(String email, String password, LoginProvider emailSource) {
            if (email == null) {
                Intrinsics.checkParameterIsNotNull(email, "email");
                throw null;
            }
            this.email = email;
            this.password = password;
            this.emailSource = emailSource;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof LocalCredentialsSupplier) {
                    LocalCredentialsSupplier other2 = (LocalCredentialsSupplier) other;
                    if (Intrinsics.areEqual((Object) this.email, (Object) other2.email) && Intrinsics.areEqual((Object) this.password, (Object) other2.password) && Intrinsics.areEqual(this.emailSource, other2.emailSource)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public String getDisplayName() {
            return this.email;
        }

        @Override
        public String getEmailAddress() {
            return this.password;
        }

        @Override
        public LoginProvider getFormState() {
            return this.emailSource;
        }

        @Override
        public int hashCode() {
            String email = this.email;
            int hashCode = (email != null ? email.hashCode() : 0) * 31;
            String password = this.password;
            int hashCode2 = (hashCode + (password != null ? password.hashCode() : 0)) * 31;
            LoginProvider loginProvider = this.emailSource;
            return hashCode2 + (loginProvider != null ? loginProvider.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder a = new StringBuilder("LocalCredentialsSupplier(email=");
            a.append(this.email);
            a.append(", password=");
            a.append(this.password);
            a.append(", emailSource=");
            a.append(this.emailSource);
            a.append(")");
            return a.toString();
        }
    }

    public RegistrationController(Context context, PersistentPreferences persistentPreferences, RegistrationFormTag userEmailMatcher, ResultListenerRegistry<String> facebookEmailProvider, ResultListenerRegistry<Integer> googleEmailProvider, PermissionChecker permissionStateController, RemindPasswordHandler remindPasswordHandler) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (persistentPreferences == null) {
            Intrinsics.checkParameterIsNotNull(persistentPreferences, "nePersistentPreferences");
            throw null;
        }
        if (userEmailMatcher == null) {
            Intrinsics.checkParameterIsNotNull(userEmailMatcher, "userEmailMatcher");
            throw null;
        }
        if (facebookEmailProvider == null) {
            Intrinsics.checkParameterIsNotNull(facebookEmailProvider, "facebookEmailProvider");
            throw null;
        }
        if (googleEmailProvider == null) {
            Intrinsics.checkParameterIsNotNull(googleEmailProvider, "googleEmailProvider");
            throw null;
        }
        if (permissionStateController == null) {
            Intrinsics.checkParameterIsNotNull(permissionStateController, "permissionStateController");
            throw null;
        }
        if (remindPasswordHandler == null) {
            Intrinsics.checkParameterIsNotNull(remindPasswordHandler, "remindPasswordHandler");
            throw null;
        }
        this.context = context;
        this.nePersistentPreferences = persistentPreferences;
        this.userEmailMatcher = userEmailMatcher;
        this.facebookEmailProvider = facebookEmailProvider;
        this.googleEmailProvider = googleEmailProvider;
        this.permissionStateController = permissionStateController;
        this.remindPasswordHandler = remindPasswordHandler;
        this.canUserChangeSelectedEmail = new ObservableBoolean(false);
        this.currentEmail = new ObservableField<>();
        this.showProgressObservable = new ObservableBoolean(false);
        this.socialLoginInProgress = new ObservableBoolean(false);
        this.registrationSucceeded = new AtomicBoolean(false);
        this.globalError = new ObservableField<>();
        this.passwordError = new ObservableField<>();
        this.emailError = new ObservableField<>();
        this.emailEdited = new ObservableBoolean(false);
    }

    @Override
    public void onRationaleRequired(String permission) {
        if (permission != null) {
            RegistrationNavigator registrationNavigator = this.registrationViewPresenter;
            if (registrationNavigator != null) {
                registrationNavigator.navigateTo(RegistrationScreen.SUBMIT_CREDENTIALS);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("registrationViewPresenter");
                throw null;
            }
        } else {
            Intrinsics.checkParameterIsNotNull(permission, "permission");
            throw null;
        }
    }

    @Override
    public void onExplainRequired(String permission) {
        if (permission == null) {
            Intrinsics.checkParameterIsNotNull(permission, "permission");
            throw null;
        }
    }

    @Override
    public void onRenewalRequired(String permission) {
        if (permission == null) {
            Intrinsics.checkParameterIsNotNull(permission, "permission");
            throw null;
        }
    }

    @Override
    public boolean isFormValid() {
        return this.canUserChangeSelectedEmail.get() || this.emailFromSocialMedia;
    }

    public final void onErrorOccured(ResourceError resourceError) {
        if (resourceError instanceof RemoteServiceError) {
            ErrorResponse errorResponse = ((RemoteServiceError) resourceError).detail;
            if (errorResponse != null) {
                // Server error numbers 10 and 46 belong to the password field, 12 to the email field
                switch ((short) errorResponse.getErrno()) {
                    case 10:
                    case 46:
                        this.passwordError.set(errorResponse.getLocMsg());
                        break;
                    case 12:
                        this.emailError.set(errorResponse.getLocMsg());
                        break;
                    default:
                        this.globalError.set(NonBlankString.ofNonBlank(errorResponse.getLocMsg()));
                        break;
                }
            } else {
                this.globalError.set(NonBlankString.ofNonBlank(resourceError.describe(this.context)));
            }
        } else {
            this.globalError.set(NonBlankString.ofNonBlank(resourceError.describe(this.context)));
        }
        dismissPleaseWaitProgressView();
    }

    public void onPasswordReminderSend(String email) {
        if (email == null) {
            Intrinsics.checkParameterIsNotNull(email, "email");
            throw null;
        }
        PasswordReminderPresenterHolder presenterHolder = (PasswordReminderPresenterHolder) this.remindPasswordHandler;
        BaseActivity holderActivity = presenterHolder.activity;
        if (holderActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        AbstractCoreService coreService = holderActivity.getContextService();
        if (coreService != null) {
            ClientConfig clientConfig = coreService.getClientConfig();
            JobExecutor jobExecutor = coreService.jobExecutor;
            ClientConfigRequest request = new ClientConfigRequest(clientConfig, email);
            BaseActivity listenerActivity = presenterHolder.activity;
            if (listenerActivity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            PasswordReminderJobListener listener = new PasswordReminderJobListener(presenterHolder, listenerActivity, false);
            BaseActivity executorActivity = presenterHolder.activity;
            if (executorActivity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            jobExecutor.executeWithDialogMessage(listener, request, jobExecutor.context.getString(com.welrira.WelriRa.R.string.remind_password_sending), executorActivity);
        }
    }

    @Override
    public Boolean isLoggingAction() {
        if (this.emailFromSocialMedia) {
            return null;
        }
        return Boolean.valueOf(this.alreadyAsked);
    }

    @Override
    public void onPermissionGranted(String permission) {
        if (permission != null) {
            BaseActivity baseActivity = this.activity;
            if (baseActivity != null) {
                baseActivity.isFeatureEnabled("android.permission.GET_ACCOUNTS");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
        } else {
            Intrinsics.checkParameterIsNotNull(permission, "permission");
            throw null;
        }
    }

    @Override
    public void onRegistrationSucceed(RegistrationSucceedData registrationSucceedData) {
        if (registrationSucceedData == null) {
            Intrinsics.checkParameterIsNotNull(registrationSucceedData, "registrationSucceedData");
            throw null;
        }
        this.registrationSucceeded.set(true);
        this.showProgressObservable.set(false);
        this.userAwaitsEmailFromSocialMedia = false;
        resetProgressState();
        Greeting greeting = registrationSucceedData.greetingData;
        if (greeting != null) {
            this.serverResponseGreetingData = greeting;
            RegistrationNavigator registrationNavigator = this.registrationViewPresenter;
            if (registrationNavigator != null) {
                registrationNavigator.navigateTo(RegistrationScreen.WELCOME);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("registrationViewPresenter");
                throw null;
            }
        }
    }

    @Override
    public void onRegistrationError(ResourceError jobException) {
        if (jobException != null) {
            onErrorOccured(jobException);
            resetProgressState();
        } else {
            Intrinsics.checkParameterIsNotNull(jobException, "jobException");
            throw null;
        }
    }

    @Override
    public void onViewEntered(Object viewObject) {
        RegistrationScreen view = (RegistrationScreen) viewObject;
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        }
        clearAllErrors();
        if (view == RegistrationScreen.REGISTER_OR_LOG_IN) {
            this.currentEmail.set((String) null);
            this.currentEmail.notifyChange();
            this.socialLoginInProgress.set(false);
        }
    }

    public boolean isLoginPathPicked() {
        return this.alreadyAsked;
    }

    @Override
    public String getDisplayName() {
        return "";
    }

    @Override
    public LoginProvider getFormState() {
        return null;
    }

    @Override
    public String getEmailAddress() {
        return null;
    }

    public final void clearAllErrors() {
        this.passwordError.set((String) null);
        this.emailError.set((String) null);
        this.globalError.set((NonBlankString) null);
    }

    public final void onGoogleError(Integer errorCode) {
        int i = (errorCode != null && errorCode.intValue() == 7) ? com.welrira.WelriRa.R.string.making_connection_error : com.welrira.WelriRa.R.string.registration_error_while_continuing_with_google;
        String string = this.context.getString(i);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(errorStringID)");
        this.globalError.set(NonBlankString.ofNonBlank(string));
        dismissPleaseWaitProgressView();
    }

    public void onUserAcknowledgedWelcomeInformation() {
        JobFactory creationHandler = this.userCreationHandler;
        if (creationHandler != null) {
            ((AccountCreationHandler) creationHandler).listeners.remove(this);
            BaseActivity baseActivity = this.activity;
            if (baseActivity != null) {
                baseActivity.trackEvent(FirebaseEvent.Companion.registrationFinishEvent());
                baseActivity.setResult(Activity.RESULT_OK);
                baseActivity.finish();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userCreationHandler");
        throw null;
    }

    public void onUserChoseToContinueViaEmail() {
        logEventToFirebaseAnalytics(FirebaseEvent.Companion.mailRegistrationEvent(), false);
        if (this.alreadyAsked) {
            if (((ContextPermissionChecker) this.permissionStateController).isPermissionGranted("android.permission.GET_ACCOUNTS")) {
                RegistrationNavigator registrationNavigator = this.registrationViewPresenter;
                if (registrationNavigator != null) {
                    registrationNavigator.navigateTo(RegistrationScreen.CHOOSE_EMAIL);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("registrationViewPresenter");
                    throw null;
                }
            }
            BaseActivity baseActivity = this.activity;
            if (baseActivity != null) {
                baseActivity.isFeatureEnabled("android.permission.GET_ACCOUNTS");
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
        }
        RegistrationNavigator registrationNavigator2 = this.registrationViewPresenter;
        if (registrationNavigator2 != null) {
            registrationNavigator2.navigateTo(RegistrationScreen.SUBMIT_CREDENTIALS);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("registrationViewPresenter");
            throw null;
        }
    }

    @Override
    public void onRegistrationMessage(String message) {
        if (message == null) {
            Intrinsics.checkParameterIsNotNull(message, "message");
            throw null;
        }
        this.globalError.set(NonBlankString.ofNonBlank(message));
        dismissPleaseWaitProgressView();
        resetProgressState();
    }

    public void askUserToGrantPermission() {
        if (!this.contactPermissionExplained) {
            this.contactPermissionExplained = true;
            RegistrationNavigator registrationNavigator = this.registrationViewPresenter;
            if (registrationNavigator != null) {
                registrationNavigator.navigateTo(RegistrationScreen.CONTACT_PERMISSION_EXPLANATION);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("registrationViewPresenter");
                throw null;
            }
        } else {
            RegistrationNavigator registrationNavigator2 = this.registrationViewPresenter;
            if (registrationNavigator2 != null) {
                registrationNavigator2.navigateTo(RegistrationScreen.SUBMIT_CREDENTIALS);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("registrationViewPresenter");
                throw null;
            }
        }
    }

    public void onBackPressed() {
    }

    public final void startRegistrationOrLogInFlow(LoginProvider emailSource, String email, String password) {
        this.emailFromSocialMedia = emailSource == LoginProvider.GOOGLE || emailSource == LoginProvider.FACEBOOK;
        if (this.emailFromSocialMedia) {
            this.userAwaitsEmailFromSocialMedia = true;
            RegistrationNavigator registrationNavigator = this.registrationViewPresenter;
            if (registrationNavigator != null) {
                registrationNavigator.navigateTo(RegistrationScreen.PLEASE_WAIT);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("registrationViewPresenter");
                throw null;
            }
        }
        JobFactory creationHandler = this.userCreationHandler;
        if (creationHandler != null) {
            ((AccountCreationHandler) creationHandler).listeners.add(this);
            LocalCredentialsSupplier credentialsSupplier = new LocalCredentialsSupplier(email, password, emailSource);
            BaseActivity baseActivity = this.activity;
            if (baseActivity != null) {
                ContextService service = baseActivity.getContextService();
                if (service != null) {
                    JobFactory creationHandler2 = this.userCreationHandler;
                    if (creationHandler2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("userCreationHandler");
                        throw null;
                    }
                    Activity hostActivity = this.activity;
                    if (hostActivity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    Intent intent = hostActivity.getIntent();
                    JobExecutor jobExecutor = service.jobExecutor;
                    ((AccountCreationHandler) creationHandler2).startAccountCreation(intent, service, jobExecutor, credentialsSupplier);
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userCreationHandler");
        throw null;
    }

    public void loginOrRegister(String email, String password) {
        if (email == null) {
            Intrinsics.checkParameterIsNotNull(email, "email");
            throw null;
        }
        this.passwordError.set((String) null);
        this.emailError.set((String) null);
        this.globalError.set((NonBlankString) null);
        this.showProgressObservable.set(true);
        this.userAwaitsEmailFromSocialMedia = true;
        startRegistrationOrLogInFlow(LoginProvider.USER, email, password);
    }

    public final void onFacebookError(String error) {
        int i;
        // String switch as compiled: hash code first, then equality
        if (error != null) {
            int iHashCode = error.hashCode();
            if (iHashCode != -1576081090) {
                if (iHashCode == 1751421954 && error.equals("net::ERR_INTERNET_DISCONNECTED")) {
                    i = com.welrira.WelriRa.R.string.making_connection_error;
                } else {
                    i = com.welrira.WelriRa.R.string.registration_error_while_continuing_with_facebook;
                }
            } else if (error.equals("email::USER_HAS_NO_EMAIL_SET")) {
                i = com.welrira.WelriRa.R.string.registration_error_facebook_account_without_email;
            } else {
                i = com.welrira.WelriRa.R.string.registration_error_while_continuing_with_facebook;
            }
        } else {
            i = com.welrira.WelriRa.R.string.registration_error_while_continuing_with_facebook;
        }
        String string = this.context.getString(i);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(errorStringID)");
        this.globalError.set(NonBlankString.ofNonBlank(string));
        dismissPleaseWaitProgressView();
    }

    static {
        String simpleName = RegistrationController.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull((Object) simpleName, "RegistrationController::class.java.simpleName");
    }

    public final void logEventToFirebaseAnalytics(FirebaseEvent event, boolean clearHistory) {
        BaseActivity analyticsActivity = this.activity;
        if (analyticsActivity != null) {
            analyticsActivity.trackEvent(event);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    public final void resetProgressState() {
        this.showProgressObservable.set(false);
        this.userAwaitsEmailFromSocialMedia = false;
    }

    public final void continueWithFacebook() {
        this.socialLoginInProgress.set(true);
        ResultListenerRegistry<String> resultListenerRegistry = this.facebookEmailProvider;
        LoginProvider loginProvider = LoginProvider.FACEBOOK;
        OnFacebookErrorReference errorReference = new OnFacebookErrorReference(this);
        resultListenerRegistry.addListener(new RegistrationPresenterBridge(this, loginProvider, errorReference));
        logEventToFirebaseAnalytics(FirebaseEvent.Companion.facebookContinueEvent(), false);
    }

    public final void continueWithGoogle() {
        this.socialLoginInProgress.set(true);
        ResultListenerRegistry<Integer> resultListenerRegistry = this.googleEmailProvider;
        LoginProvider loginProvider = LoginProvider.GOOGLE;
        OnGoogleErrorReference errorReference = new OnGoogleErrorReference(this);
        resultListenerRegistry.addListener(new RegistrationPresenterBridge(this, loginProvider, errorReference));
        logEventToFirebaseAnalytics(FirebaseEvent.Companion.googleContinueEvent(), false);
    }

    public final void dismissPleaseWaitProgressView() {
        RegistrationNavigator registrationNavigator = this.registrationViewPresenter;
        if (registrationNavigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("registrationViewPresenter");
            throw null;
        }
        if (registrationNavigator.getCurrentStep() == RegistrationScreen.PLEASE_WAIT) {
            RegistrationNavigator registrationNavigator2 = this.registrationViewPresenter;
            if (registrationNavigator2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("registrationViewPresenter");
                throw null;
            }
            registrationNavigator2.navigateBack();
        }
    }

    private static final class OnFacebookErrorReference extends FunctionReference implements Function1 {
        public OnFacebookErrorReference(RegistrationController registrationController) {
            super(1, registrationController);
        }

        @Override
        public Object invoke(Object p1) {
            String error = (String) p1;
            ((RegistrationController) this.receiver).onFacebookError(error);
            return Unit.INSTANCE;
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(RegistrationController.class);
        }

        @Override
        public final String getName() {
            return "onFacebookError";
        }

        @Override
        public final String getSignature() {
            return "onFacebookError(Ljava/lang/String;)V";
        }
    }

    private static final class OnGoogleErrorReference extends FunctionReference implements Function1 {
        public OnGoogleErrorReference(RegistrationController registrationController) {
            super(1, registrationController);
        }

        @Override
        public Object invoke(Object p1) {
            Integer errorCode = (Integer) p1;
            ((RegistrationController) this.receiver).onGoogleError(errorCode);
            return Unit.INSTANCE;
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(RegistrationController.class);
        }

        @Override
        public final String getName() {
            return "onGoogleError";
        }

        @Override
        public final String getSignature() {
            return "onGoogleError(Ljava/lang/Integer;)V";
        }
    }
}
