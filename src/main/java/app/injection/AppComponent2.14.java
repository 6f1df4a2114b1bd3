package app.injection;

import app.registration.AuthListenerFactory;
import app.registration.AuthorizationFactory;
import app.registration.ClientFactory;
import app.registration.ConfigProvider;
import app.registration.CredentialsFactory;
import app.injection.registration.CredentialsFragmentInjector;
import app.injection.registration.EmailSubmitFragmentInjector;
import app.registration.GoogleSignInHandler;
import app.registration.HandlerFactory;
import app.registration.HandlerProvider;
import app.registration.LoginProvider;
import app.registration.NotifierProvider;
import app.injection.registration.PasswordPolicy;
import app.registration.PasswordProvider;
import app.injection.registration.PermissionDialogFragmentInjector;
import app.registration.PreferencesFactory;
import app.injection.registration.ProposeRegistrationDialogFragmentInjector;
import app.injection.registration.RegisterOrLoginFragmentInjector;
import app.registration.navigation.RegistrationActivityHandler;
import app.injection.registration.RegistrationComponent;
import app.injection.registration.RegistrationFactory;
import app.injection.registration.RegistrationFragmentInjector;
import app.registration.RegistrationProvider;
import app.injection.registration.RegistrationTypeSelectFragmentInjector;
import app.registration.ServiceProvider;
import app.registration.ServiceRequestProvider;
import app.registration.SessionProviderFactory;
import app.registration.SignInHandlerProvider;
import app.registration.StorageProvider;
import app.registration.UserProvider;
import app.registration.ValidatorProvider;
import app.injection.registration.WelcomeFactory;
import app.injection.registration.WelcomeFragmentInjector;
import app.registration.form.RegistrationFormTag;
import app.registration.FacebookLoginHandler;
import app.registration.navigation.RegistrationTag;
import app.registration.navigation.ResultListenerRegistry;
import app.registration2.EmailSubmitViewModel;
import app.registration2.PermissionDialogData;
import app.registration2.ProposeRegistrationDialogViewModel;
import app.registration2.RegisterOrLogInViewModel;
import app.registration.contract.RegistrationActionListener;
import app.registration2.RegistrationBackgroundViewModel;
import app.registration2.RegistrationViewModel;
import app.registration2.WelcomeViewModel;
import app.registration.contract.RegistrationStateProvider;
import app.registration2.RegistrationTypeSelectViewModel;
import app.registration.contract.RegistrationView;
import app.injection.sync.tasks.SyncScheduler;
import app.injection.ui.screens.details.DetailsFragment;
import app.listing.EulaPurchaseActivity;
import app.listing.LegalDocumentActivity;
import app.injection.ui.screens.map.DetailsFragmentInjector;
import app.map.di.MapComponent;
import app.map.mvvm.MapFragment;
import app.injection.MapFragmentInjector;
import app.map.di.MapModule;
import app.injection.ui.screens.map.MapOverlayFragmentInjector;
import app.injection.ui.screens.map.MessagesFragmentInjector;
import app.injection.ui.screens.map.NavigationPanelFragmentInjector;
import app.injection.ui.screens.map.RoutePanelFragmentInjector;
import app.injection.ui.screens.map.SearchFragmentInjector;
import app.injection.ui.screens.map.SpeedLimitFragmentInjector;
import app.injection.ui.screens.map.SpeedometerFragmentInjector;
import app.injection.ui.screens.map.panels.MapOverlayFragment;
import app.injection.ui.screens.map.panels.NavigationPanelFragment;
import app.injection.ui.screens.map.panels.RoutePanelFragment;
import app.injection.ui.screens.map.panels.SpeedLimitFragment;
import app.injection.ui.screens.map.panels.SpeedViewModel;
import app.map.mvvm.SpeedometerFragment;
import app.injection.ui.screens.messages.MessagesFragment;
import app.injection.ui.screens.search.SearchFragment;
import app.registration.wizard.RegulatoryFlowActivity;
import com.welrira.Application;
import com.welrira.ui.activity.misc.AboutProgramActivity;
import com.welrira.ui.activity.registration.AccountEnterEmailActivity;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import javax.inject.Provider;

// Injector factories and members injectors for activities and their fragment subcomponents.
public final class AppComponent2 implements AppComponent {
    public final Application application;
    public Provider<StartupActivityInjector.StartupActivityInjectorBuilder> startupActivityInjectorBuilderProvider;
    public Provider<PreferencesActivityInjector.PreferencesActivityInjectorBuilder> preferencesActivityInjectorBuilderProvider;
    public Provider<FeedbackActivityInjector.FeedbackActivityInjectorBuilder> feedbackActivityInjectorBuilderProvider;
    public Provider<ShareActivityInjector.ShareActivityInjectorBuilder> shareActivityInjectorBuilderProvider;
    public Provider<SyncScheduler> syncSchedulerProvider;

    /**
     * Builds the members injector for one AccountEnterEmailActivity and rejects a null activity.
     * It keeps no state, so one instance can serve any number of activities.
     */
    public final class AccountEnterEmailActivityFactory implements AccountEnterEmailActivityInjector.AccountEnterEmailActivityBuilder {
        public AccountEnterEmailActivityFactory(ModuleHolder moduleHolder) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            // The cast comes before the null check. A wrong type fails here with
            // ClassCastException, while null passes the cast and is rejected just below.
            AccountEnterEmailActivity accountEnterEmailActivity = (AccountEnterEmailActivity) instance;
            if (accountEnterEmailActivity == null) {
                throw new NullPointerException();
            }
            return new AccountEnterEmailMembersInjector(accountEnterEmailActivity);
        }
    }

    /**
     * Fills the injected fields of an EulaPurchaseActivity. They are written directly from another
     * package, so they must stay public, and renaming one breaks this assignment at compile time.
     */
    public final class EulaPurchaseInjector implements EulaPurchaseActivityInjector {
        public EulaPurchaseInjector(EulaPurchaseActivity eulaPurchaseActivity) {
        }

        @Override
        public void inject(Object instance) {
            // A null instance passes this cast and then fails with NullPointerException on the
            // first assignment below.
            EulaPurchaseActivity eulaPurchaseActivity = (EulaPurchaseActivity) instance;
            eulaPurchaseActivity.supportFragmentInjector = AppComponent2.this.getSupportFragmentProvider();
            eulaPurchaseActivity.fragmentInjector = AppComponent2.this.fragmentProvider();
            // Each get() runs at injection time, so the activity holds whatever the provider
            // returns at that moment. Whether two activities share an instance is up to the
            // provider.
            eulaPurchaseActivity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            eulaPurchaseActivity.client = AppComponent2.this.clientProvider.get();
            eulaPurchaseActivity.clock = AppComponent2.this.clockProvider.get();
        }
    }

    /**
     * Sets the same fields as the other activity injectors in this class, plus analytics, which
     * only this activity receives here.
     */
    public final class RegulatoryFlowInjector implements RegulatoryFlowActivityInjector {
        public RegulatoryFlowInjector(RegulatoryFlowActivity regulatoryFlowActivity) {
        }

        @Override
        public void inject(Object instance) {
            // The cast throws ClassCastException if this injector is handed any other activity
            // type.
            RegulatoryFlowActivity regulatoryFlowActivity = (RegulatoryFlowActivity) instance;
            regulatoryFlowActivity.supportFragmentInjector = AppComponent2.this.getSupportFragmentProvider();
            regulatoryFlowActivity.fragmentInjector = AppComponent2.this.fragmentProvider();
            regulatoryFlowActivity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            regulatoryFlowActivity.client = AppComponent2.this.clientProvider.get();
            regulatoryFlowActivity.clock = AppComponent2.this.clockProvider.get();
            regulatoryFlowActivity.analytics = AppComponent2.this.analyticsProvider.get();
        }
    }

    /**
     * Fills the injected fields of an AboutProgramActivity. The fields must be public because they
     * are assigned from another package.
     */
    public final class AboutProgramInjector implements AboutProgramActivityInjector {
        public AboutProgramInjector(AboutProgramActivity aboutProgramActivity) {
        }

        @Override
        public void inject(Object instance) {
            AboutProgramActivity aboutProgramActivity = (AboutProgramActivity) instance;
            aboutProgramActivity.supportFragmentInjector = AppComponent2.this.getSupportFragmentProvider();
            aboutProgramActivity.fragmentInjector = AppComponent2.this.fragmentProvider();
            aboutProgramActivity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            aboutProgramActivity.client = AppComponent2.this.clientProvider.get();
            aboutProgramActivity.clock = AppComponent2.this.clockProvider.get();
        }
    }

    /**
     * Builds the members injector for one AboutProgramActivity and rejects null before the
     * injector is created.
     */
    public final class AboutProgramFactory implements AboutProgramActivityInjector.AboutProgramActivityInjectorBuilder {
        public AboutProgramFactory(ModuleHolder moduleHolder) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            // A wrong type fails on this cast. Null passes it and is caught by the check below.
            AboutProgramActivity aboutProgramActivity = (AboutProgramActivity) instance;
            if (aboutProgramActivity == null) {
                throw new NullPointerException();
            }
            return new AboutProgramInjector(aboutProgramActivity);
        }
    }

    /**
     * Fills the injected fields of a LegalDocumentActivity. The fields must be public because they
     * are assigned from another package.
     */
    public final class LegalDocumentInjector implements LegalDocumentActivityInjector {
        public LegalDocumentInjector(LegalDocumentActivity legalDocumentActivity) {
        }

        @Override
        public void inject(Object instance) {
            LegalDocumentActivity legalDocumentActivity = (LegalDocumentActivity) instance;
            legalDocumentActivity.supportFragmentInjector = AppComponent2.this.getSupportFragmentProvider();
            legalDocumentActivity.fragmentInjector = AppComponent2.this.fragmentProvider();
            legalDocumentActivity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            legalDocumentActivity.client = AppComponent2.this.clientProvider.get();
            legalDocumentActivity.clock = AppComponent2.this.clockProvider.get();
        }
    }

    /**
     * Builds the members injector for one LegalDocumentActivity and rejects null before the
     * injector is created.
     */
    public final class LegalDocumentFactory implements LegalDocumentActivityInjector.LegalDocumentActivityInjectorBuilder {
        public LegalDocumentFactory(ModuleHolder moduleHolder) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            LegalDocumentActivity legalDocumentActivity = (LegalDocumentActivity) instance;
            if (legalDocumentActivity == null) {
                throw new NullPointerException();
            }
            return new LegalDocumentInjector(legalDocumentActivity);
        }
    }

    /**
     * Map screen subcomponent. It is a non-static inner class, so each instance is tied to one
     * AppComponent2. Its injectors read from both its own providers and the enclosing component's.
     */
    public final class FragmentComponent implements MapComponent {
        public Provider<MapOverlayFragmentInjector.Factory> mapOverlayFragmentInjectorFactoryProvider = new MapOverlayFragmentInjectorFactoryProvider(this);
        public Provider<SpeedometerFragmentInjector.Factory> speedometerFragmentInjectorFactoryProvider = new SpeedometerFragmentInjectorFactoryProvider(this);

        /**
         * Gives a DetailsFragment its child fragment injector and its view model.
         */
        public final class DetailsInjector implements DetailsFragmentInjector {
            public DetailsInjector(DetailsFragment detailsFragment) {
            }

            @Override
            public void inject(Object instance) {
                DetailsFragment detailsFragment = (DetailsFragment) instance;
                detailsFragment.childFragmentInjector = FragmentComponent.this.fragmentInjector();
                detailsFragment.viewModel = FragmentComponent.this.detailsViewModelProvider.get();
            }
        }

        /**
         * Builds the injector for one DetailsFragment. Null is rejected after the cast, and a
         * wrong type fails on the cast itself.
         */
        public final class DetailsFactory implements DetailsFragmentInjector.Factory {
            public DetailsFactory(ModuleHolder moduleHolder) {
            }

            @Override
            public AndroidInjector create(Object instance) {
                DetailsFragment detailsFragment = (DetailsFragment) instance;
                if (detailsFragment == null) {
                    throw new NullPointerException();
                }
                return new DetailsInjector(detailsFragment);
            }
        }

        /**
         * Gives a RoutePanelFragment its child fragment injector and its view model.
         */
        public final class RoutePanelInjector implements RoutePanelFragmentInjector {
            public RoutePanelInjector(RoutePanelFragment routePanelFragment) {
            }

            @Override
            public void inject(Object instance) {
                RoutePanelFragment routePanelFragment = (RoutePanelFragment) instance;
                routePanelFragment.childFragmentInjector = FragmentComponent.this.fragmentInjector();
                routePanelFragment.viewModel = FragmentComponent.this.routePanelViewModelProvider.get();
            }
        }

        public final class RoutePanelFactory implements RoutePanelFragmentInjector.Factory {
            public RoutePanelFactory(ModuleHolder moduleHolder) {
            }

            @Override
            public AndroidInjector create(Object instance) {
                RoutePanelFragment routePanelFragment = (RoutePanelFragment) instance;
                if (routePanelFragment == null) {
                    throw new NullPointerException();
                }
                return new RoutePanelInjector(routePanelFragment);
            }
        }

        /**
         * Injects a SearchFragment.
         */
        public final class SearchInjector implements SearchFragmentInjector {
            public SearchInjector(SearchFragment searchFragment) {
            }

            @Override
            public void inject(Object instance) {
                SearchFragment searchFragment = (SearchFragment) instance;
                searchFragment.childFragmentInjector = FragmentComponent.this.fragmentInjector();
                searchFragment.viewModel = FragmentComponent.this.searchViewModelProvider.get();
                searchFragment.searchHistory = FragmentComponent.this.searchHistoryProvider.get();
                // The drawable factory comes from the enclosing application component. The view
                // model and search history come from this map component.
                searchFragment.drawableFactory = AppComponent2.this.drawableFactoryProvider.get();
            }
        }

        public final class SearchFactory implements SearchFragmentInjector.Factory {
            public SearchFactory(ModuleHolder moduleHolder) {
            }

            @Override
            public AndroidInjector create(Object instance) {
                SearchFragment searchFragment = (SearchFragment) instance;
                if (searchFragment == null) {
                    throw new NullPointerException();
                }
                return new SearchInjector(searchFragment);
            }
        }

        /**
         * Injects a MapFragment.
         */
        public final class MapInjector implements MapFragmentInjector {
            public MapInjector(MapFragment mapFragment) {
            }

            @Override
            public void inject(Object instance) {
                MapFragment mapFragment = (MapFragment) instance;
                mapFragment.childFragmentInjector = FragmentComponent.this.fragmentInjector();
                // The tile observer, drawable factory and location source are read from
                // AppComponent2. The controls view model is read from this component.
                mapFragment.tileObserver = AppComponent2.this.tileObserverProvider.get();
                mapFragment.controlsViewModel = FragmentComponent.this.mapControlsViewModelProvider.get();
                mapFragment.drawableFactory = AppComponent2.this.drawableFactoryProvider.get();
                mapFragment.locationSource = AppComponent2.this.locationSourceProvider.get();
            }
        }

        public final class MapFactory implements MapFragmentInjector.Factory {
            public MapFactory(ModuleHolder moduleHolder) {
            }

            @Override
            public AndroidInjector create(Object instance) {
                MapFragment mapFragment = (MapFragment) instance;
                if (mapFragment == null) {
                    throw new NullPointerException();
                }
                return new MapInjector(mapFragment);
            }
        }

        /**
         * Gives a MessagesFragment its child fragment injector and its view model.
         */
        public final class MessagesInjector implements MessagesFragmentInjector {
            public MessagesInjector(MessagesFragment messagesFragment) {
            }

            @Override
            public void inject(Object instance) {
                MessagesFragment messagesFragment = (MessagesFragment) instance;
                messagesFragment.childFragmentInjector = FragmentComponent.this.fragmentInjector();
                messagesFragment.viewModel = FragmentComponent.this.messagesViewModelProvider.get();
            }
        }

        public final class MessagesFactory implements MessagesFragmentInjector.Factory {
            public MessagesFactory(ModuleHolder moduleHolder) {
            }

            @Override
            public AndroidInjector create(Object instance) {
                MessagesFragment messagesFragment = (MessagesFragment) instance;
                if (messagesFragment == null) {
                    throw new NullPointerException();
                }
                return new MessagesInjector(messagesFragment);
            }
        }

        /**
         * Gives a SpeedometerFragment its child fragment injector and its view model.
         */
        public final class SpeedometerInjector implements SpeedometerFragmentInjector {
            public SpeedometerInjector(SpeedometerFragment speedometerFragment) {
            }

            @Override
            public void inject(Object instance) {
                SpeedometerFragment speedometerFragment = (SpeedometerFragment) instance;
                speedometerFragment.childFragmentInjector = FragmentComponent.this.fragmentInjector();
                // Speedometer and speed limit fragments take their view model from the same
                // provider. The cast throws ClassCastException if that provider yields anything
                // other than a SpeedViewModel.
                speedometerFragment.viewModel = (SpeedViewModel) FragmentComponent.getViewModelProvider(FragmentComponent.this).get();
            }
        }

        public final class SpeedometerFactory implements SpeedometerFragmentInjector.Factory {
            public SpeedometerFactory(ModuleHolder moduleHolder) {
            }

            @Override
            public AndroidInjector create(Object instance) {
                SpeedometerFragment speedometerFragment = (SpeedometerFragment) instance;
                if (speedometerFragment == null) {
                    throw new NullPointerException();
                }
                return new SpeedometerInjector(speedometerFragment);
            }
        }

        public final class SpeedLimitInjector implements SpeedLimitFragmentInjector {
            public SpeedLimitInjector(SpeedLimitFragment speedLimitFragment) {
            }

            @Override
            public void inject(Object instance) {
                SpeedLimitFragment speedLimitFragment = (SpeedLimitFragment) instance;
                speedLimitFragment.childFragmentInjector = FragmentComponent.this.fragmentInjector();
                // Same provider and cast as the speedometer. If the provider's type changes, both
                // injectors must change together.
                speedLimitFragment.viewModel = (SpeedViewModel) FragmentComponent.getViewModelProvider(FragmentComponent.this).get();
            }
        }

        public final class SpeedLimitFactory implements SpeedLimitFragmentInjector.Factory {
            public SpeedLimitFactory(ModuleHolder moduleHolder) {
            }

            @Override
            public AndroidInjector create(Object instance) {
                SpeedLimitFragment speedLimitFragment = (SpeedLimitFragment) instance;
                if (speedLimitFragment == null) {
                    throw new NullPointerException();
                }
                return new SpeedLimitInjector(speedLimitFragment);
            }
        }

        /**
         * Injects a NavigationPanelFragment, which needs a maneuver overlay in addition to its
         * view model.
         */
        public final class NavigationPanelInjector implements NavigationPanelFragmentInjector {
            public NavigationPanelInjector(NavigationPanelFragment navigationPanelFragment) {
            }

            @Override
            public void inject(Object instance) {
                NavigationPanelFragment navigationPanelFragment = (NavigationPanelFragment) instance;
                navigationPanelFragment.childFragmentInjector = FragmentComponent.this.fragmentInjector();
                navigationPanelFragment.viewModel = FragmentComponent.this.navigationPanelViewModelProvider.get();
                navigationPanelFragment.maneuverOverlay = FragmentComponent.this.maneuverOverlayProvider.get();
            }
        }

        public final class NavigationPanelFactory implements NavigationPanelFragmentInjector.Factory {
            public NavigationPanelFactory(ModuleHolder moduleHolder) {
            }

            @Override
            public AndroidInjector create(Object instance) {
                NavigationPanelFragment navigationPanelFragment = (NavigationPanelFragment) instance;
                if (navigationPanelFragment == null) {
                    throw new NullPointerException();
                }
                return new NavigationPanelInjector(navigationPanelFragment);
            }
        }

        /**
         * Injects a MapOverlayFragment. It is the only map fragment here that receives a marker
         * renderer, a traffic overlay and a zoomable.
         */
        public final class MapOverlayInjector implements MapOverlayFragmentInjector {
            public MapOverlayInjector(MapOverlayFragment mapOverlayFragment) {
            }

            @Override
            public void inject(Object instance) {
                MapOverlayFragment mapOverlayFragment = (MapOverlayFragment) instance;
                mapOverlayFragment.childFragmentInjector = FragmentComponent.this.fragmentInjector();
                mapOverlayFragment.viewModel = FragmentComponent.this.mapOverlayViewModelProvider.get();
                mapOverlayFragment.markerRenderer = FragmentComponent.this.mapMarkerRendererProvider.get();
                mapOverlayFragment.trafficOverlay = FragmentComponent.this.trafficOverlayProvider.get();
                mapOverlayFragment.zoomable = FragmentComponent.this.mapZoomableProvider.get();
            }
        }

        public final class MapOverlayFactory implements MapOverlayFragmentInjector.Factory {
            public MapOverlayFactory(ModuleHolder moduleHolder) {
            }

            @Override
            public AndroidInjector create(Object instance) {
                MapOverlayFragment mapOverlayFragment = (MapOverlayFragment) instance;
                if (mapOverlayFragment == null) {
                    throw new NullPointerException();
                }
                return new MapOverlayInjector(mapOverlayFragment);
            }
        }
    }

    /**
     * Builder for the map subcomponent.
     */
    public final class FragmentComponentBuilder implements MapComponent.MapComponentBuilder {
        public MapModule componentInstance;

        public FragmentComponentBuilder(ModuleHolder moduleHolder) {
        }

        @Override
        public Object createComponent() {
            // A module set on componentInstance before this call is used as is. Otherwise a new
            // MapModule is created and kept, so every later call on this builder reuses that same
            // module.
            if (componentInstance == null) {
                componentInstance = new MapModule();
            }
            return new FragmentComponent(componentInstance, null);
        }
    }

    /**
     * Registration subcomponent. Its providers are chained in the constructor and built on the
     * enclosing component's context, message and permission checker providers.
     */
    public final class AppModuleComponent implements RegistrationComponent {
        /**
         * Field initializers run before the constructor body. When these eight providers are
         * built, every provider assigned in the constructor is still null, and they receive only
         * this component.
         */
        public Provider<WelcomeFragmentInjector.Factory> welcomeFragmentInjectorFactoryProvider = new WelcomeFragmentInjectorFactoryProvider(this);
        public Provider<CredentialsFragmentInjector.Factory> credentialsFragmentInjectorFactoryProvider = new CredentialsFragmentInjectorFactoryProvider(this);
        public Provider<EmailSubmitFragmentInjector.Factory> emailSubmitFragmentInjectorFactoryProvider = new EmailSubmitFragmentInjectorFactoryProvider(this);
        public Provider<RegisterOrLoginFragmentInjector.Factory> registerOrLoginFragmentInjectorFactoryProvider = new RegisterOrLoginFragmentInjectorFactoryProvider(this);
        public Provider<RegistrationTypeSelectFragmentInjector.Factory> registrationTypeSelectFragmentInjectorFactoryProvider = new RegistrationTypeSelectFragmentInjectorFactoryProvider(this);
        public Provider<ProposeRegistrationDialogFragmentInjector.Factory> proposeRegistrationDialogFragmentInjectorFactoryProvider = new ProposeRegistrationDialogFragmentInjectorFactoryProvider(this);
        public Provider<PermissionDialogFragmentInjector.Factory> permissionDialogFragmentInjectorFactoryProvider = new PermissionDialogFragmentInjectorFactoryProvider(this);
        public Provider<RegistrationFragmentInjector.Factory> registrationFragmentInjectorFactoryProvider = new RegistrationFragmentInjectorFactoryProvider(this);
        public Provider<RegistrationActivityHandler> activityHandlerProvider;
        public Provider<FacebookLoginHandler> dataProvider;
        public Provider<GoogleSignInHandler> mapProviderFactory;
        public Provider<FacebookLoginHandler> dataSourceProvider;
        public Provider<RegistrationTag> searchCacheProvider;
        public Provider<RegistrationFormTag> listProviderFactory;
        public Provider<ResultListenerRegistry<String>> historyProviderFactory;
        public Provider<ResultListenerRegistry<Integer>> preferenceProviderFactory;
        public Provider<PasswordPolicy> dialogProviderFactory;
        public Provider<RegistrationView> routeCacheProvider;
        public Provider<RegistrationTypeSelectViewModel> routeStoreProvider;
        public Provider<RegistrationStateProvider> stateProvider;
        public Provider<RegistrationActionListener> actionListenerProvider;
        public Provider<RegistrationViewModel> registrationViewModelProvider;
        public Provider<RegisterOrLogInViewModel> historyCacheProvider;
        public Provider<EmailSubmitViewModel> listCacheProvider;
        public Provider<WelcomeViewModel> welcomeViewModelProvider;
        public Provider<ProposeRegistrationDialogViewModel> viewProvider;
        public Provider<PermissionDialogData> permissionDialogDataProvider;
        public Provider<RegistrationBackgroundViewModel> storageProvider;

        /**
         * Assignment order follows the dependencies. Each provider is given providers assigned on
         * earlier lines, so moving a line above one it reads passes null in that one's place.
         */
        public AppModuleComponent(RegistrationFactory registrationFactory, ModuleHolder moduleHolder) {
            // activityHandlerProvider feeds both dataProvider and historyProviderFactory, so it
            // must be assigned first.
            this.activityHandlerProvider = p.c.b.a(new SessionProviderFactory(registrationFactory));
            this.dataProvider = p.c.b.a(new CredentialsFactory(registrationFactory, this.activityHandlerProvider));
            // mapProviderFactory feeds dataSourceProvider and preferenceProviderFactory below.
            this.mapProviderFactory = p.c.b.a(new HandlerProvider(registrationFactory));
            this.dataSourceProvider = p.c.b.a(new HandlerFactory(registrationFactory, this.mapProviderFactory));
            // The enclosing component's field is read now, not later. Whatever
            // AppComponent2.contextProvider holds when this component is constructed is what gets
            // passed here and on the later lines.
            this.searchCacheProvider = p.c.b.a(new StorageProvider(registrationFactory, AppComponent2.this.contextProvider));
            this.listProviderFactory = p.c.b.a(new NotifierProvider(registrationFactory, this.searchCacheProvider));
            this.historyProviderFactory = p.c.b.a(new PreferencesFactory(registrationFactory, this.activityHandlerProvider));
            this.preferenceProviderFactory = p.c.b.a(new SignInHandlerProvider(registrationFactory, this.mapProviderFactory));
            this.dialogProviderFactory = p.c.b.a(new PasswordProvider(registrationFactory));
            // This is the hub of the chain. It takes three providers from AppComponent2 and the
            // four assigned just above it. Every provider from the next line to the end depends on
            // it, directly or through routeStoreProvider and stateProvider.
            this.routeCacheProvider = p.c.b.a(new LoginProvider(registrationFactory, AppComponent2.this.contextProvider, AppComponent2.this.messageProvider, this.listProviderFactory, this.historyProviderFactory, this.preferenceProviderFactory, AppComponent2.this.permissionCheckerProvider, this.dialogProviderFactory));
            // routeStoreProvider is read by historyCacheProvider, listCacheProvider,
            // welcomeViewModelProvider and viewProvider.
            this.routeStoreProvider = p.c.b.a(new ConfigProvider(registrationFactory, this.routeCacheProvider));
            // stateProvider is read by six of the providers that follow, so it must stay above all
            // of them.
            this.stateProvider = p.c.b.a(new AuthListenerFactory(registrationFactory, this.routeCacheProvider));
            this.actionListenerProvider = p.c.b.a(new RegistrationProvider(registrationFactory, this.stateProvider));
            this.registrationViewModelProvider = p.c.b.a(new ValidatorProvider(registrationFactory, this.routeCacheProvider, this.stateProvider));
            this.historyCacheProvider = p.c.b.a(new ServiceRequestProvider(registrationFactory, this.routeStoreProvider));
            this.listCacheProvider = p.c.b.a(new UserProvider(registrationFactory, this.stateProvider, this.routeStoreProvider, AppComponent2.this.contextProvider));
            this.welcomeViewModelProvider = p.c.b.a(new WelcomeFactory(registrationFactory, this.routeStoreProvider, this.stateProvider));
            // This takes searchCacheProvider as well as the later providers, so it also depends on
            // the storage chain started earlier.
            this.viewProvider = p.c.b.a(new ClientFactory(registrationFactory, this.routeStoreProvider, this.searchCacheProvider, this.stateProvider, AppComponent2.this.contextProvider));
            this.permissionDialogDataProvider = p.c.b.a(new AuthorizationFactory(registrationFactory, this.routeCacheProvider, AppComponent2.this.contextProvider));
            this.storageProvider = p.c.b.a(new ServiceProvider(registrationFactory, this.routeCacheProvider, this.stateProvider));
        }

        /**
         * This returns a new DispatchingAndroidInjector on every call. Two calls never return the
         * same object, so callers should keep the result rather than compare instances.
         */
        public final DispatchingAndroidInjector<android.support.v4.app.Fragment> fragmentInjector() {
            return new DispatchingAndroidInjector<>(providerMap(), g.e.d.b.j_2.d());
        }
    }
}
