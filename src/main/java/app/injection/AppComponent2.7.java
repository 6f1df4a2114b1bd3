package app.injection;

import com.welrira.Application;
import com.welrira.ui.activity.core.RegulatoryActivity;
import com.welrira.ui.activity.core.SettingChangeActivity;
import com.welrira.ui.activity.core.SimpleWebViewActivity;
import com.welrira.ui.activity.core.TelematicsActivity;
import com.welrira.ui.activity.core.WiFiControlSupportActivity;
import com.welrira.ui.activity.marketing.MarketingActivity;
import com.welrira.ui.activity.menus.settings.MyConsentsActivity;
import com.welrira.ui.activity.menus.settings.MyCtAgreementActivity;
import com.welrira.ui.activity.menus.settings.SettingsDialogLauncherActivity;
import com.welrira.ui.activity.menus.settings.VoiceNotesActivity;
import com.welrira.ui.activity.menus.stats.PzuStatsActivity;
import com.welrira.ui.activity.menus.stats.UBIStatsActivity;
import com.welrira.ui.activity.misc.AboutProgramActivity;
import com.welrira.ui.activity.misc.ShortcutsHandlerActivity;
import com.welrira.ui.activity.registration.BrandRegistrationActivity;
import com.welrira.ui.activity.registration.SSOLoginActivity;
import com.welrira.ui.activity.registration.TMobileNaviWizardEntryPoint;
import app.injection.client.Client;
import app.injection.data.DataFactory;
import app.manager.SectionRouteController;
import app.preferences.DefaultPreferences;
import app.map.tiles.request.TileObserver;
import app.ui2.ReportSender;
import app.ar.ui.ArLauncherActivity;
import app.debug.locations.LocationsActivity;
import app.profile.account.EmailProfileActivity;
import app.listing.EulaPurchaseActivity;
import app.injection.ui.activity.listing.IconProviderActivity;
import app.listing.LegalDocumentActivity;
import app.injection.ui.activity.listing.ListingActivity;
import app.listing.SsoWebActivity;
import app.injection.ui.activity.options.OptionsActivity;
import app.registration.wizard.GhostRegistrationActivity;
import app.registration.wizard.RegistrationWizardActivity;
import app.registration.wizard.RegulatoryFlowActivity;
import app.injection.ui.activity.time.Clock;
import app.core.service.GpsPositionProvider;
import dagger.android.AndroidInjector;
import javax.inject.Provider;

/**
 * Application component: members injectors and injector factories for the activities.
 */
public final class AppComponent2 implements app.injection.AppComponent {

    /**
     * Fixed when the component is built; it is the only field here that cannot be reassigned
     * afterwards.
     */
    public final Application application;
    /**
     * The Provider fields are public and mutable. Each must be set before any injector that reads
     * it runs, because calling get() on a null field throws a NullPointerException.
     */
    public Provider<MainMenuActivitySubcomponent.Factory> mainMenuProvider;
    public Provider<InAppPurchasePremiumServiceSubcomponent.Factory> premiumServiceProvider;
    public Provider<StatsDetailsActivitySubcomponent.Factory> statsDetailsProvider;
    public Provider<TMobileNaviWizardEntryPointSubcomponent.Factory> tMobileWizardProvider;
    public Provider<PzuStatsActivitySubcomponent.Factory> pzuStatsProvider;
    public Provider<ServiceDetailsActivitySubcomponent.Factory> serviceDetailsProvider;
    public Provider<IntentsHandlerActivitySubcomponent.Factory> dialogProvider;
    public Provider<ReportSender> reportSenderProvider;
    /**
     * Every members injector in this class reads dataFactoryProvider, clientProvider and
     * clockProvider. These three must therefore be assigned before any activity is injected.
     */
    public Provider<DataFactory> dataFactoryProvider;
    public Provider<Client> clientProvider;
    public Provider<Clock> clockProvider;
    public Provider<GpsPositionProvider> stateProvider;
    public Provider<SectionRouteController> sectionRouteControllerProvider;
    public Provider<DefaultPreferences> preferencesProvider;
    public Provider<TileObserver> tileObserverProvider;

    /**
     * An inner class rather than a static one, so each instance is tied to the enclosing
     * component. It reads the component's providers when inject runs, not when it is constructed,
     * so a provider swapped in between is the one used.
     */
    public final class ListingActivityMembersInjector implements ListingActivitySubcomponent {
        public ListingActivityMembersInjector(ListingActivity listingActivity) {
        }

        /**
         * Writes the activity's fields in a fixed order. An argument of another type throws
         * ClassCastException before any field is touched. If a provider throws part-way through,
         * the fields already written stay set and the later ones keep their previous values.
         */
        @Override
        public void inject(Object obj) {
            ListingActivity listingActivity = (ListingActivity) obj;
            // Both fragment providers come from component methods, so they are fetched again on
            // every injection rather than read from a Provider field.
            listingActivity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            listingActivity.fragmentProvider = AppComponent2.this.fragmentProvider();
            // get() is called once per injection. Whether two activities receive the same instance
            // depends on how the provider is bound, not on this code.
            listingActivity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            listingActivity.client = AppComponent2.this.clientProvider.get();
            listingActivity.clock = AppComponent2.this.clockProvider.get();
        }
    }

    /**
     * Factory for the locations screen's injector. It returns a new injector per activity and
     * keeps no state of its own.
     */
    public final class LocationsActivityFactory implements LocationsActivitySubcomponent.Factory {
        public LocationsActivityFactory(ComponentAccess access) {
        }

        /**
         * Casting null succeeds in Java, so the explicit check is what makes a null activity fail
         * here instead of producing an injector.
         */
        @Override
        public AndroidInjector create(Object obj) {
            // A wrong type fails at this cast with ClassCastException; only null gets past it to
            // the check below.
            LocationsActivity locationsActivity = (LocationsActivity) obj;
            if (locationsActivity != null) {
                return new LocationsActivityMembersInjector(locationsActivity);
            }
            // Thrown without a message; callers see a bare NullPointerException for a null
            // activity.
            throw new NullPointerException();
        }
    }

    /**
     * Same contract as the other factories: one new injector per non-null activity, and
     * NullPointerException for null.
     */
    public final class EmailProfileActivityFactory implements EmailProfileActivitySubcomponent.Factory {
        public EmailProfileActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(Object obj) {
            EmailProfileActivity emailProfileActivity = (EmailProfileActivity) obj;
            if (emailProfileActivity != null) {
                return new EmailProfileActivityMembersInjector(emailProfileActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Sets the five common fields, then session. The session value is taken from
     * analyticsManagerProvider, the same provider that fills tracker, presenter and
     * registrationService in other injectors here. Changing that binding affects all of them.
     */
    public final class SsoWebActivityMembersInjector implements SsoWebActivitySubcomponent {
        public SsoWebActivityMembersInjector(SsoWebActivity ssoWebActivity) {
        }

        /**
         * Casts first, so a mismatched argument fails before any field is set.
         */
        @Override
        public void inject(Object obj) {
            SsoWebActivity ssoWebActivity = (SsoWebActivity) obj;
            ssoWebActivity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            ssoWebActivity.fragmentProvider = AppComponent2.this.fragmentProvider();
            ssoWebActivity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            ssoWebActivity.client = AppComponent2.this.clientProvider.get();
            ssoWebActivity.clock = AppComponent2.this.clockProvider.get();
            // Runs last, so analyticsManagerProvider must be set in addition to the three common
            // providers. If it is null, the earlier five fields are already written when the
            // NullPointerException is thrown.
            ssoWebActivity.session = AppComponent2.this.analyticsManagerProvider.get();
        }
    }

    /**
     * Like the common injectors, plus a tracker taken from analyticsManagerProvider.
     */
    public final class RegulatoryFlowActivityMembersInjector implements RegulatoryFlowActivitySubcomponent {
        public RegulatoryFlowActivityMembersInjector(RegulatoryFlowActivity regulatoryFlowActivity) {
        }

        /**
         * Field order matters only when a provider fails: everything before the failing get()
         * stays assigned.
         */
        @Override
        public void inject(Object obj) {
            RegulatoryFlowActivity regulatoryFlowActivity = (RegulatoryFlowActivity) obj;
            regulatoryFlowActivity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            regulatoryFlowActivity.fragmentProvider = AppComponent2.this.fragmentProvider();
            regulatoryFlowActivity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            regulatoryFlowActivity.client = AppComponent2.this.clientProvider.get();
            regulatoryFlowActivity.clock = AppComponent2.this.clockProvider.get();
            // Depends on analyticsManagerProvider being set; the common fields are written before
            // it.
            regulatoryFlowActivity.tracker = AppComponent2.this.analyticsManagerProvider.get();
        }
    }

    /**
     * Writes only the five common fields, with the same order and failure behaviour as the listing
     * injector.
     */
    public final class IconProviderActivityMembersInjector implements IconProviderActivitySubcomponent {
        public IconProviderActivityMembersInjector(IconProviderActivity iconProviderActivity) {
        }

        @Override
        public void inject(Object obj) {
            IconProviderActivity iconProviderActivity = (IconProviderActivity) obj;
            iconProviderActivity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            iconProviderActivity.fragmentProvider = AppComponent2.this.fragmentProvider();
            iconProviderActivity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            iconProviderActivity.client = AppComponent2.this.clientProvider.get();
            iconProviderActivity.clock = AppComponent2.this.clockProvider.get();
        }
    }

    /**
     * Injects the five common fields into the consents screen and needs no provider beyond the
     * shared three.
     */
    public final class MyConsentsActivityMembersInjector implements MyConsentsActivitySubcomponent {
        public MyConsentsActivityMembersInjector(MyConsentsActivity myConsentsActivity) {
        }

        @Override
        public void inject(Object obj) {
            MyConsentsActivity myConsentsActivity = (MyConsentsActivity) obj;
            myConsentsActivity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            myConsentsActivity.fragmentProvider = AppComponent2.this.fragmentProvider();
            myConsentsActivity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            myConsentsActivity.client = AppComponent2.this.clientProvider.get();
            myConsentsActivity.clock = AppComponent2.this.clockProvider.get();
        }
    }

    /**
     * Injects the five common fields; it is paired with the factory below.
     */
    public final class AboutProgramActivityMembersInjector implements AboutProgramActivitySubcomponent {
        public AboutProgramActivityMembersInjector(AboutProgramActivity aboutProgramActivity) {
        }

        @Override
        public void inject(Object obj) {
            AboutProgramActivity aboutProgramActivity = (AboutProgramActivity) obj;
            aboutProgramActivity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            aboutProgramActivity.fragmentProvider = AppComponent2.this.fragmentProvider();
            aboutProgramActivity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            aboutProgramActivity.client = AppComponent2.this.clientProvider.get();
            aboutProgramActivity.clock = AppComponent2.this.clockProvider.get();
        }
    }

    /**
     * Builds the injector above. The activity must be non-null and of the exact expected type, or
     * create throws.
     */
    public final class AboutProgramActivityFactory implements AboutProgramActivitySubcomponent.Factory {
        public AboutProgramActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(Object obj) {
            AboutProgramActivity aboutProgramActivity = (AboutProgramActivity) obj;
            if (aboutProgramActivity != null) {
                return new AboutProgramActivityMembersInjector(aboutProgramActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Writes only the five common fields into the legal document screen.
     */
    public final class LegalDocumentActivityMembersInjector implements LegalDocumentActivitySubcomponent {
        public LegalDocumentActivityMembersInjector(LegalDocumentActivity legalDocumentActivity) {
        }

        @Override
        public void inject(Object obj) {
            LegalDocumentActivity legalDocumentActivity = (LegalDocumentActivity) obj;
            legalDocumentActivity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            legalDocumentActivity.fragmentProvider = AppComponent2.this.fragmentProvider();
            legalDocumentActivity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            legalDocumentActivity.client = AppComponent2.this.clientProvider.get();
            legalDocumentActivity.clock = AppComponent2.this.clockProvider.get();
        }
    }

    /**
     * Writes only the five common fields into the stats screen.
     */
    public final class PzuStatsActivityMembersInjector implements PzuStatsActivitySubcomponent {
        public PzuStatsActivityMembersInjector(PzuStatsActivity pzuStatsActivity) {
        }

        @Override
        public void inject(Object obj) {
            PzuStatsActivity pzuStatsActivity = (PzuStatsActivity) obj;
            pzuStatsActivity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            pzuStatsActivity.fragmentProvider = AppComponent2.this.fragmentProvider();
            pzuStatsActivity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            pzuStatsActivity.client = AppComponent2.this.clientProvider.get();
            pzuStatsActivity.clock = AppComponent2.this.clockProvider.get();
        }
    }

    /**
     * Rejects null with NullPointerException and a wrong type with ClassCastException; otherwise
     * it returns a fresh injector.
     */
    public final class PzuStatsActivityFactory implements PzuStatsActivitySubcomponent.Factory {
        public PzuStatsActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(Object obj) {
            PzuStatsActivity pzuStatsActivity = (PzuStatsActivity) obj;
            if (pzuStatsActivity != null) {
                return new PzuStatsActivityMembersInjector(pzuStatsActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Writes only the five common fields into the web view screen.
     */
    public final class SimpleWebViewActivityMembersInjector implements SimpleWebViewActivitySubcomponent {
        public SimpleWebViewActivityMembersInjector(SimpleWebViewActivity simpleWebViewActivity) {
        }

        @Override
        public void inject(Object obj) {
            SimpleWebViewActivity simpleWebViewActivity = (SimpleWebViewActivity) obj;
            simpleWebViewActivity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            simpleWebViewActivity.fragmentProvider = AppComponent2.this.fragmentProvider();
            simpleWebViewActivity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            simpleWebViewActivity.client = AppComponent2.this.clientProvider.get();
            simpleWebViewActivity.clock = AppComponent2.this.clockProvider.get();
        }
    }

    /**
     * Each call returns a new injector, so two activities never share one.
     */
    public final class SimpleWebViewActivityFactory implements SimpleWebViewActivitySubcomponent.Factory {
        public SimpleWebViewActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(Object obj) {
            SimpleWebViewActivity simpleWebViewActivity = (SimpleWebViewActivity) obj;
            if (simpleWebViewActivity != null) {
                return new SimpleWebViewActivityMembersInjector(simpleWebViewActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Writes only the five common fields into the voice notes screen.
     */
    public final class VoiceNotesActivityMembersInjector implements VoiceNotesActivitySubcomponent {
        public VoiceNotesActivityMembersInjector(VoiceNotesActivity voiceNotesActivity) {
        }

        @Override
        public void inject(Object obj) {
            VoiceNotesActivity voiceNotesActivity = (VoiceNotesActivity) obj;
            voiceNotesActivity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            voiceNotesActivity.fragmentProvider = AppComponent2.this.fragmentProvider();
            voiceNotesActivity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            voiceNotesActivity.client = AppComponent2.this.clientProvider.get();
            voiceNotesActivity.clock = AppComponent2.this.clockProvider.get();
        }
    }

    /**
     * Follows the shared factory rule: it checks for null after the cast, then returns a new
     * injector.
     */
    public final class VoiceNotesActivityFactory implements VoiceNotesActivitySubcomponent.Factory {
        public VoiceNotesActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(Object obj) {
            VoiceNotesActivity voiceNotesActivity = (VoiceNotesActivity) obj;
            if (voiceNotesActivity != null) {
                return new VoiceNotesActivityMembersInjector(voiceNotesActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Writes only the five common fields into the settings dialog launcher.
     */
    public final class SettingsDialogLauncherActivityMembersInjector implements SettingsDialogLauncherActivitySubcomponent {
        public SettingsDialogLauncherActivityMembersInjector(SettingsDialogLauncherActivity settingsDialogLauncherActivity) {
        }

        @Override
        public void inject(Object obj) {
            SettingsDialogLauncherActivity settingsDialogLauncherActivity = (SettingsDialogLauncherActivity) obj;
            settingsDialogLauncherActivity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            settingsDialogLauncherActivity.fragmentProvider = AppComponent2.this.fragmentProvider();
            settingsDialogLauncherActivity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            settingsDialogLauncherActivity.client = AppComponent2.this.clientProvider.get();
            settingsDialogLauncherActivity.clock = AppComponent2.this.clockProvider.get();
        }
    }

    /**
     * Creates the launcher's injector; a null activity stops here before any injection can happen.
     */
    public final class SettingsDialogLauncherActivityFactory implements SettingsDialogLauncherActivitySubcomponent.Factory {
        public SettingsDialogLauncherActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(Object obj) {
            SettingsDialogLauncherActivity settingsDialogLauncherActivity = (SettingsDialogLauncherActivity) obj;
            if (settingsDialogLauncherActivity != null) {
                return new SettingsDialogLauncherActivityMembersInjector(settingsDialogLauncherActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Writes only the five common fields into the AR launcher.
     */
    public final class ArLauncherActivityMembersInjector implements ArLauncherActivitySubcomponent {
        public ArLauncherActivityMembersInjector(ArLauncherActivity arLauncherActivity) {
        }

        @Override
        public void inject(Object obj) {
            ArLauncherActivity arLauncherActivity = (ArLauncherActivity) obj;
            arLauncherActivity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            arLauncherActivity.fragmentProvider = AppComponent2.this.fragmentProvider();
            arLauncherActivity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            arLauncherActivity.client = AppComponent2.this.clientProvider.get();
            arLauncherActivity.clock = AppComponent2.this.clockProvider.get();
        }
    }

    /**
     * Creates the AR launcher's injector and rejects null.
     */
    public final class ArLauncherActivityFactory implements ArLauncherActivitySubcomponent.Factory {
        public ArLauncherActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(Object obj) {
            ArLauncherActivity arLauncherActivity = (ArLauncherActivity) obj;
            if (arLauncherActivity != null) {
                return new ArLauncherActivityMembersInjector(arLauncherActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Adds exportIntentProvider to the five common fields.
     */
    public final class ShortcutsHandlerActivityMembersInjector implements ShortcutsHandlerActivitySubcomponent {
        public ShortcutsHandlerActivityMembersInjector(ShortcutsHandlerActivity shortcutsHandlerActivity) {
        }

        /**
         * Requires the component's exportIntentProvider in addition to the shared three, since the
         * last assignment reads it.
         */
        @Override
        public void inject(Object obj) {
            ShortcutsHandlerActivity shortcutsHandlerActivity = (ShortcutsHandlerActivity) obj;
            shortcutsHandlerActivity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            shortcutsHandlerActivity.fragmentProvider = AppComponent2.this.fragmentProvider();
            shortcutsHandlerActivity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            shortcutsHandlerActivity.client = AppComponent2.this.clientProvider.get();
            shortcutsHandlerActivity.clock = AppComponent2.this.clockProvider.get();
            // This is the only injector in this class that reads exportIntentProvider. It is
            // resolved last, so a failure there leaves the five common fields already set.
            shortcutsHandlerActivity.exportIntentProvider = AppComponent2.this.exportIntentProvider.get();
        }
    }

    /**
     * Creates the shortcuts injector; null and wrong-type arguments fail before anything is built.
     */
    public final class ShortcutsHandlerActivityFactory implements ShortcutsHandlerActivitySubcomponent.Factory {
        public ShortcutsHandlerActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(Object obj) {
            ShortcutsHandlerActivity shortcutsHandlerActivity = (ShortcutsHandlerActivity) obj;
            if (shortcutsHandlerActivity != null) {
                return new ShortcutsHandlerActivityMembersInjector(shortcutsHandlerActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Writes only the five common fields into the telematics screen.
     */
    public final class TelematicsActivityMembersInjector implements TelematicsActivitySubcomponent {
        public TelematicsActivityMembersInjector(TelematicsActivity telematicsActivity) {
        }

        @Override
        public void inject(Object obj) {
            TelematicsActivity telematicsActivity = (TelematicsActivity) obj;
            telematicsActivity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            telematicsActivity.fragmentProvider = AppComponent2.this.fragmentProvider();
            telematicsActivity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            telematicsActivity.client = AppComponent2.this.clientProvider.get();
            telematicsActivity.clock = AppComponent2.this.clockProvider.get();
        }
    }

    /**
     * Creates the telematics injector. Null is rejected explicitly because the cast alone would
     * let it through.
     */
    public final class TelematicsActivityFactory implements TelematicsActivitySubcomponent.Factory {
        public TelematicsActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(Object obj) {
            TelematicsActivity telematicsActivity = (TelematicsActivity) obj;
            if (telematicsActivity != null) {
                return new TelematicsActivityMembersInjector(telematicsActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Writes only the five common fields into the UBI stats screen.
     */
    public final class UBIStatsActivityMembersInjector implements UBIStatsActivitySubcomponent {
        public UBIStatsActivityMembersInjector(UBIStatsActivity uBIStatsActivity) {
        }

        @Override
        public void inject(Object obj) {
            UBIStatsActivity uBIStatsActivity = (UBIStatsActivity) obj;
            uBIStatsActivity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            uBIStatsActivity.fragmentProvider = AppComponent2.this.fragmentProvider();
            uBIStatsActivity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            uBIStatsActivity.client = AppComponent2.this.clientProvider.get();
            uBIStatsActivity.clock = AppComponent2.this.clockProvider.get();
        }
    }

    /**
     * Creates the UBI stats injector, with the same null and type rules as the other factories.
     */
    public final class UBIStatsActivityFactory implements UBIStatsActivitySubcomponent.Factory {
        public UBIStatsActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(Object obj) {
            UBIStatsActivity uBIStatsActivity = (UBIStatsActivity) obj;
            if (uBIStatsActivity != null) {
                return new UBIStatsActivityMembersInjector(uBIStatsActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Writes only the five common fields into the options screen.
     */
    public final class OptionsActivityMembersInjector implements OptionsActivitySubcomponent {
        public OptionsActivityMembersInjector(OptionsActivity optionsActivity) {
        }

        @Override
        public void inject(Object obj) {
            OptionsActivity optionsActivity = (OptionsActivity) obj;
            optionsActivity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            optionsActivity.fragmentProvider = AppComponent2.this.fragmentProvider();
            optionsActivity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            optionsActivity.client = AppComponent2.this.clientProvider.get();
            optionsActivity.clock = AppComponent2.this.clockProvider.get();
        }
    }

    /**
     * Creates the options injector; a new one is returned on every call.
     */
    public final class OptionsActivityFactory implements OptionsActivitySubcomponent.Factory {
        public OptionsActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(Object obj) {
            OptionsActivity optionsActivity = (OptionsActivity) obj;
            if (optionsActivity != null) {
                return new OptionsActivityMembersInjector(optionsActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Writes only the five common fields into the setting change screen.
     */
    public final class SettingChangeActivityMembersInjector implements SettingChangeActivitySubcomponent {
        public SettingChangeActivityMembersInjector(SettingChangeActivity settingChangeActivity) {
        }

        @Override
        public void inject(Object obj) {
            SettingChangeActivity settingChangeActivity = (SettingChangeActivity) obj;
            settingChangeActivity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            settingChangeActivity.fragmentProvider = AppComponent2.this.fragmentProvider();
            settingChangeActivity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            settingChangeActivity.client = AppComponent2.this.clientProvider.get();
            settingChangeActivity.clock = AppComponent2.this.clockProvider.get();
        }
    }

    /**
     * Creates the setting change injector and rejects null.
     */
    public final class SettingChangeActivityFactory implements SettingChangeActivitySubcomponent.Factory {
        public SettingChangeActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(Object obj) {
            SettingChangeActivity settingChangeActivity = (SettingChangeActivity) obj;
            if (settingChangeActivity != null) {
                return new SettingChangeActivityMembersInjector(settingChangeActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Writes only the five common fields into the registration wizard.
     */
    public final class RegistrationWizardActivityMembersInjector implements RegistrationWizardActivitySubcomponent {
        public RegistrationWizardActivityMembersInjector(RegistrationWizardActivity registrationWizardActivity) {
        }

        @Override
        public void inject(Object obj) {
            RegistrationWizardActivity registrationWizardActivity = (RegistrationWizardActivity) obj;
            registrationWizardActivity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            registrationWizardActivity.fragmentProvider = AppComponent2.this.fragmentProvider();
            registrationWizardActivity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            registrationWizardActivity.client = AppComponent2.this.clientProvider.get();
            registrationWizardActivity.clock = AppComponent2.this.clockProvider.get();
        }
    }

    /**
     * Creates the wizard's injector; the activity's type is checked by the cast and its presence
     * by the null test.
     */
    public final class RegistrationWizardActivityFactory implements RegistrationWizardActivitySubcomponent.Factory {
        public RegistrationWizardActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(Object obj) {
            RegistrationWizardActivity registrationWizardActivity = (RegistrationWizardActivity) obj;
            if (registrationWizardActivity != null) {
                return new RegistrationWizardActivityMembersInjector(registrationWizardActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Writes only the five common fields into the agreement screen.
     */
    public final class MyCtAgreementActivityMembersInjector implements MyCtAgreementActivitySubcomponent {
        public MyCtAgreementActivityMembersInjector(MyCtAgreementActivity myCtAgreementActivity) {
        }

        @Override
        public void inject(Object obj) {
            MyCtAgreementActivity myCtAgreementActivity = (MyCtAgreementActivity) obj;
            myCtAgreementActivity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            myCtAgreementActivity.fragmentProvider = AppComponent2.this.fragmentProvider();
            myCtAgreementActivity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            myCtAgreementActivity.client = AppComponent2.this.clientProvider.get();
            myCtAgreementActivity.clock = AppComponent2.this.clockProvider.get();
        }
    }

    /**
     * Creates the agreement screen's injector and rejects null.
     */
    public final class MyCtAgreementActivityFactory implements MyCtAgreementActivitySubcomponent.Factory {
        public MyCtAgreementActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(Object obj) {
            MyCtAgreementActivity myCtAgreementActivity = (MyCtAgreementActivity) obj;
            if (myCtAgreementActivity != null) {
                return new MyCtAgreementActivityMembersInjector(myCtAgreementActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Writes only the five common fields into the WiFi control screen.
     */
    public final class WiFiControlSupportActivityMembersInjector implements WiFiControlSupportActivitySubcomponent {
        public WiFiControlSupportActivityMembersInjector(WiFiControlSupportActivity wiFiControlSupportActivity) {
        }

        @Override
        public void inject(Object obj) {
            WiFiControlSupportActivity wiFiControlSupportActivity = (WiFiControlSupportActivity) obj;
            wiFiControlSupportActivity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            wiFiControlSupportActivity.fragmentProvider = AppComponent2.this.fragmentProvider();
            wiFiControlSupportActivity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            wiFiControlSupportActivity.client = AppComponent2.this.clientProvider.get();
            wiFiControlSupportActivity.clock = AppComponent2.this.clockProvider.get();
        }
    }

    /**
     * Creates the WiFi control injector, with the usual null and type rules.
     */
    public final class WiFiControlSupportActivityFactory implements WiFiControlSupportActivitySubcomponent.Factory {
        public WiFiControlSupportActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(Object obj) {
            WiFiControlSupportActivity wiFiControlSupportActivity = (WiFiControlSupportActivity) obj;
            if (wiFiControlSupportActivity != null) {
                return new WiFiControlSupportActivityMembersInjector(wiFiControlSupportActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Writes only the five common fields into the EULA purchase screen.
     */
    public final class EulaPurchaseActivityMembersInjector implements EulaPurchaseActivitySubcomponent {
        public EulaPurchaseActivityMembersInjector(EulaPurchaseActivity eulaPurchaseActivity) {
        }

        @Override
        public void inject(Object obj) {
            EulaPurchaseActivity eulaPurchaseActivity = (EulaPurchaseActivity) obj;
            eulaPurchaseActivity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            eulaPurchaseActivity.fragmentProvider = AppComponent2.this.fragmentProvider();
            eulaPurchaseActivity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            eulaPurchaseActivity.client = AppComponent2.this.clientProvider.get();
            eulaPurchaseActivity.clock = AppComponent2.this.clockProvider.get();
        }
    }

    /**
     * Creates the EULA purchase injector and rejects null.
     */
    public final class EulaPurchaseActivityFactory implements EulaPurchaseActivitySubcomponent.Factory {
        public EulaPurchaseActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(Object obj) {
            EulaPurchaseActivity eulaPurchaseActivity = (EulaPurchaseActivity) obj;
            if (eulaPurchaseActivity != null) {
                return new EulaPurchaseActivityMembersInjector(eulaPurchaseActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Adds registrationService to the five common fields. Its value comes from
     * analyticsManagerProvider.
     */
    public final class BrandRegistrationActivityMembersInjector implements BrandRegistrationActivitySubcomponent {
        public BrandRegistrationActivityMembersInjector(BrandRegistrationActivity brandRegistrationActivity) {
        }

        @Override
        public void inject(Object obj) {
            BrandRegistrationActivity brandRegistrationActivity = (BrandRegistrationActivity) obj;
            brandRegistrationActivity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            brandRegistrationActivity.fragmentProvider = AppComponent2.this.fragmentProvider();
            brandRegistrationActivity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            brandRegistrationActivity.client = AppComponent2.this.clientProvider.get();
            brandRegistrationActivity.clock = AppComponent2.this.clockProvider.get();
            // Written last, so analyticsManagerProvider must be set; if it is null, the earlier
            // fields are already assigned when the exception is thrown.
            brandRegistrationActivity.registrationService = AppComponent2.this.analyticsManagerProvider.get();
        }
    }

    /**
     * Creates the brand registration injector and rejects null.
     */
    public final class BrandRegistrationActivityFactory implements BrandRegistrationActivitySubcomponent.Factory {
        public BrandRegistrationActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(Object obj) {
            BrandRegistrationActivity brandRegistrationActivity = (BrandRegistrationActivity) obj;
            if (brandRegistrationActivity != null) {
                return new BrandRegistrationActivityMembersInjector(brandRegistrationActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Adds a tracker from analyticsManagerProvider to the five common fields.
     */
    public final class GhostRegistrationActivityMembersInjector implements GhostRegistrationActivitySubcomponent {
        public GhostRegistrationActivityMembersInjector(GhostRegistrationActivity ghostRegistrationActivity) {
        }

        @Override
        public void inject(Object obj) {
            GhostRegistrationActivity ghostRegistrationActivity = (GhostRegistrationActivity) obj;
            ghostRegistrationActivity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            ghostRegistrationActivity.fragmentProvider = AppComponent2.this.fragmentProvider();
            ghostRegistrationActivity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            ghostRegistrationActivity.client = AppComponent2.this.clientProvider.get();
            ghostRegistrationActivity.clock = AppComponent2.this.clockProvider.get();
            ghostRegistrationActivity.tracker = AppComponent2.this.analyticsManagerProvider.get();
        }
    }

    /**
     * Creates the ghost registration injector and rejects null.
     */
    public final class GhostRegistrationActivityFactory implements GhostRegistrationActivitySubcomponent.Factory {
        public GhostRegistrationActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(Object obj) {
            GhostRegistrationActivity ghostRegistrationActivity = (GhostRegistrationActivity) obj;
            if (ghostRegistrationActivity != null) {
                return new GhostRegistrationActivityMembersInjector(ghostRegistrationActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Adds presenter to the five common fields. Its value comes from analyticsManagerProvider,
     * just like tracker elsewhere.
     */
    public final class SSOLoginActivityMembersInjector implements SSOLoginActivitySubcomponent {
        public SSOLoginActivityMembersInjector(SSOLoginActivity sSOLoginActivity) {
        }

        @Override
        public void inject(Object obj) {
            SSOLoginActivity sSOLoginActivity = (SSOLoginActivity) obj;
            sSOLoginActivity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            sSOLoginActivity.fragmentProvider = AppComponent2.this.fragmentProvider();
            sSOLoginActivity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            sSOLoginActivity.client = AppComponent2.this.clientProvider.get();
            sSOLoginActivity.clock = AppComponent2.this.clockProvider.get();
            // Needs analyticsManagerProvider to be set. A null provider fails here after the
            // common fields are written.
            sSOLoginActivity.presenter = AppComponent2.this.analyticsManagerProvider.get();
        }
    }

    /**
     * Creates the SSO login injector, with the same null and type rules as the other factories.
     */
    public final class SSOLoginActivityFactory implements SSOLoginActivitySubcomponent.Factory {
        public SSOLoginActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(Object obj) {
            SSOLoginActivity sSOLoginActivity = (SSOLoginActivity) obj;
            if (sSOLoginActivity != null) {
                return new SSOLoginActivityMembersInjector(sSOLoginActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Adds a tracker from analyticsManagerProvider to the five common fields. The
     * tMobileWizardProvider field holds factories of this subcomponent's type.
     */
    public final class TMobileNaviWizardEntryPointMembersInjector implements TMobileNaviWizardEntryPointSubcomponent {
        public TMobileNaviWizardEntryPointMembersInjector(TMobileNaviWizardEntryPoint tMobileNaviWizardEntryPoint) {
        }

        @Override
        public void inject(Object obj) {
            TMobileNaviWizardEntryPoint tMobileNaviWizardEntryPoint = (TMobileNaviWizardEntryPoint) obj;
            tMobileNaviWizardEntryPoint.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            tMobileNaviWizardEntryPoint.fragmentProvider = AppComponent2.this.fragmentProvider();
            tMobileNaviWizardEntryPoint.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            tMobileNaviWizardEntryPoint.client = AppComponent2.this.clientProvider.get();
            tMobileNaviWizardEntryPoint.clock = AppComponent2.this.clockProvider.get();
            tMobileNaviWizardEntryPoint.tracker = AppComponent2.this.analyticsManagerProvider.get();
        }
    }

    /**
     * Creates the wizard entry point injector and rejects null.
     */
    public final class TMobileNaviWizardEntryPointFactory implements TMobileNaviWizardEntryPointSubcomponent.Factory {
        public TMobileNaviWizardEntryPointFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(Object obj) {
            TMobileNaviWizardEntryPoint tMobileNaviWizardEntryPoint = (TMobileNaviWizardEntryPoint) obj;
            if (tMobileNaviWizardEntryPoint != null) {
                return new TMobileNaviWizardEntryPointMembersInjector(tMobileNaviWizardEntryPoint);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Adds a tracker from analyticsManagerProvider to the five common fields.
     */
    public final class RegulatoryActivityMembersInjector implements RegulatoryActivitySubcomponent {
        public RegulatoryActivityMembersInjector(RegulatoryActivity regulatoryActivity) {
        }

        @Override
        public void inject(Object obj) {
            RegulatoryActivity regulatoryActivity = (RegulatoryActivity) obj;
            regulatoryActivity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            regulatoryActivity.fragmentProvider = AppComponent2.this.fragmentProvider();
            regulatoryActivity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            regulatoryActivity.client = AppComponent2.this.clientProvider.get();
            regulatoryActivity.clock = AppComponent2.this.clockProvider.get();
            regulatoryActivity.tracker = AppComponent2.this.analyticsManagerProvider.get();
        }
    }

    /**
     * Creates the regulatory screen injector and rejects null.
     */
    public final class RegulatoryActivityFactory implements RegulatoryActivitySubcomponent.Factory {
        public RegulatoryActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(Object obj) {
            RegulatoryActivity regulatoryActivity = (RegulatoryActivity) obj;
            if (regulatoryActivity != null) {
                return new RegulatoryActivityMembersInjector(regulatoryActivity);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Adds a tracker from analyticsManagerProvider to the five common fields.
     */
    public final class MarketingActivityMembersInjector implements MarketingActivitySubcomponent {
        public MarketingActivityMembersInjector(MarketingActivity marketingActivity) {
        }

        @Override
        public void inject(Object obj) {
            MarketingActivity marketingActivity = (MarketingActivity) obj;
            marketingActivity.supportFragmentProvider = AppComponent2.this.getSupportFragmentProvider();
            marketingActivity.fragmentProvider = AppComponent2.this.fragmentProvider();
            marketingActivity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            marketingActivity.client = AppComponent2.this.clientProvider.get();
            marketingActivity.clock = AppComponent2.this.clockProvider.get();
            marketingActivity.tracker = AppComponent2.this.analyticsManagerProvider.get();
        }
    }

    /**
     * Creates the marketing screen injector; null throws NullPointerException and a wrong type
     * throws ClassCastException.
     */
    public final class MarketingActivityFactory implements MarketingActivitySubcomponent.Factory {
        public MarketingActivityFactory(ComponentAccess access) {
        }

        @Override
        public AndroidInjector create(Object obj) {
            MarketingActivity marketingActivity = (MarketingActivity) obj;
            if (marketingActivity != null) {
                return new MarketingActivityMembersInjector(marketingActivity);
            }
            throw new NullPointerException();
        }
    }
}
