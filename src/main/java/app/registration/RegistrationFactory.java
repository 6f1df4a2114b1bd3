/*
 * Builds and adapts the registration screen's collaborators, mostly as plain constructor calls
 * guarded by null checks on every reference parameter. Several methods return their argument
 * unchanged under another interface type. That lets one object, such as the RegistrationController
 * from createRegistrationPresenter, act as view, state provider and action listener for the view
 * models built from it. Dependencies fix the call order: the e-mail supplier, the Facebook and
 * Google handlers and the remind-password handler must exist before the controller, and the
 * controller before the view models that take it.
 */
package app.registration;

import android.content.Context;

import app.permission.check.PermissionChecker;
import app.permission.model.PermissionType;
import app.preferences.PersistentPreferences;
import app.registration.form.RegistrationFormTag;
import app.registration2.EmailSubmitViewModel;
import app.registration2.PermissionDialogData;
import app.registration2.ProposeRegistrationDialogViewModel;
import app.registration2.RegisterOrLogInViewModel;
import app.registration2.RegistrationBackgroundViewModel;
import app.registration2.RegistrationController;
import app.registration2.RegistrationTypeSelectViewModel;
import app.registration2.RegistrationViewModel;
import app.registration2.WelcomeViewModel;
import app.registration.contract.RegistrationActionListener;
import app.registration.contract.RegistrationStateProvider;
import app.registration.contract.RegistrationView;
import app.registration.navigation.RegistrationActivityHandler;
import app.registration.navigation.RegistrationTag;
import app.registration.navigation.ResultListenerRegistry;
import kotlin.jvm.internal.Intrinsics;

public final class RegistrationFactory {

    public final RegistrationView createRegistrationPresenter(Context context,
                                                              PersistentPreferences nePersistentPreferences,
                                                              RegistrationFormTag userEmailMatcher,
                                                              ResultListenerRegistry<String> facebookEmailProvider,
                                                              ResultListenerRegistry<Integer> googleEmailProvider,
                                                              PermissionChecker permissionStateController,
                                                              RemindPasswordHandler remindPasswordHandler) {
        // A null argument reaches Intrinsics.checkParameterIsNotNull, which throws an exception
        // naming the parameter, so the following throw null is not reached; the same pattern
        // guards every reference parameter in this class.
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (nePersistentPreferences == null) {
            Intrinsics.checkParameterIsNotNull(nePersistentPreferences, "nePersistentPreferences");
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
        // ButtonClickListener, EmailChooserFragment and EmailFieldActionHandler cast the view or
        // listener they receive back to RegistrationController, so this must stay the concrete
        // type returned here.
        return new RegistrationController(context, nePersistentPreferences, userEmailMatcher, facebookEmailProvider,
                googleEmailProvider, permissionStateController, remindPasswordHandler);
    }

    /**
     * Returns the same object without a cast, which compiles only because RegistrationView is a
     * subtype of RegistrationStateProvider; no new state is created.
     */
    public final RegistrationStateProvider asStateProvider(RegistrationView registrationController) {
        if (registrationController == null) {
            Intrinsics.checkParameterIsNotNull(registrationController, "registrationController");
            throw null;
        }
        return registrationController;
    }

    /**
     * If both arguments come from one controller, as asStateProvider allows, the view model acts
     * on and reads the same object.
     */
    public final RegistrationTypeSelectViewModel createRegistrationObserver(RegistrationView listener,
                                                                            RegistrationStateProvider stateProvider) {
        if (listener == null) {
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            throw null;
        }
        if (stateProvider == null) {
            Intrinsics.checkParameterIsNotNull(stateProvider, "stateProvider");
            throw null;
        }
        return new RegistrationTypeSelectViewModel(listener, stateProvider);
    }

    /**
     * asFacebookEmailSource returns the same instance typed as ResultListenerRegistry<String>, so
     * activity results and e-mail listeners meet in one object when both get the same handler.
     */
    public final RegistrationActivityHandler asFacebookEmailProvider(FacebookLoginHandler facebookEmailProvider) {
        if (facebookEmailProvider == null) {
            Intrinsics.checkParameterIsNotNull(facebookEmailProvider, "facebookEmailProvider");
            throw null;
        }
        return facebookEmailProvider;
    }

    /**
     * Google counterpart of asFacebookEmailProvider; asGoogleEmailSource hands the same instance
     * out as ResultListenerRegistry<Integer>.
     */
    public final RegistrationActivityHandler asGoogleEmailProviderView(GoogleSignInHandler googleEmailProvider) {
        if (googleEmailProvider == null) {
            Intrinsics.checkParameterIsNotNull(googleEmailProvider, "googleEmailProvider");
            throw null;
        }
        return googleEmailProvider;
    }

    /**
     * Same identity adaptation as asStateProvider, relying on RegistrationView being a subtype of
     * RegistrationActionListener.
     */
    public final RegistrationActionListener asRegistrationListener(RegistrationView registrationController) {
        if (registrationController == null) {
            Intrinsics.checkParameterIsNotNull(registrationController, "registrationController");
            throw null;
        }
        return registrationController;
    }

    /**
     * Takes no arguments, so it can be called before the controller, which needs its result as
     * remindPasswordHandler.
     */
    public final RemindPasswordHandler createRemindPasswordHandler() {
        return new PasswordReminderPresenterHolder();
    }

    /**
     * Returns an AccountEmailSupplier typed as RegistrationTag; asUserEmailMatcher relies on that
     * concrete class also implementing RegistrationFormTag.
     */
    public final RegistrationTag createEmailSupplier(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        return new AccountEmailSupplier(context);
    }

    public final RegistrationBackgroundViewModel createStateNavigator(RegistrationStateProvider stateProvider) {
        if (stateProvider == null) {
            Intrinsics.checkParameterIsNotNull(stateProvider, "stateProvider");
            throw null;
        }
        return new RegistrationBackgroundViewModel(stateProvider);
    }

    /**
     * Builds a WelcomeViewModel from the listener and the state provider, in that order.
     */
    public final WelcomeViewModel createSubmitPresenter(RegistrationActionListener listener,
                                                        RegistrationStateProvider stateProvider) {
        if (listener == null) {
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            throw null;
        }
        if (stateProvider == null) {
            Intrinsics.checkParameterIsNotNull(stateProvider, "stateProvider");
            throw null;
        }
        return new WelcomeViewModel(listener, stateProvider);
    }

    /**
     * Parameter order here is state provider, listener, context, unlike the other builders, which
     * take the listener first; RegistrationViewModel receives them in the order given.
     */
    public final RegistrationViewModel createViewActionPresenter(RegistrationStateProvider stateProvider,
                                                               RegistrationActionListener viewActionListener,
                                                               Context context) {
        if (stateProvider == null) {
            Intrinsics.checkParameterIsNotNull(stateProvider, "stateProvider");
            throw null;
        }
        if (viewActionListener == null) {
            Intrinsics.checkParameterIsNotNull(viewActionListener, "viewActionListener");
            throw null;
        }
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        return new RegistrationViewModel(stateProvider, viewActionListener, context);
    }

    /**
     * Takes only the listener, so the returned view model gets no state provider.
     */
    public final RegisterOrLogInViewModel createListenerPresenter(RegistrationActionListener listener) {
        if (listener == null) {
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            throw null;
        }
        return new RegisterOrLogInViewModel(listener);
    }

    /**
     * Takes the RegistrationTag from createEmailSupplier, the same object that asUserEmailMatcher
     * hands to the controller, so the view model and the controller share one AccountEmailSupplier
     * when wired that way.
     */
    public final EmailSubmitViewModel createUserEmailPresenter(RegistrationActionListener listener,
                                                               RegistrationTag userEmailSupplier,
                                                               RegistrationStateProvider stateProvider,
                                                               Context context) {
        if (listener == null) {
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            throw null;
        }
        if (userEmailSupplier == null) {
            Intrinsics.checkParameterIsNotNull(userEmailSupplier, "userEmailSupplier");
            throw null;
        }
        if (stateProvider == null) {
            Intrinsics.checkParameterIsNotNull(stateProvider, "stateProvider");
            throw null;
        }
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        return new EmailSubmitViewModel(listener, userEmailSupplier, stateProvider, context);
    }

    /**
     * Each call returns a new handler, so one instance must be passed to both
     * asFacebookEmailProvider and asFacebookEmailSource for the two roles to share state; the
     * Google builder below works the same way.
     */
    public final FacebookLoginHandler createFacebookEmailProvider() {
        return new FacebookLoginHandler();
    }

    public final GoogleSignInHandler createGoogleEmailProvider() {
        return new GoogleSignInHandler();
    }

    public final PermissionDialogData createContactsAccountView(RegistrationView registrationController,
                                                                Context context) {
        if (registrationController == null) {
            Intrinsics.checkParameterIsNotNull(registrationController, "registrationController");
            throw null;
        }
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        // The permission code comes from PermissionType.CONTACTS_ACCOUNT. The dialog buttons later
        // cast this data's listener to RegistrationController, so registrationController must be
        // that class at runtime, or a click throws ClassCastException.
        return new PermissionDialogData(registrationController, PermissionType.CONTACTS_ACCOUNT.code, context);
    }

    /**
     * Takes the controller as view and, separately, as state provider, as
     * createRegistrationObserver does.
     */
    public final ProposeRegistrationDialogViewModel createRegistrationStatePresenter(RegistrationView registrationController,
                                                                                     RegistrationStateProvider stateProvider) {
        if (registrationController == null) {
            Intrinsics.checkParameterIsNotNull(registrationController, "registrationController");
            throw null;
        }
        if (stateProvider == null) {
            Intrinsics.checkParameterIsNotNull(stateProvider, "stateProvider");
            throw null;
        }
        return new ProposeRegistrationDialogViewModel(registrationController, stateProvider);
    }

    /**
     * The same instance that asFacebookEmailProvider returns, typed as the registry that
     * createRegistrationPresenter takes as facebookEmailProvider.
     */
    public final ResultListenerRegistry<String> asFacebookEmailSource(FacebookLoginHandler facebookEmailProvider) {
        if (facebookEmailProvider == null) {
            Intrinsics.checkParameterIsNotNull(facebookEmailProvider, "facebookEmailProvider");
            throw null;
        }
        return facebookEmailProvider;
    }

    /**
     * Google counterpart, typed with Integer results and fed to createRegistrationPresenter as
     * googleEmailProvider.
     */
    public final ResultListenerRegistry<Integer> asGoogleEmailSource(GoogleSignInHandler googleEmailProvider) {
        if (googleEmailProvider == null) {
            Intrinsics.checkParameterIsNotNull(googleEmailProvider, "googleEmailProvider");
            throw null;
        }
        return googleEmailProvider;
    }

    /**
     * Casts rather than adapts: the argument must also implement RegistrationFormTag, as
     * AccountEmailSupplier does, or a ClassCastException follows; a null argument fails before the
     * cast.
     */
    public final RegistrationFormTag asUserEmailMatcher(RegistrationTag emailSupplier) {
        if (emailSupplier == null) {
            Intrinsics.checkParameterIsNotNull(emailSupplier, "emailSupplier");
            throw null;
        }
        return (RegistrationFormTag) emailSupplier;
    }
}
