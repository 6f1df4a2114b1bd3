package app.injection;

import javax.inject.Provider;

import app.listing.EulaPurchaseActivity;
import app.listing.IconProvider;
import app.listing.LegalDocumentActivity;
import app.navigation.guidance.GuidanceController;
import app.registration.EmailChooserFragmentSubcomponent;
import app.registration.FacebookLoginHandler;
import app.registration.PermissionExplanationDialogSubcomponent;
import app.registration.RegisterOrLogInFragmentSubcomponent;
import app.registration.RegistrationComponent;
import app.registration.RegistrationFactory;
import app.registration.RegistrationTypeSelectFragmentSubcomponent;
import app.registration.SubmitCredentialsFragmentSubcomponent;
import app.registration.WelcomeFragmentSubcomponent;
import app.registration.navigation.RegistrationActivityHandler;
import app.registration.wizard.RegulatoryFlowActivity;
import app.registration2.EmailChooserFragment;
import app.registration2.EmailSubmitViewModel;
import app.registration2.PermissionExplanationDialog;
import app.registration2.RegisterOrLogInFragment;
import app.registration2.RegistrationTypeSelectFragment;
import app.registration2.SubmitCredentialsFragment;
import app.registration2.WelcomeFragment;
import app.registration2.WelcomeViewModel;
import com.welrira.Application;
import com.welrira.ui.activity.misc.AboutProgramActivity;
import com.welrira.ui.activity.misc.AcknowledgementsActivity;
import com.welrira.ui.activity.registration.RegistrationLoginAccountActivity;
import dagger.android.AndroidInjector;

// Application dependency graph: member injectors for activities and the registration
// subcomponent with its fragment injectors.
public final class AppComponent2 implements AppComponent {
    /**
     * The application the graph was built for; final, so every injector reads the same instance.
     */
    public final Application application;
    /**
     * Not final, and no initializer is shown, so reading one before it is assigned yields null.
     */
    public Provider<SettingsActivitySubcomponent.Factory> settingsInjectorFactoryProvider;
    public Provider<SearchActivitySubcomponent.Factory> searchInjectorFactoryProvider;
    public Provider<RoutePlannerActivitySubcomponent.Factory> routePlannerInjectorFactoryProvider;
    public Provider<FavoritesActivitySubcomponent.Factory> favoritesInjectorFactoryProvider;
    public Provider<AccountActivitySubcomponent.Factory> accountInjectorFactoryProvider;
    public Provider<GuidanceController> guidanceControllerProvider;

    /**
     * Writes the five fields every activity injector here shares. The constructor keeps nothing
     * from the activity, so inject must be handed the instance again.
     */
    public final class EulaPurchaseInjector implements EulaPurchaseActivitySubcomponent {
        public EulaPurchaseInjector(EulaPurchaseActivity activity) {}

        @Override
        public void inject(Object instance) {
            // A non-matching instance fails here with ClassCastException before any field is
            // written.
            EulaPurchaseActivity activity = (EulaPurchaseActivity) instance;
            activity.supportFragmentInjector = AppComponent2.this.getSupportFragmentProvider();
            activity.fragmentInjector = AppComponent2.this.fragmentProvider();
            // Provider.get() runs on each injection; the provider's scope decides whether the
            // value is shared or new.
            activity.licenseChecker = AppComponent2.this.dataFactoryProvider.get();
            activity.modelState = AppComponent2.this.clientProvider.get();
            activity.backgroundTask = AppComponent2.this.clockProvider.get();
        }
    }

    /**
     * Stateless, so one factory can serve any number of activities.
     */
    public final class EulaPurchaseInjectorFactory implements EulaPurchaseActivitySubcomponent.Factory {
        public EulaPurchaseInjectorFactory() {}

        @Override
        public AndroidInjector create(Object instance) {
            EulaPurchaseActivity activity = (EulaPurchaseActivity) instance;
            // Rejecting null here makes a missing activity fail when the injector is created, not
            // later inside inject.
            if (activity == null) {
                throw new NullPointerException();
            }
            return new EulaPurchaseInjector(activity);
        }
    }

    /**
     * Sets the same five fields as the other activity injectors plus one more. Change them here
     * too when the shared set changes.
     */
    public final class RegulatoryFlowInjector implements RegulatoryFlowActivitySubcomponent {
        public RegulatoryFlowInjector(RegulatoryFlowActivity activity) {}

        @Override
        public void inject(Object instance) {
            RegulatoryFlowActivity activity = (RegulatoryFlowActivity) instance;
            activity.supportFragmentInjector = AppComponent2.this.getSupportFragmentProvider();
            activity.fragmentInjector = AppComponent2.this.fragmentProvider();
            activity.licenseChecker = AppComponent2.this.dataFactoryProvider.get();
            activity.modelState = AppComponent2.this.clientProvider.get();
            activity.backgroundTask = AppComponent2.this.clockProvider.get();
            // Only this injector sets analyticsListener.
            activity.analyticsListener = AppComponent2.this.analyticsProvider.get();
        }
    }

    public final class IconProviderInjectorFactory implements IconProviderSubcomponent.Factory {
        public IconProviderInjectorFactory() {}

        @Override
        public AndroidInjector create(Object instance) {
            // The cast runs before the null check; null passes the cast and is then rejected.
            IconProvider activity = (IconProvider) instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new IconProviderInjector(activity);
        }
    }

    /**
     * Same field set as EulaPurchaseInjector; both must stay in step.
     */
    public final class RegistrationLoginAccountInjector implements RegistrationLoginAccountActivitySubcomponent {
        public RegistrationLoginAccountInjector(RegistrationLoginAccountActivity activity) {}

        @Override
        public void inject(Object instance) {
            RegistrationLoginAccountActivity activity = (RegistrationLoginAccountActivity) instance;
            activity.supportFragmentInjector = AppComponent2.this.getSupportFragmentProvider();
            activity.fragmentInjector = AppComponent2.this.fragmentProvider();
            activity.licenseChecker = AppComponent2.this.dataFactoryProvider.get();
            activity.modelState = AppComponent2.this.clientProvider.get();
            activity.backgroundTask = AppComponent2.this.clockProvider.get();
        }
    }

    public final class AboutProgramInjector implements AboutProgramActivitySubcomponent {
        public AboutProgramInjector(AboutProgramActivity activity) {}

        @Override
        public void inject(Object instance) {
            AboutProgramActivity activity = (AboutProgramActivity) instance;
            activity.supportFragmentInjector = AppComponent2.this.getSupportFragmentProvider();
            activity.fragmentInjector = AppComponent2.this.fragmentProvider();
            activity.licenseChecker = AppComponent2.this.dataFactoryProvider.get();
            activity.modelState = AppComponent2.this.clientProvider.get();
            activity.backgroundTask = AppComponent2.this.clockProvider.get();
        }
    }

    public final class AboutProgramFactory implements AboutProgramActivitySubcomponent.Factory {
        public AboutProgramFactory() {}

        @Override
        public AndroidInjector create(Object instance) {
            AboutProgramActivity activity = (AboutProgramActivity) instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new AboutProgramInjector(activity);
        }
    }

    public final class AcknowledgementsMembersInjector implements AcknowledgementsActivitySubcomponent {
        public AcknowledgementsMembersInjector(AcknowledgementsActivity activity) {}

        @Override
        public void inject(Object instance) {
            AcknowledgementsActivity activity = (AcknowledgementsActivity) instance;
            activity.supportFragmentInjector = AppComponent2.this.getSupportFragmentProvider();
            activity.fragmentInjector = AppComponent2.this.fragmentProvider();
            activity.licenseChecker = AppComponent2.this.dataFactoryProvider.get();
            activity.modelState = AppComponent2.this.clientProvider.get();
            activity.backgroundTask = AppComponent2.this.clockProvider.get();
        }
    }

    public final class AcknowledgementsFactory implements AcknowledgementsActivitySubcomponent.Factory {
        public AcknowledgementsFactory() {}

        @Override
        public AndroidInjector create(Object instance) {
            AcknowledgementsActivity activity = (AcknowledgementsActivity) instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new AcknowledgementsMembersInjector(activity);
        }
    }

    public final class LegalDocumentInjectorFactory implements LegalDocumentActivitySubcomponent.Factory {
        public LegalDocumentInjectorFactory() {}

        @Override
        public AndroidInjector create(Object instance) {
            LegalDocumentActivity activity = (LegalDocumentActivity) instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new LegalDocumentInjector(activity);
        }
    }

    /**
     * Registration subcomponent. It holds factories for its fragment injectors and the providers
     * those fragments draw their view models from.
     */
    public final class AppModuleComponent implements RegistrationComponent {
        /**
         * These providers receive this component during field initialization, before any
         * constructor body runs. Their constructors must only store the reference and leave
         * lookups to get().
         */
        public Provider<RegistrationTypeSelectFragmentSubcomponent.Factory> registrationTypeSelectFactoryProvider =
                new RegistrationTypeSelectInjectorFactoryProvider(this);
        public Provider<SubmitCredentialsFragmentSubcomponent.Factory> submitCredentialsFactoryProvider =
                new SubmitCredentialsInjectorFactoryProvider(this);
        public Provider<WelcomeFragmentSubcomponent.Factory> welcomeFactoryProvider =
                new WelcomeInjectorFactoryProvider(this);
        /**
         * Not initialized at declaration; these stay null until assigned.
         */
        public Provider<FacebookLoginHandler> facebookLoginHandlerProvider;
        public Provider<RegistrationActivityHandler> registrationActivityHandlerProvider;
        public Provider<WelcomeViewModel> welcomeViewModelProvider;
        public Provider<EmailSubmitViewModel> emailSubmitViewModelProvider;

        public final class PermissionExplanationDialogInjector implements PermissionExplanationDialogSubcomponent {
            public PermissionExplanationDialogInjector(PermissionExplanationDialog dialog) {}

            @Override
            public void inject(Object instance) {
                PermissionExplanationDialog dialog = (PermissionExplanationDialog) instance;
                // The dialog receives only a view model; unlike the fragments below, it gets no
                // androidInjector.
                dialog.viewModel = AppModuleComponent.this.viewProvider.get();
            }
        }

        public final class EmailChooserInjector implements EmailChooserFragmentSubcomponent {
            public EmailChooserInjector(EmailChooserFragment fragment) {}

            @Override
            public void inject(Object instance) {
                EmailChooserFragment fragment = (EmailChooserFragment) instance;
                // The injector comes from this subcomponent, not from AppComponent2.
                fragment.androidInjector = AppModuleComponent.this.fragmentInjector();
                fragment.viewModel = AppModuleComponent.this.emailSubmitViewModelProvider.get();
            }
        }

        public final class EmailChooserInjectorFactory implements EmailChooserFragmentSubcomponent.Factory {
            public EmailChooserInjectorFactory() {}

            @Override
            public AndroidInjector create(Object instance) {
                EmailChooserFragment fragment = (EmailChooserFragment) instance;
                // Null is rejected with NullPointerException, so the injector never gets a null
                // fragment.
                if (fragment == null) {
                    throw new NullPointerException();
                }
                return new EmailChooserInjector(fragment);
            }
        }

        public final class WelcomeFragmentInjector implements WelcomeFragmentSubcomponent {
            public WelcomeFragmentInjector(WelcomeFragment fragment) {}

            @Override
            public void inject(Object instance) {
                // A fragment of another type fails this cast with ClassCastException.
                WelcomeFragment fragment = (WelcomeFragment) instance;
                fragment.androidInjector = AppModuleComponent.this.fragmentInjector();
                fragment.viewModel = AppModuleComponent.this.welcomeViewModelProvider.get();
            }
        }

        public final class WelcomeFragmentInjectorFactory implements WelcomeFragmentSubcomponent.Factory {
            public WelcomeFragmentInjectorFactory() {}

            @Override
            public AndroidInjector create(Object instance) {
                WelcomeFragment fragment = (WelcomeFragment) instance;
                if (fragment == null) {
                    throw new NullPointerException();
                }
                return new WelcomeFragmentInjector(fragment);
            }
        }

        public final class SubmitCredentialsFragmentInjector implements SubmitCredentialsFragmentSubcomponent {
            public SubmitCredentialsFragmentInjector(SubmitCredentialsFragment fragment) {}

            @Override
            public void inject(Object instance) {
                SubmitCredentialsFragment fragment = (SubmitCredentialsFragment) instance;
                fragment.androidInjector = AppModuleComponent.this.fragmentInjector();
                // This fragment's view model comes from historyCacheProvider; each fragment below
                // draws from its own provider.
                fragment.viewModel = AppModuleComponent.this.historyCacheProvider.get();
            }
        }

        public final class SubmitCredentialsFragmentInjectorFactory implements SubmitCredentialsFragmentSubcomponent.Factory {
            public SubmitCredentialsFragmentInjectorFactory() {}

            @Override
            public AndroidInjector create(Object instance) {
                SubmitCredentialsFragment fragment = (SubmitCredentialsFragment) instance;
                if (fragment == null) {
                    throw new NullPointerException();
                }
                return new SubmitCredentialsFragmentInjector(fragment);
            }
        }

        public final class RegisterOrLogInFragmentInjector implements RegisterOrLogInFragmentSubcomponent {
            public RegisterOrLogInFragmentInjector(RegisterOrLogInFragment fragment) {}

            @Override
            public void inject(Object instance) {
                RegisterOrLogInFragment fragment = (RegisterOrLogInFragment) instance;
                fragment.androidInjector = AppModuleComponent.this.fragmentInjector();
                fragment.viewModel = AppModuleComponent.this.dialogCacheProvider.get();
            }
        }

        public final class RegisterOrLogInFragmentInjectorFactory implements RegisterOrLogInFragmentSubcomponent.Factory {
            public RegisterOrLogInFragmentInjectorFactory() {}

            @Override
            public AndroidInjector create(Object instance) {
                RegisterOrLogInFragment fragment = (RegisterOrLogInFragment) instance;
                if (fragment == null) {
                    throw new NullPointerException();
                }
                return new RegisterOrLogInFragmentInjector(fragment);
            }
        }

        public final class RegistrationTypeSelectFragmentInjector implements RegistrationTypeSelectFragmentSubcomponent {
            public RegistrationTypeSelectFragmentInjector(RegistrationTypeSelectFragment fragment) {}

            @Override
            public void inject(Object instance) {
                RegistrationTypeSelectFragment fragment = (RegistrationTypeSelectFragment) instance;
                fragment.androidInjector = AppModuleComponent.this.fragmentInjector();
                fragment.viewModel = AppModuleComponent.this.listCacheProvider.get();
            }
        }

        public final class RegistrationTypeSelectFragmentInjectorFactory implements RegistrationTypeSelectFragmentSubcomponent.Factory {
            public RegistrationTypeSelectFragmentInjectorFactory() {}

            @Override
            public AndroidInjector create(Object instance) {
                RegistrationTypeSelectFragment fragment = (RegistrationTypeSelectFragment) instance;
                if (fragment == null) {
                    throw new NullPointerException();
                }
                return new RegistrationTypeSelectFragmentInjector(fragment);
            }
        }
    }

    /**
     * Builder for the registration subcomponent. stateHolder may be set before build to supply the
     * module.
     */
    public final class FragmentSubcomponentBuilder implements RegistrationComponent.Builder {
        public RegistrationFactory stateHolder;

        public FragmentSubcomponentBuilder() {}

        // The module is created on first build when none was supplied.
        public Object build() {
            // After the first build, later calls reuse this RegistrationFactory. Every component
            // built from one builder therefore shares one module instance.
            if (stateHolder == null) {
                stateHolder = new RegistrationFactory();
            }
            // Each call returns a new AppModuleComponent, even when the module is shared.
            return new AppModuleComponent(stateHolder);
        }
    }
}
