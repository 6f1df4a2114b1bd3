package app.injection;

import android.content.Context;
import app.analytics.LicenseChecker;
import app.analytics2.AnalyticsListener;
import app.domain.Marker;
import app.injection.map.radial.RadialConstants;
import app.map.tiles.request.DiskTileCache;
import app.map.tiles.request.TileObserver;
import app.injection.tiles.radial.RadialProvider;
import app.debug.sounds.SoundDebugActivity;
import app.listing.BaseNavigationActivity;
import app.listing.EulaPurchaseActivity;
import app.listing.WifiWebActivity;
import app.registration.wizard.EmailSelectionActivity;
import app.registration.wizard.EulaRejectActivity;
import app.registration.wizard.EulaRenewalActivity;
import app.registration.wizard.MigrationActivity;
import app.registration.wizard.RegulatoryFlowActivity;
import app.registration.wizard.ServicePurchaseActivity;
import app.registration.wizard.WaitCoverRegistrationActivity;
import app.search2.SearchMarker;
import app.ar.ui.WelcomeActivity;
import com.welrira.Application;
import com.welrira.ui.activity.core.DialogRegulatoryActivity;
import com.welrira.ui.activity.core.RoamingWarningActivity;
import com.welrira.ui.activity.forms.FormActivity;
import com.welrira.ui.activity.map.HUDActivity;
import com.welrira.ui.activity.menus.TwitterTrafficActivity;
import com.welrira.ui.activity.menus.settings.CallForHelpActivity;
import com.welrira.ui.activity.menus.settings.SettingsMapPoisActivity;
import com.welrira.ui.activity.menus.settings.SettingsRestoreDefaultActivity;
import com.welrira.ui.activity.menus.settings.debug.SettingsDebugActivity;
import com.welrira.ui.activity.menus.stats.PzuHtmlHelpActivity;
import com.welrira.ui.activity.misc.AboutProgramActivity;
import com.welrira.ui.activity.misc.AgreementsActivity;
import com.welrira.ui.activity.misc.ServiceTimeDialogLauncherActivity;
import com.welrira.ui.activity.registration.AccountEnterEmailActivity;
import com.welrira.ui.activity.registration.WizardEntryPointActivity;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import lib.core.ui.activity.ActivityResultHelper;

// Application component: creates the members injectors of the app's activities
// and fills their injected fields from the component's providers.
public final class AppComponent2 implements AppComponent {

    /**
     * Set once and never reassigned. All the other fields here are public and mutable.
     */
    public final Application application;
    /**
     * Subcomponent factory providers. They are plain public fields, so whoever builds the
     * component must assign them before any code looks them up.
     */
    public Provider<DialogSubcomponent.Factory> dialogFactoryProvider;
    public Provider<JobSubcomponent.Factory> jobFactoryProvider;
    public Provider<HudMembersSubcomponent.Factory> hudMembersFactoryProvider;
    public Provider<ProgramInfoSubcomponent.Factory> programInfoFactoryProvider;
    public Provider<RouteSubcomponent.Factory> routeFactoryProvider;
    public Provider<IntentsHandlerSubcomponent.Factory> intentsHandlerFactoryProvider;
    public Provider<StorageSubcomponent.Factory> storageFactoryProvider;
    public Provider<HttpConnectionSubcomponent.Factory> httpConnectionFactoryProvider;
    public Provider<ServicePurchaseActivitySubcomponent.Factory> servicePurchaseActivityFactoryProvider;
    public Provider<SettingsMapPoisActivitySubcomponent.Factory> settingsMapPoisActivityFactoryProvider;
    public Provider<PzuHtmlHelpActivitySubcomponent.Factory> pzuHtmlHelpActivityFactoryProvider;
    public Provider<WelcomeActivitySubcomponent.Factory> welcomeActivityFactoryProvider;
    public Provider<EmailSelectionActivitySubcomponent.Factory> emailSelectionActivityFactoryProvider;
    public Provider<LoginSubcomponent.Factory> loginFactoryProvider;
    public Provider<ServicesRightsSubcomponent.Factory> servicesRightsFactoryProvider;
    /**
     * The injectors below are inner classes and read these fields each time inject runs, not when
     * they are built. Reassigning a field changes what later injections receive. A field still
     * null when inject runs makes get() throw NullPointerException partway through, after earlier
     * fields are already set.
     */
    public Provider<Context> contextProvider;
    public Provider<RadialConstants> radialConstantsProvider;
    public Provider<AnalyticsListener> analyticsListenerProvider;
    public Provider<LicenseChecker> licenseCheckerProvider;
    public Provider<Marker> markerProvider;
    public Provider<SearchMarker> searchMarkerProvider;
    public Provider<DiskTileCache> diskTileCacheProvider;
    public Provider<RadialProvider> radialProviderProvider;
    public Provider<TileObserver> tileObserverProvider;

    /**
     * Turns an AccountEnterEmailActivity into an injector for it. The ComponentAccess argument is
     * not kept, so the factory has no state and one instance can serve any number of calls.
     */
    public final class AccountEnterEmailActivityFactory implements AccountEnterEmailActivitySubcomponent.Factory {
        public AccountEnterEmailActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(AccountEnterEmailActivity activity) {
            // A null activity is rejected before any injector is built. Callers get an exception,
            // never a half-made injector.
            if (activity == null) {
                throw new NullPointerException();
            } else {
                // A new injector is returned on every call, so two calls never share one.
                return new AccountEnterEmailActivityInjector(activity);
            }
        }
    }

    /**
     * Same contract as the other factories: null is rejected with NullPointerException, and any
     * other activity gets a fresh EulaRejectActivityInjector.
     */
    public final class EulaRejectActivityFactory implements EulaRejectActivitySubcomponent.Factory {
        public EulaRejectActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(EulaRejectActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new EulaRejectActivityInjector(activity);
            }
        }
    }

    public final class DialogRegulatoryActivityInjector implements DialogRegulatoryActivitySubcomponent {
        /**
         * The activity passed here is not stored. inject writes only into the instance it receives
         * as an argument, so one injector can fill any activity of this type.
         */
        public DialogRegulatoryActivityInjector(DialogRegulatoryActivity dialogRegulatoryActivity) {
        }

        @Override
        public void inject(DialogRegulatoryActivity instance) {
            // Every injector assigns these five fields in this same order. Nothing is rolled back,
            // so if a provider throws, the fields already written stay set and the later ones keep
            // their previous values.
            instance.supportFragmentInjector = getSupportFragmentProvider();
            instance.fragmentInjector = fragmentProvider();
            // get() is called on every injection and the injector keeps no result. Each activity
            // receives whatever the provider returns for that call.
            instance.licenseChecker = licenseCheckerProvider.get();
            instance.marker = markerProvider.get();
            instance.searchMarker = searchMarkerProvider.get();
        }
    }

    public final class EulaPurchaseActivityFactory implements EulaPurchaseActivitySubcomponent.Factory {
        public EulaPurchaseActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(EulaPurchaseActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new EulaPurchaseActivityInjector(activity);
            }
        }
    }

    /**
     * Receives only the five shared fields. No analytics listener and no provider beyond those
     * reads.
     */
    public final class HUDActivityInjector implements HUDActivitySubcomponent {
        public HUDActivityInjector(HUDActivity hudActivity) {
        }

        @Override
        public void inject(HUDActivity instance) {
            instance.supportFragmentInjector = getSupportFragmentProvider();
            instance.fragmentInjector = fragmentProvider();
            instance.licenseChecker = licenseCheckerProvider.get();
            instance.marker = markerProvider.get();
            instance.searchMarker = searchMarkerProvider.get();
        }
    }

    /**
     * Fills an AboutProgramActivity with the five shared fields. AboutProgramFactory is the only
     * place in this class that creates it.
     */
    public final class AboutProgramInjector implements AboutProgramActivitySubcomponent {
        public AboutProgramInjector(AboutProgramActivity aboutProgramActivity) {
        }

        @Override
        public void inject(AboutProgramActivity instance) {
            instance.supportFragmentInjector = getSupportFragmentProvider();
            instance.fragmentInjector = fragmentProvider();
            instance.licenseChecker = licenseCheckerProvider.get();
            instance.marker = markerProvider.get();
            instance.searchMarker = searchMarkerProvider.get();
        }
    }

    /**
     * Keeps nothing from its argument, so the factory carries no state between calls.
     */
    public final class AboutProgramFactory implements AboutProgramActivitySubcomponent.Factory {
        public AboutProgramFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(AboutProgramActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new AboutProgramInjector(activity);
            }
        }
    }

    /**
     * Fills the widest set of fields of any injector in this class: the five shared ones, four
     * more from the component, and a final step through ActivityResultHelper.
     */
    public final class BaseNavigationActivityInjector implements BaseNavigationActivitySubcomponent {
        public BaseNavigationActivityInjector(BaseNavigationActivity baseNavigationActivity) {
        }

        @Override
        public void inject(BaseNavigationActivity instance) {
            instance.supportFragmentInjector = getSupportFragmentProvider();
            instance.fragmentInjector = fragmentProvider();
            instance.licenseChecker = licenseCheckerProvider.get();
            instance.marker = markerProvider.get();
            instance.searchMarker = searchMarkerProvider.get();
            // analyticsListener is also set by the WaitCoverRegistration, RegulatoryFlow,
            // EulaRenewal and Migration injectors. The other injectors here leave it untouched.
            instance.analyticsListener = analyticsListenerProvider.get();
            // Only this injector, among those in this class, sets serviceBindingContract,
            // storageObserver and alertProvider.
            instance.serviceBindingContract = serviceBindingContractProvider.get();
            instance.storageObserver = storageObserverProvider.get();
            instance.alertProvider = alertProviderProvider.get();
            // This runs only after every field above has been assigned on instance, with the value
            // of jobProviderProvider taken at this moment. If it throws, the assignments above
            // remain in place.
            ActivityResultHelper.injectItemMembers(instance, jobProviderProvider.get());
        }
    }

    /**
     * Only the five shared fields are set. The order matters only in that a failing provider stops
     * the later assignments.
     */
    public final class WifiWebActivityInjector implements WifiWebActivitySubcomponent {
        public WifiWebActivityInjector(WifiWebActivity wifiWebActivity) {
        }

        @Override
        public void inject(WifiWebActivity instance) {
            instance.supportFragmentInjector = getSupportFragmentProvider();
            instance.fragmentInjector = fragmentProvider();
            instance.licenseChecker = licenseCheckerProvider.get();
            instance.marker = markerProvider.get();
            instance.searchMarker = searchMarkerProvider.get();
        }
    }

    public final class WifiWebActivityFactory implements WifiWebActivitySubcomponent.Factory {
        public WifiWebActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(WifiWebActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new WifiWebActivityInjector(activity);
            }
        }
    }

    /**
     * Part of the group that also receives analyticsListener, placed after the five shared fields.
     */
    public final class WaitCoverRegistrationActivityInjector implements WaitCoverRegistrationActivitySubcomponent {
        public WaitCoverRegistrationActivityInjector(WaitCoverRegistrationActivity waitCoverRegistrationActivity) {
        }

        @Override
        public void inject(WaitCoverRegistrationActivity instance) {
            instance.supportFragmentInjector = getSupportFragmentProvider();
            instance.fragmentInjector = fragmentProvider();
            instance.licenseChecker = licenseCheckerProvider.get();
            instance.marker = markerProvider.get();
            instance.searchMarker = searchMarkerProvider.get();
            instance.analyticsListener = analyticsListenerProvider.get();
        }
    }

    public final class WaitCoverRegistrationActivityFactory implements WaitCoverRegistrationActivitySubcomponent.Factory {
        public WaitCoverRegistrationActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(WaitCoverRegistrationActivity activity) {
            // Null is rejected here, so the injector constructor never receives null from this
            // factory.
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new WaitCoverRegistrationActivityInjector(activity);
            }
        }
    }

    /**
     * Same field set as WaitCoverRegistrationActivityInjector: the five shared fields plus
     * analyticsListener.
     */
    public final class RegulatoryFlowActivityInjector implements RegulatoryFlowActivitySubcomponent {
        public RegulatoryFlowActivityInjector(RegulatoryFlowActivity regulatoryFlowActivity) {
        }

        @Override
        public void inject(RegulatoryFlowActivity instance) {
            instance.supportFragmentInjector = getSupportFragmentProvider();
            instance.fragmentInjector = fragmentProvider();
            instance.licenseChecker = licenseCheckerProvider.get();
            instance.marker = markerProvider.get();
            instance.searchMarker = searchMarkerProvider.get();
            instance.analyticsListener = analyticsListenerProvider.get();
        }
    }

    public final class RegulatoryFlowActivityFactory implements RegulatoryFlowActivitySubcomponent.Factory {
        public RegulatoryFlowActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(RegulatoryFlowActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new RegulatoryFlowActivityInjector(activity);
            }
        }
    }

    /**
     * Same field set as RegulatoryFlowActivityInjector. A change to one of these four
     * analytics-receiving injectors usually needs the same change in the others.
     */
    public final class EulaRenewalActivityInjector implements EulaRenewalActivitySubcomponent {
        public EulaRenewalActivityInjector(EulaRenewalActivity eulaRenewalActivity) {
        }

        @Override
        public void inject(EulaRenewalActivity instance) {
            instance.supportFragmentInjector = getSupportFragmentProvider();
            instance.fragmentInjector = fragmentProvider();
            instance.licenseChecker = licenseCheckerProvider.get();
            instance.marker = markerProvider.get();
            instance.searchMarker = searchMarkerProvider.get();
            instance.analyticsListener = analyticsListenerProvider.get();
        }
    }

    public final class EulaRenewalActivityFactory implements EulaRenewalActivitySubcomponent.Factory {
        public EulaRenewalActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(EulaRenewalActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new EulaRenewalActivityInjector(activity);
            }
        }
    }

    /**
     * Receives analyticsListener last. If that provider throws, the five shared fields are already
     * set.
     */
    public final class MigrationActivityInjector implements MigrationActivitySubcomponent {
        public MigrationActivityInjector(MigrationActivity migrationActivity) {
        }

        @Override
        public void inject(MigrationActivity instance) {
            instance.supportFragmentInjector = getSupportFragmentProvider();
            instance.fragmentInjector = fragmentProvider();
            instance.licenseChecker = licenseCheckerProvider.get();
            instance.marker = markerProvider.get();
            instance.searchMarker = searchMarkerProvider.get();
            instance.analyticsListener = analyticsListenerProvider.get();
        }
    }

    public final class MigrationActivityFactory implements MigrationActivitySubcomponent.Factory {
        public MigrationActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(MigrationActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new MigrationActivityInjector(activity);
            }
        }
    }

    /**
     * Only the shared fields. Unlike the RegulatoryFlow and Migration injectors, it gets no
     * analyticsListener.
     */
    public final class WizardEntryPointInjector implements WizardEntryPointActivitySubcomponent {
        public WizardEntryPointInjector(WizardEntryPointActivity wizardEntryPointActivity) {
        }

        @Override
        public void inject(WizardEntryPointActivity instance) {
            instance.supportFragmentInjector = getSupportFragmentProvider();
            instance.fragmentInjector = fragmentProvider();
            instance.licenseChecker = licenseCheckerProvider.get();
            instance.marker = markerProvider.get();
            instance.searchMarker = searchMarkerProvider.get();
        }
    }

    public final class WizardEntryPointFactory implements WizardEntryPointActivitySubcomponent.Factory {
        public WizardEntryPointFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(WizardEntryPointActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new WizardEntryPointInjector(activity);
            }
        }
    }

    /**
     * Same five fields as the other plain injectors. No extra dependency is read.
     */
    public final class SoundDebugActivityInjector implements SoundDebugActivitySubcomponent {
        public SoundDebugActivityInjector(SoundDebugActivity soundDebugActivity) {
        }

        @Override
        public void inject(SoundDebugActivity instance) {
            instance.supportFragmentInjector = getSupportFragmentProvider();
            instance.fragmentInjector = fragmentProvider();
            instance.licenseChecker = licenseCheckerProvider.get();
            instance.marker = markerProvider.get();
            instance.searchMarker = searchMarkerProvider.get();
        }
    }

    public final class SoundDebugActivityFactory implements SoundDebugActivitySubcomponent.Factory {
        public SoundDebugActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(SoundDebugActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new SoundDebugActivityInjector(activity);
            }
        }
    }

    /**
     * Adds mapIntentFactory after the five shared fields, so those are already in place if
     * bleProvider throws.
     */
    public final class SettingsDebugInjector implements SettingsDebugActivitySubcomponent {
        public SettingsDebugInjector(SettingsDebugActivity settingsDebugActivity) {
        }

        @Override
        public void inject(SettingsDebugActivity instance) {
            instance.supportFragmentInjector = getSupportFragmentProvider();
            instance.fragmentInjector = fragmentProvider();
            instance.licenseChecker = licenseCheckerProvider.get();
            instance.marker = markerProvider.get();
            instance.searchMarker = searchMarkerProvider.get();
            // mapIntentFactory is taken from bleProvider, the same provider FormActivityInjector
            // uses for formSource. Changing what that provider returns affects both activities.
            instance.mapIntentFactory = bleProvider.get();
        }
    }

    public final class SettingsDebugFactory implements SettingsDebugActivitySubcomponent.Factory {
        public SettingsDebugFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(SettingsDebugActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new SettingsDebugInjector(activity);
            }
        }
    }

    /**
     * EmailSelectionActivity receives only the shared fields, even though its factory provider
     * sits among the component fields above.
     */
    public final class EmailSelectionActivityInjector implements EmailSelectionActivitySubcomponent {
        public EmailSelectionActivityInjector(EmailSelectionActivity emailSelectionActivity) {
        }

        @Override
        public void inject(EmailSelectionActivity instance) {
            instance.supportFragmentInjector = getSupportFragmentProvider();
            instance.fragmentInjector = fragmentProvider();
            instance.licenseChecker = licenseCheckerProvider.get();
            instance.marker = markerProvider.get();
            instance.searchMarker = searchMarkerProvider.get();
        }
    }

    public final class EmailSelectionActivityFactory implements EmailSelectionActivitySubcomponent.Factory {
        public EmailSelectionActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(EmailSelectionActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new EmailSelectionActivityInjector(activity);
            }
        }
    }

    /**
     * Only the five shared fields are assigned.
     */
    public final class WelcomeActivityInjector implements WelcomeActivitySubcomponent {
        public WelcomeActivityInjector(WelcomeActivity welcomeActivity) {
        }

        @Override
        public void inject(WelcomeActivity instance) {
            instance.supportFragmentInjector = getSupportFragmentProvider();
            instance.fragmentInjector = fragmentProvider();
            instance.licenseChecker = licenseCheckerProvider.get();
            instance.marker = markerProvider.get();
            instance.searchMarker = searchMarkerProvider.get();
        }
    }

    public final class WelcomeActivityFactory implements WelcomeActivitySubcomponent.Factory {
        public WelcomeActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(WelcomeActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new WelcomeActivityInjector(activity);
            }
        }
    }

    /**
     * Fills ServiceTimeDialogLauncherActivity. ServiceTimeDialogFactory is the only place in this
     * class that creates it.
     */
    public final class ServiceTimeDialogInjector implements ServiceTimeDialogLauncherActivitySubcomponent {
        public ServiceTimeDialogInjector(ServiceTimeDialogLauncherActivity serviceTimeDialogLauncherActivity) {
        }

        @Override
        public void inject(ServiceTimeDialogLauncherActivity instance) {
            instance.supportFragmentInjector = getSupportFragmentProvider();
            instance.fragmentInjector = fragmentProvider();
            instance.licenseChecker = licenseCheckerProvider.get();
            instance.marker = markerProvider.get();
            instance.searchMarker = searchMarkerProvider.get();
        }
    }

    public final class ServiceTimeDialogFactory implements ServiceTimeDialogLauncherActivitySubcomponent.Factory {
        public ServiceTimeDialogFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(ServiceTimeDialogLauncherActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new ServiceTimeDialogInjector(activity);
            }
        }
    }

    /**
     * Adds formSource as a sixth field, after the shared five.
     */
    public final class FormActivityInjector implements FormActivitySubcomponent {
        public FormActivityInjector(FormActivity formActivity) {
        }

        @Override
        public void inject(FormActivity instance) {
            instance.supportFragmentInjector = getSupportFragmentProvider();
            instance.fragmentInjector = fragmentProvider();
            instance.licenseChecker = licenseCheckerProvider.get();
            instance.marker = markerProvider.get();
            instance.searchMarker = searchMarkerProvider.get();
            // formSource comes from bleProvider, which SettingsDebugInjector also reads for
            // mapIntentFactory.
            instance.formSource = bleProvider.get();
        }
    }

    public final class FormActivityFactory implements FormActivitySubcomponent.Factory {
        public FormActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(FormActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new FormActivityInjector(activity);
            }
        }
    }

    /**
     * Only the five shared fields are assigned.
     */
    public final class TwitterTrafficInjector implements TwitterTrafficActivitySubcomponent {
        public TwitterTrafficInjector(TwitterTrafficActivity twitterTrafficActivity) {
        }

        @Override
        public void inject(TwitterTrafficActivity instance) {
            instance.supportFragmentInjector = getSupportFragmentProvider();
            instance.fragmentInjector = fragmentProvider();
            instance.licenseChecker = licenseCheckerProvider.get();
            instance.marker = markerProvider.get();
            instance.searchMarker = searchMarkerProvider.get();
        }
    }

    public final class TwitterTrafficFactory implements TwitterTrafficActivitySubcomponent.Factory {
        public TwitterTrafficFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(TwitterTrafficActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new TwitterTrafficInjector(activity);
            }
        }
    }

    /**
     * Only the five shared fields are assigned.
     */
    public final class RoamingWarningInjector implements RoamingWarningActivitySubcomponent {
        public RoamingWarningInjector(RoamingWarningActivity roamingWarningActivity) {
        }

        @Override
        public void inject(RoamingWarningActivity instance) {
            instance.supportFragmentInjector = getSupportFragmentProvider();
            instance.fragmentInjector = fragmentProvider();
            instance.licenseChecker = licenseCheckerProvider.get();
            instance.marker = markerProvider.get();
            instance.searchMarker = searchMarkerProvider.get();
        }
    }

    public final class RoamingWarningFactory implements RoamingWarningActivitySubcomponent.Factory {
        public RoamingWarningFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(RoamingWarningActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new RoamingWarningInjector(activity);
            }
        }
    }

    /**
     * Only the five shared fields are assigned. It is created by PzuHelpFactory, whose name
     * differs from the injector's.
     */
    public final class PzuHtmlHelpInjector implements PzuHtmlHelpActivitySubcomponent {
        public PzuHtmlHelpInjector(PzuHtmlHelpActivity pzuHtmlHelpActivity) {
        }

        @Override
        public void inject(PzuHtmlHelpActivity instance) {
            instance.supportFragmentInjector = getSupportFragmentProvider();
            instance.fragmentInjector = fragmentProvider();
            instance.licenseChecker = licenseCheckerProvider.get();
            instance.marker = markerProvider.get();
            instance.searchMarker = searchMarkerProvider.get();
        }
    }

    /**
     * Named differently from the injector it builds, but the contract is the same: null throws,
     * anything else gets a new PzuHtmlHelpInjector.
     */
    public final class PzuHelpFactory implements PzuHtmlHelpActivitySubcomponent.Factory {
        public PzuHelpFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(PzuHtmlHelpActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new PzuHtmlHelpInjector(activity);
            }
        }
    }

    /**
     * Only the five shared fields are assigned.
     */
    public final class SettingsMapPoisInjector implements SettingsMapPoisActivitySubcomponent {
        public SettingsMapPoisInjector(SettingsMapPoisActivity settingsMapPoisActivity) {
        }

        @Override
        public void inject(SettingsMapPoisActivity instance) {
            instance.supportFragmentInjector = getSupportFragmentProvider();
            instance.fragmentInjector = fragmentProvider();
            instance.licenseChecker = licenseCheckerProvider.get();
            instance.marker = markerProvider.get();
            instance.searchMarker = searchMarkerProvider.get();
        }
    }

    public final class SettingsMapPoisFactory implements SettingsMapPoisActivitySubcomponent.Factory {
        public SettingsMapPoisFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(SettingsMapPoisActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new SettingsMapPoisInjector(activity);
            }
        }
    }

    /**
     * Only the five shared fields are assigned.
     */
    public final class CallForHelpInjector implements CallForHelpActivitySubcomponent {
        public CallForHelpInjector(CallForHelpActivity callForHelpActivity) {
        }

        @Override
        public void inject(CallForHelpActivity instance) {
            instance.supportFragmentInjector = getSupportFragmentProvider();
            instance.fragmentInjector = fragmentProvider();
            instance.licenseChecker = licenseCheckerProvider.get();
            instance.marker = markerProvider.get();
            instance.searchMarker = searchMarkerProvider.get();
        }
    }

    public final class CallForHelpFactory implements CallForHelpActivitySubcomponent.Factory {
        public CallForHelpFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(CallForHelpActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new CallForHelpInjector(activity);
            }
        }
    }

    /**
     * Only the five shared fields are assigned.
     */
    public final class AgreementsInjector implements AgreementsActivitySubcomponent {
        public AgreementsInjector(AgreementsActivity agreementsActivity) {
        }

        @Override
        public void inject(AgreementsActivity instance) {
            instance.supportFragmentInjector = getSupportFragmentProvider();
            instance.fragmentInjector = fragmentProvider();
            instance.licenseChecker = licenseCheckerProvider.get();
            instance.marker = markerProvider.get();
            instance.searchMarker = searchMarkerProvider.get();
        }
    }

    public final class AgreementsFactory implements AgreementsActivitySubcomponent.Factory {
        public AgreementsFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(AgreementsActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new AgreementsInjector(activity);
            }
        }
    }

    /**
     * Only the five shared fields are assigned. Its factory provider is held in
     * servicePurchaseActivityFactoryProvider above.
     */
    public final class ServicePurchaseActivityInjector implements ServicePurchaseActivitySubcomponent {
        public ServicePurchaseActivityInjector(ServicePurchaseActivity servicePurchaseActivity) {
        }

        @Override
        public void inject(ServicePurchaseActivity instance) {
            instance.supportFragmentInjector = getSupportFragmentProvider();
            instance.fragmentInjector = fragmentProvider();
            instance.licenseChecker = licenseCheckerProvider.get();
            instance.marker = markerProvider.get();
            instance.searchMarker = searchMarkerProvider.get();
        }
    }

    public final class ServicePurchaseActivityFactory implements ServicePurchaseActivitySubcomponent.Factory {
        public ServicePurchaseActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(ServicePurchaseActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new ServicePurchaseActivityInjector(activity);
            }
        }
    }

    /**
     * Only the five shared fields are assigned. SettingsRestoreDefaultFactory is the only place in
     * this class that creates it.
     */
    public final class SettingsRestoreDefaultInjector implements SettingsRestoreDefaultActivitySubcomponent {
        public SettingsRestoreDefaultInjector(SettingsRestoreDefaultActivity settingsRestoreDefaultActivity) {
        }

        @Override
        public void inject(SettingsRestoreDefaultActivity instance) {
            instance.supportFragmentInjector = getSupportFragmentProvider();
            instance.fragmentInjector = fragmentProvider();
            instance.licenseChecker = licenseCheckerProvider.get();
            instance.marker = markerProvider.get();
            instance.searchMarker = searchMarkerProvider.get();
        }
    }

    public final class SettingsRestoreDefaultFactory implements SettingsRestoreDefaultActivitySubcomponent.Factory {
        public SettingsRestoreDefaultFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(SettingsRestoreDefaultActivity activity) {
            // As in every factory here, the null check comes first. Passing null always throws,
            // and a non-null activity always yields a new injector.
            if (activity == null) {
                throw new NullPointerException();
            } else {
                return new SettingsRestoreDefaultInjector(activity);
            }
        }
    }
}
