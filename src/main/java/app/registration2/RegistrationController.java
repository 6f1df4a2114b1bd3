package app.registration2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.welrira.registration.data.RegistrationSucceedData;
import com.welrira.services.context.ContextService;

import app.analytics.firebase.FirebaseEvent;
import app.main.analytics.firebase.FirebaseFlow;
import app.main.base.activity.workflow.AnalyticsActivity;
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
import app.main.registration.IUserCreationHandler;
import app.registration.PasswordReminderJobListener;
import app.registration.PasswordReminderPresenterHolder;
import app.registration.RegistrationCallback;
import app.registration.RemindPasswordHandler;
import app.registration.form.RegistrationFormData;
import app.registration.form.RegistrationFormTag;
import app.registration.navigation.RegistrationNavigator;
import app.registration.navigation.ResultListenerRegistry;
import app.registration.contract.RegistrationView;
import app.main.registration.mvvm.interfaces.IRegistrationController;
import app.main.requests.RemindPasswordRequest;
import app.core.service.AbstractCoreService;
import app.preferences.PersistentPreferences;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.concurrent.atomic.AtomicBoolean;

@Metadata(d1 = "\0\u00c4\u0001\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\f\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u001d\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\b\u0018\0 }2\u00020\u00012\u00020\u00022\u00020\u0003:\u0002}~BI\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\u0006\u0010\b\u001a\u00020\t\u0012\f\u0010\n\u001a\b\u0012\u0004\u0012\u00020\f0\u000b\u0012\f\u0010\r\u001a\b\u0012\u0004\u0012\u00020\u000e0\u000b\u0012\u0006\u0010\u000f\u001a\u00020\u0010\u0012\u0006\u0010\u0011\u001a\u00020\u0012\u00a2\u0006\u0002\u0010\u0013J\b\u0010/\u001a\u000200H\u0002J\b\u0010\u0018\u001a\u00020\u0017H\u0016J\b\u00101\u001a\u000200H\u0002J\b\u00102\u001a\u000200H\u0002J\b\u00103\u001a\u000200H\u0002J\b\u00104\u001a\u00020)H\u0016J\b\u00105\u001a\u000200H\u0002J\u000e\u00106\u001a\b\u0012\u0004\u0012\u00020\f0\u001aH\u0016J\u000e\u00107\u001a\b\u0012\u0004\u0012\u00020\f0\u001aH\u0016J\u000e\u00108\u001a\b\u0012\u0004\u0012\u00020\u001e0\u001aH\u0016J\u000e\u00109\u001a\b\u0012\u0004\u0012\u00020\f0\u001aH\u0016J\n\u0010:\u001a\u0004\u0018\u00010'H\u0016J\b\u0010;\u001a\u00020)H\u0016JA\u0010<\u001a\b\u0012\u0004\u0012\u0002H>0=\"\u0004\b\0\u0010>2\u0006\u0010?\u001a\u00020@2#\u0010A\u001a\u001f\u0012\u0015\u0012\u0013\u0018\u0001H>\u00a2\u0006\f\bC\u0012\b\bD\u0012\u0004\b\b(E\u0012\u0004\u0012\u0002000BH\u0002J\u0010\u0010F\u001a\u0002002\u0006\u0010G\u001a\u00020HH\u0002J\u0010\u0010F\u001a\u0002002\u0006\u0010I\u001a\u00020\fH\u0002J\b\u0010J\u001a\u00020\u0017H\u0016J\b\u0010K\u001a\u00020\u0017H\u0016J\u000f\u0010L\u001a\u0004\u0018\u00010\u0017H\u0016\u00a2\u0006\u0002\u0010MJ\b\u0010 \u001a\u00020\u0017H\u0016J\b\u0010N\u001a\u00020)H\u0016J\u001a\u0010O\u001a\u0002002\u0006\u0010P\u001a\u00020Q2\b\b\u0002\u0010R\u001a\u00020\u0017H\u0002J\b\u0010S\u001a\u000200H\u0002J\b\u0010T\u001a\u000200H\u0002J$\u0010U\u001a\u0002002\u0006\u0010?\u001a\u00020@2\u0006\u0010V\u001a\u00020\f2\n\b\u0002\u0010W\u001a\u0004\u0018\u00010\fH\u0002J\b\u0010X\u001a\u00020\u0017H\u0016J\u0010\u0010Y\u001a\u0002002\u0006\u0010G\u001a\u00020HH\u0016J\u0012\u0010Z\u001a\u0002002\b\u0010E\u001a\u0004\u0018\u00010\fH\u0002J\u0017\u0010[\u001a\u0002002\b\u0010E\u001a\u0004\u0018\u00010\u000eH\u0002\u00a2\u0006\u0002\u0010\\J\b\u0010]\u001a\u000200H\u0016J\b\u0010^\u001a\u000200H\u0016J\u0010\u0010_\u001a\u0002002\u0006\u0010`\u001a\u00020\fH\u0016J\u0010\u0010a\u001a\u0002002\u0006\u0010`\u001a\u00020\fH\u0016J\u0010\u0010b\u001a\u0002002\u0006\u0010I\u001a\u00020\fH\u0016J\b\u0010c\u001a\u000200H\u0016J\b\u0010d\u001a\u000200H\u0016J\b\u0010e\u001a\u000200H\u0016J\b\u0010f\u001a\u000200H\u0016J\b\u0010g\u001a\u000200H\u0016J\b\u0010h\u001a\u000200H\u0016J\b\u0010i\u001a\u000200H\u0016J\b\u0010j\u001a\u000200H\u0016J\u0010\u0010k\u001a\u0002002\u0006\u0010G\u001a\u00020HH\u0016J\b\u0010l\u001a\u000200H\u0002J\u0010\u0010m\u001a\u0002002\u0006\u0010n\u001a\u00020oH\u0016J\b\u0010p\u001a\u000200H\u0016J\b\u0010q\u001a\u000200H\u0016J\u0010\u0010r\u001a\u0002002\u0006\u0010V\u001a\u00020\fH\u0016J\u0010\u0010s\u001a\u0002002\u0006\u0010V\u001a\u00020\fH\u0016J\u001a\u0010t\u001a\u0002002\u0006\u0010V\u001a\u00020\f2\b\u0010W\u001a\u0004\u0018\u00010\fH\u0016J\u0010\u0010u\u001a\u0002002\u0006\u0010v\u001a\u00020wH\u0016J\u0018\u0010x\u001a\u0002002\u0006\u0010\u0014\u001a\u00020\u00152\u0006\u0010$\u001a\u00020%H\u0016J\u0010\u0010y\u001a\u0002002\u0006\u0010,\u001a\u00020-H\u0016J\b\u0010z\u001a\u000200H\u0002J\b\u0010{\u001a\u000200H\u0002J\b\u0010|\u001a\u00020\u0017H\u0002R\u000e\u0010\u0014\u001a\u00020\u0015X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0016\u001a\u00020\u0017X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0018\u001a\u00020\u0017X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u0019\u001a\b\u0012\u0004\u0012\u00020\f0\u001aX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u001b\u001a\b\u0012\u0004\u0012\u00020\f0\u001aX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u001c\u001a\u00020\u0017X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\n\u001a\b\u0012\u0004\u0012\u00020\f0\u000bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u001d\u001a\b\u0012\u0004\u0012\u00020\u001e0\u001aX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\r\u001a\b\u0012\u0004\u0012\u00020\u000e0\u000bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u001f\u001a\u00020\u0017X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010 \u001a\u00020\u0017X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010!\u001a\b\u0012\u0004\u0012\u00020\f0\u001aX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0010X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\"\u001a\u00020#X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010$\u001a\u00020%X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0011\u001a\u00020\u0012X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010&\u001a\u0004\u0018\u00010'X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010(\u001a\u00020)X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010*\u001a\u00020)X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010+\u001a\u00020\u0017X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010,\u001a\u00020-X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010.\u001a\u00020)X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u007f", d2 = {"Lcom/welrira/registration/mvvm/RegistrationController;",
        "Lcom/welrira/registration/mvvm/interfaces/IRegistrationController;",
        "Lcom/welrira/registration/IUserCreationListener;",
        "Lcom/welrira/registration/IOnPasswordRemindedListener;", "context", "Landroid/content/Context;",
        "nePersistentPreferences", "Lcom/welrira/settings/NEPersistentPreferences;", "userEmailMatcher",
        "Lcom/welrira/registration/data/IUserEmailMatcher;", "facebookEmailProvider",
        "Lcom/welrira/registration/interfaces/ISocialEmailProvider;", "", "googleEmailProvider", "",
        "permissionStateController", "Lcom/welrira/permissions/state/IPermissionStateController;",
        "remindPasswordHandler", "Lcom/welrira/registration/IRemindPasswordHandler;",
        "(Landroid/content/Context;Lcom/welrira/settings/NEPersistentPreferences;Lcom/welrira/registration/data/IUserEmailMatcher;Lcom/welrira/registration/interfaces/ISocialEmailProvider;Lcom/welrira/registration/interfaces/ISocialEmailProvider;Lcom/welrira/permissions/state/IPermissionStateController;Lcom/welrira/registration/IRemindPasswordHandler;)V",
        "activity", "Lcom/welrira/ui/activity/core/CommonWorkflowActivity;", "alreadyAsked", "",
        "canUserChangeSelectedEmail", "currentEmail", "Landroid/databinding/ObservableField;", "emailError",
        "emailFromSocialMedia", "globalError", "Lcom/welrira/registration/mvvm/UniqueString;", "isForcedLogIn",
        "isLoginPathPicked", "passwordError", "registrationSucceeded", "Ljava/util/concurrent/atomic/AtomicBoolean;",
        "registrationViewPresenter", "Lcom/welrira/registration/interfaces/IRegistrationViewPresenter;",
        "serverResponseGreetingData", "Lcom/welrira/net/protocol/objects/GreetingData;", "showProgressObservable",
        "Landroid/databinding/ObservableBoolean;", "userAwaitsEmailFromSocialMedia", "userCannotGoBack",
        "userCreationHandler", "Lcom/welrira/registration/IUserCreationHandler;", "userSelectedEmailFromDevice",
        "askUserToGrantPermission", "", "clearAllErrors", "continueWithFacebook", "continueWithGoogle",
        "didUserSelectEmailFromDevice", "dismissPleaseWaitProgressView", "getCurrentEmailObservable", "getEmailError",
        "getGlobalError", "getPasswordError", "getServerResponseGreetingData", "getShowProgressObservable",
        "getSocialEmailProviderCallback", "Lcom/welrira/registration/interfaces/ISocialEmailProviderCallback;", "K",
        "emailSource", "Lcom/welrira/net/protocol/objects/EmailSource;", "errorHandler", "Lkotlin/Function1;",
        "Lkotlin/ParameterName;", "name", "errorCode", "handleError", "jobException",
        "Lcom/welrira/exceptions/JobException;", "message", "isEmailValid", "isForcedLogin", "isLoggingAction",
        "()Ljava/lang/Boolean;", "isUserAwaitsEmailFromSocialMedia", "logEventToFirebaseAnalytics", "event",
        "Lcom/welrira/analytics/firebase/FirebaseEvent;", "clearHistory", "logInAgain", "logInAgainWithEmail",
        "loginOrRegister", "email", "password", "onBackPressed", "onErrorOccured", "onFacebookError", "onGoogleError",
        "(Ljava/lang/Integer;)V", "onPasswordReminderSend", "onRegistrationProposalAccepted",
        "onRuntimePermissionNegativeAction", "permission", "onRuntimePermissionPositiveAction",
        "onStoringUserDataFailed", "onUserAcknowledgedWelcomeInformation", "onUserChoseToContinueViaEmail",
        "onUserChoseToContinueWithGoogle", "onUserChoseToDisplayPrivacyPolicy", "onUserChoseToDisplayTermsOfUse",
        "onUserChoseToLogIn", "onUserChoseToLogInViaFacebook", "onUserChoseToRegister", "onUserCreationFailed",
        "onUserCreationResponse", "onUserCreationSucceed", "registrationSucceedData",
        "Lcom/welrira/registration/data/RegistrationSucceedData;", "onUserGavePermission",
        "onUserRefusedToGivePermission", "onUserRequestedPasswordChange", "onUserSelectedEmail", "onUserSubmittedData",
        "onViewEntered", "view", "Lcom/welrira/registration/mvvm/RegistrationView;", "setActivityAndPresenter",
        "setUserCreationHandler", "setupRemindPasswordHandler", "startRegistrationOrLogInFlow",
        "userForcedToLogInAgain", "Companion", "LocalCredentialsSupplier", "welriraApp_tmobileNaviSpecial"}, mv = {1,
        1, 15})
public final class RegistrationController implements IRegistrationController, RegistrationView, RegistrationCallback, IOnPasswordRemindedListener {

    public final Context context;

    public BaseActivity activity;

    public RegistrationNavigator registrationViewPresenter;

    public IUserCreationHandler userCreationHandler;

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
            String str = this.email;
            int hashCode = (str != null ? str.hashCode() : 0) * 31;
            String str2 = this.password;
            int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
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
            RemindPasswordRequest request = new RemindPasswordRequest(clientConfig, email);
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
            jobExecutor.execute(listener, request, jobExecutor.context.getString(com.welrira.WelriRa.R.string.remind_password_sending), executorActivity);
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
    public void onUserCreationSucceed(RegistrationSucceedData registrationSucceedData) {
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
    public void onUserCreationFailed(ResourceError jobException) {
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
        IUserCreationHandler creationHandler = this.userCreationHandler;
        if (creationHandler != null) {
            ((AccountCreationHandler) creationHandler).listeners.remove(this);
            BaseActivity baseActivity = this.activity;
            if (baseActivity != null) {
                baseActivity.logEvent(FirebaseEvent.ShopRouter.registrationFinished(), false, FirebaseFlow.Flow.REGISTRATION);
                baseActivity.setResult(-1);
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
        logEventToFirebaseAnalytics(FirebaseEvent.ShopRouter.emailPathChosen(), false);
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
        IUserCreationHandler creationHandler = this.userCreationHandler;
        if (creationHandler != null) {
            ((AccountCreationHandler) creationHandler).listeners.add(this);
            LocalCredentialsSupplier credentialsSupplier = new LocalCredentialsSupplier(email, password, emailSource);
            BaseActivity baseActivity = this.activity;
            if (baseActivity != null) {
                ContextService service = baseActivity.getContextService();
                if (service != null) {
                    IUserCreationHandler creationHandler2 = this.userCreationHandler;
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
        AnalyticsActivity analyticsActivity = this.activity;
        if (analyticsActivity != null) {
            analyticsActivity.logEvent(event, clearHistory, FirebaseFlow.Flow.REGISTRATION);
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
        logEventToFirebaseAnalytics(FirebaseEvent.ShopRouter.facebookPathChosen(), false);
    }

    public final void continueWithGoogle() {
        this.socialLoginInProgress.set(true);
        ResultListenerRegistry<Integer> resultListenerRegistry = this.googleEmailProvider;
        LoginProvider loginProvider = LoginProvider.GOOGLE;
        OnGoogleErrorReference errorReference = new OnGoogleErrorReference(this);
        resultListenerRegistry.addListener(new RegistrationPresenterBridge(this, loginProvider, errorReference));
        logEventToFirebaseAnalytics(FirebaseEvent.ShopRouter.googlePathChosen(), false);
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
