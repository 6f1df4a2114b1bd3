package app.injection;

import com.welrira.Application;
import com.welrira.ui.activity.misc.AboutProgramActivity;
import com.welrira.ui.activity.registration.AccountEnterEmailActivity;

import javax.inject.Provider;

import app.listing.EulaPurchaseActivity;
import app.injection.base.ui.map.AdapterSubcomponent;
import app.map.di.AlertFactory;
import app.map.di.CameraFactory;
import app.map.di.ChangeSearchProviderFactory;
import app.map.di.ClassifierFactory;
import app.map.di.ContextFactory;
import app.injection.base.ui.map.DetailsSubcomponent;
import app.injection.base.ui.map.DialogSubcomponent;
import app.map.di.ExpandStateFactory;
import app.injection.base.ui.map.FragmentSubcomponent;
import app.map.di.HistoryFactory;
import app.injection.base.ui.map.InjectorSubcomponent;
import app.injection.base.ui.map.ListSubcomponent;
import app.map.di.LocationFactory;
import app.map.di.MapComponent;
import app.map.di.MapLayerFactory;
import app.map.di.MapModelProvider;
import app.map.di.MapModule;
import app.map.di.MapPresenterFactory;
import app.map.di.MapPresenterFactory2;
import app.map.di.MapSessionFactory;
import app.map.di.MapStateFactory;
import app.map.mvvm.MapViewModel;
import app.map.di.MarkerFactory;
import app.map.di.PlaceChangeFactory;
import app.map.di.PlaceDetailsCacheFactory;
import app.map.di.PlaceUpdateFactory;
import app.map.di.PoiSubcomponent;
import app.map.di.PreferencesFactory;
import app.injection.base.ui.map.PresenterSubcomponent;
import app.map.di.RouteGuidanceFactory;
import app.injection.base.ui.map.RouteObserverFactory;
import app.map.di.RouteSearchFactory;
import app.injection.base.ui.map.RouteSearchPanelFactory;
import app.map.di.SearchPanelViewModelFactory;
import app.map.di.SearchRequesterFactory;
import app.map.di.SearchResultFactory;
import app.map.di.SearchResultsFactory;
import app.map.di.SearchStateFactory;
import app.injection.base.ui.map.ServiceFactory;
import app.map.di.SettingsFactory;
import app.map.di.ToolbarFactory;
import app.map.di.ViewStateFactory;
import app.injection.base.ui.map.ViewSubcomponent;
import app.map.mvvm.MapCbConfirmationFragment;
import app.map.mvvm.MapCbMenuFragment;
import app.registration.wizard.RegulatoryFlowActivity;
import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;

/**
 * The injectors and factories below are inner, non-static classes. Each one reads providers from
 * the AppComponent2 instance that created it.
 */
public final class AppComponent2 implements AppComponent {
    public final Application application;
    public final ApplicationModule applicationModule;
    public Provider<StartActivityInjector.Factory> startActivityInjectorFactoryProvider;
    public Provider<LoginActivityInjector.Factory> loginActivityInjectorFactoryProvider;
    public Provider<SettingsActivityInjector.Factory> settingsActivityInjectorFactoryProvider;
    public Provider<SearchActivityInjector.Factory> searchActivityInjectorFactoryProvider;
    public Provider<app.injection.mapview.marker.MarkerRenderer> markerRendererProvider;

    public final class AccountEnterEmailActivityFactory implements AccountEnterEmailActivityInjector.Factory {
        public AccountEnterEmailActivityFactory() {}

        @Override
        public AndroidInjector create(AccountEnterEmailActivity activity) {
            // A null activity fails here with NullPointerException before any injector is created,
            // so inject is never reached for it through this factory.
            if (activity == null) {
                throw new NullPointerException();
            }
            return new AccountEnterEmailMembersInjector(activity);
        }
    }

    public final class DialogInjectorFactory implements RouteActivityInjector {
        public DialogInjectorFactory(EulaPurchaseActivity activity) {}

        @Override
        public void inject(EulaPurchaseActivity activity) {
            // Each field is read from the enclosing component when inject runs, not when this
            // injector was created. The enclosing providers must therefore be set before any
            // activity is injected. The constructor's activity argument is not kept; only the
            // instance passed to inject is written.
            activity.supportFragmentInjector = AppComponent2.this.getSupportFragmentProvider();
            activity.fragmentInjector = AppComponent2.this.fragmentProvider();
            activity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            activity.client = AppComponent2.this.clientProvider.get();
            activity.clock = AppComponent2.this.clockProvider.get();
        }
    }

    public final class RouteActivityInjectorFactory implements RouteActivityInjector.Factory {
        public RouteActivityInjectorFactory() {}

        @Override
        public AndroidInjector create(EulaPurchaseActivity activity) {
            // Rejects a null activity before the injector is built, as the other factories do.
            if (activity == null) {
                throw new NullPointerException();
            }
            return new DialogInjectorFactory(activity);
        }
    }

    public final class RegulatoryFlowActivityMembersInjector implements RegulatoryFlowActivityInjector {
        public RegulatoryFlowActivityMembersInjector(RegulatoryFlowActivity activity) {}

        @Override
        public void inject(RegulatoryFlowActivity activity) {
            // Unlike the other activity injectors, this one also sets analytics. Injecting
            // RegulatoryFlowActivity therefore also requires analyticsProvider to be initialized.
            activity.supportFragmentInjector = AppComponent2.this.getSupportFragmentProvider();
            activity.fragmentInjector = AppComponent2.this.fragmentProvider();
            activity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            activity.client = AppComponent2.this.clientProvider.get();
            activity.clock = AppComponent2.this.clockProvider.get();
            activity.analytics = AppComponent2.this.analyticsProvider.get();
        }
    }

    public final class AboutProgramInjector implements AboutProgramActivityInjector {
        public AboutProgramInjector(AboutProgramActivity activity) {}

        @Override
        public void inject(AboutProgramActivity activity) {
            activity.supportFragmentInjector = AppComponent2.this.getSupportFragmentProvider();
            activity.fragmentInjector = AppComponent2.this.fragmentProvider();
            activity.dataFactory = AppComponent2.this.dataFactoryProvider.get();
            activity.client = AppComponent2.this.clientProvider.get();
            activity.clock = AppComponent2.this.clockProvider.get();
        }
    }

    public final class AboutProgramFactory implements AboutProgramActivityInjector.Factory {
        public AboutProgramFactory() {}

        @Override
        public AndroidInjector create(AboutProgramActivity activity) {
            if (activity == null) {
                throw new NullPointerException();
            }
            return new AboutProgramInjector(activity);
        }
    }

    /**
     * Holds one set of map-scoped providers built from a single MapModule. A new FragmentComponent
     * creates fresh instances of all of them, while the AppComponent2 providers it reads are the
     * same objects for every FragmentComponent.
     */
    public final class FragmentComponent implements MapComponent {

        public final class ChildInjector implements MapModelProvider {
            public ChildInjector(MapCbConfirmationFragment fragment) {}

            @Override
            public void inject(MapCbConfirmationFragment fragment) {
                fragment.childFragmentInjector = FragmentComponent.this.getDispatchingInjector();
                // The confirmation fragment gets its view model from loaderProvider, the same
                // memoized provider the menu fragment uses. Both fragments injected through one
                // FragmentComponent therefore share a single MapCbMenuViewModel instance.
                fragment.viewModel = FragmentComponent.this.loaderProvider.get();
            }
        }

        public final class ChildInjectorFactory implements MapModelProvider.Factory {
            public ChildInjectorFactory() {}

            @Override
            public AndroidInjector create(MapCbConfirmationFragment fragment) {
                // A null fragment throws here, so no ChildInjector is ever created for it.
                if (fragment == null) {
                    throw new NullPointerException();
                }
                return new ChildInjector(fragment);
            }
        }

        public final class DialogInjector implements PoiSubcomponent {
            public DialogInjector(MapCbMenuFragment fragment) {}

            @Override
            public void inject(MapCbMenuFragment fragment) {
                fragment.childFragmentInjector = FragmentComponent.this.getDispatchingInjector();
                // This is the same loaderProvider as the confirmation fragment uses. Whichever
                // fragment is injected first creates the instance, and the other one receives that
                // same object.
                fragment.viewModel = FragmentComponent.this.loaderProvider.get();
            }
        }

        public final class MenuInjectorFactory implements PoiSubcomponent.Factory {
            public MenuInjectorFactory() {}

            @Override
            public AndroidInjector create(MapCbMenuFragment fragment) {
                // A null fragment throws here, so no DialogInjector is ever created for it.
                if (fragment == null) {
                    throw new NullPointerException();
                }
                return new DialogInjector(fragment);
            }
        }

        /**
         * Field initializers run before the constructor body, so these factory providers exist
         * before any scoped provider is assigned. They receive this rather than individual
         * providers, so they can read the scoped fields later, after construction has finished.
         */
        public Provider<DetailsSubcomponent.Factory> detailsFactoryProvider = new RouteFactory(this);
        public Provider<ViewSubcomponent.Factory> viewInjectorFactory = new RouteFactoryB(this);
        public Provider<PoiSubcomponent.Factory> childFactory = new ClientFactoryB(this);
        public Provider<MapModelProvider.Factory> activityFactory = new ActivityFactoryProvider(this);
        public Provider<PresenterSubcomponent.Factory> presenterFactory = new PresenterFactoryProvider(this);
        public Provider<DialogSubcomponent.Factory> dialogFactory = new DialogFactoryProvider(this);
        public Provider<AdapterSubcomponent.Factory> adapterFactory = new AdapterFactoryProvider(this);
        public Provider<ListSubcomponent.Factory> listFactory = new ListFactoryProvider(this);
        public Provider<FragmentSubcomponent.Factory> fragmentFactory = new FragmentFactoryProvider(this);
        public Provider<InjectorSubcomponent.Factory> injectorFactory = new InjectorFactoryProvider(this);
        public Provider<app.injection.base.ui.map.mvvm.FragmentHelper> fragmentHelper;
        public Provider<app.injection.base.ui.map.mvvm.state.SearchPresenter> presenterProvider;
        public Provider<app.injection.base.ui.map.mvvm.SearchRepository> repositoryProvider;
        public Provider<app.injection.base.ui.map.mvvm.state.SearchInteractor> interactorProvider;
        public Provider<app.injection.base.ui.session.Navigator> navigatorProvider;
        public Provider<app.injection.base.ui.session.EventBus> eventBus;
        public Provider<MapViewModel> viewModel;
        public Provider<app.injection.base.ui.map.mvvm.state.MapUseCase> useCaseProvider;
        public Provider<app.injection.base.ui.map.mvvm.state.StateMapper> mapperProvider;
        public Provider<app.injection.base.ui.map.mvvm.state.StateConverter> converterProvider;
        public Provider<app.injection.base.ui.map.source.PrimaryDataSource> dataSourceA;
        public Provider<app.injection.base.ui.map.source.SecondaryDataSource> dataSourceB;
        public Provider<app.injection.base.ui.map.mvvm.state.MarkerService> serviceProvider;
        public Provider<app.injection.base.ui.map.mvvm.Router> routerProvider;
        public Provider<app.injection.base.ui.map.mvvm.state.CommandSwitcher> commandSwitchlerProvider;
        public Provider<app.injection.base.ui.map.mvvm.state.MapLayerState> layerStateProvider;
        public Provider<app.injection.base.ui.map.mvvm.ViewStateController> controllerProvider;
        public Provider<app.injection.base.ui.map.mvvm.state.StateStore> storeProvider;
        public Provider<app.injection.base.ui.map.mvvm.state.ToolbarHelper> helperProvider;
        public Provider<app.injection.base.ui.map.mvvm.state.RouteSearchCache> cacheProvider;
        public Provider<app.manager.RouteObserver> observerProvider;
        public Provider<app.injection.base.ui.map.mvvm.state.ContextSession> sessionProvider;
        public Provider<app.map.mvvm.MapCbMenuViewModel> loaderProvider;
        public Provider<app.injection.base.ui.prompt.PromptAction> actionProvider;
        public Provider<app.injection.base.ui.map.mvvm.panel.RouteSearchPanel> searchPanelProvider;
        public Provider<app.injection.base.ui.session.Camera> cameraProvider;
        public Provider<app.injection.base.ui.session.PlaceDetailsCache> placeDetailsCacheProvider;
        public Provider<app.injection.base.ui.session.SearchResult> searchResultProvider;
        public Provider<app.injection.base.ui.map.mvvm.MapPresenter> mapPresenterProvider;
        public Provider<app.injection.base.ui.toolbar.SearchPanelViewModel> provider;
        public Provider<app.injection.base.ui.summary.SearchRequester> presenterProvider1;

        // Scoped providers are built in dependency order.
        public FragmentComponent(MapModule module) {
            // Each DoubleCheck.provider wraps its factory so that the first get() creates the
            // object and later calls return that same instance for the lifetime of this
            // FragmentComponent. A second FragmentComponent gets its own set.
            this.fragmentHelper = DoubleCheck.provider(new SettingsFactory(module, AppComponent2.this.connectionMonitorProvider));
            // presenterProvider must be assigned before repositoryProvider is built, because the
            // factory receives the field's current reference. Built out of order, it would capture
            // null and fail on its first get().
            this.presenterProvider = DoubleCheck.provider(new ChangeSearchProviderFactory(module,
                    AppComponent2.this.mapSearchStateProvider, AppComponent2.getApplicationComponent(AppComponent2.this)));
            this.repositoryProvider = DoubleCheck.provider(new SearchStateFactory(module,
                    AppComponent2.this.mapSearchStateProvider, this.presenterProvider));
            this.interactorProvider = DoubleCheck.provider(new HistoryFactory(module, this.repositoryProvider));
            this.navigatorProvider = DoubleCheck.provider(new ServiceFactory(module));
            // eventBus needs navigatorProvider, and viewModel below needs eventBus, so these three
            // must keep this order.
            this.eventBus = DoubleCheck.provider(new LocationFactory(module, this.navigatorProvider));
            this.viewModel = DoubleCheck.provider(new MapSessionFactory(module, this.interactorProvider,
                    AppComponent2.this.dispatcherProvider, AppComponent2.this.contextProvider,
                    AppComponent2.this.dataRepositoryProvider, AppComponent2.this.clientProvider,
                    AppComponent2.this.environmentProvider, this.eventBus));
            // useCaseProvider takes viewModel and is itself needed by routerProvider. It has to
            // sit between the two.
            this.useCaseProvider = DoubleCheck.provider(new ExpandStateFactory(module, this.viewModel));
            this.mapperProvider = DoubleCheck.provider(new PreferencesFactory(module));
            // converterProvider takes mapperProvider, so mapperProvider is assigned on the line
            // before it.
            this.converterProvider = DoubleCheck.provider(new AlertFactory(module, this.mapperProvider));
            this.dataSourceA = DoubleCheck.provider(new PlaceChangeFactory(module,
                    AppComponent2.getBluetoothAutostartProvider(AppComponent2.this)));
            this.dataSourceB = DoubleCheck.provider(new PlaceUpdateFactory(module,
                    AppComponent2.getBluetoothAutostartProvider(AppComponent2.this)));
            this.serviceProvider = DoubleCheck.provider(new MarkerFactory(module, this.interactorProvider));
            // routerProvider needs useCaseProvider, converterProvider, mapperProvider,
            // dataSourceA, dataSourceB and serviceProvider already assigned, so every line above
            // that feeds it must stay ahead of it. commandSwitchlerProvider, layerStateProvider
            // and storeProvider below in turn take routerProvider.
            this.routerProvider = DoubleCheck.provider(new RouteGuidanceFactory(module, this.fragmentHelper,
                    AppComponent2.this.contextProvider, this.interactorProvider,
                    AppComponent2.this.preferenceStoreProvider, AppComponent2.this.layerManagerProvider,
                    AppComponent2.this.requestQueueProvider, this.useCaseProvider,
                    AppComponent2.getMainMenuProvider(AppComponent2.this), AppComponent2.getGpsProvider(AppComponent2.this),
                    AppComponent2.this.dataCacheProvider, AppComponent2.this.gpsSourceProvider,
                    AppComponent2.this.locationTrackerProvider, AppComponent2.this.eventLoggerProvider, this.eventBus,
                    this.converterProvider, AppComponent2.this.dataRepositoryProvider,
                    AppComponent2.this.dispatcherProvider, AppComponent2.this.syncQueueProvider,
                    AppComponent2.this.clockProvider, AppComponent2.this.uploadManagerProvider, this.mapperProvider,
                    AppComponent2.getRoutingProvider(AppComponent2.this), AppComponent2.getGeocodeProvider(AppComponent2.this),
                    AppComponent2.this.serviceRegistryProvider, AppComponent2.this.serviceStatusProvider,
                    AppComponent2.this.markerLayoutProvider, AppComponent2.this.markerIconCacheProvider,
                    this.dataSourceA, this.dataSourceB, this.serviceProvider,
                    AppComponent2.getMapProvider(AppComponent2.this)));
            this.commandSwitchlerProvider = DoubleCheck.provider(new MapStateFactory(module, this.routerProvider));
            this.layerStateProvider = DoubleCheck.provider(new MapLayerFactory(module, this.routerProvider));
            this.controllerProvider = DoubleCheck.provider(new ViewStateFactory(module, this.layerStateProvider));
            this.storeProvider = DoubleCheck.provider(new ClassifierFactory(module, this.routerProvider));
            this.helperProvider = DoubleCheck.provider(new ToolbarFactory(module, this.commandSwitchlerProvider));
            this.cacheProvider = DoubleCheck.provider(new RouteSearchFactory(module,
                    AppComponent2.this.preferenceStoreProvider, AppComponent2.getMicroEmulatorProvider(AppComponent2.this)));
            // layerStateProvider, storeProvider, helperProvider and cacheProvider must all be
            // assigned above this line. Moving it earlier would hand the factory null references.
            this.observerProvider = DoubleCheck.provider(new RouteObserverFactory(module, this.layerStateProvider,
                    this.storeProvider, this.helperProvider, this.cacheProvider, AppComponent2.this.layerManagerProvider));
            this.sessionProvider = DoubleCheck.provider(new ContextFactory(module, AppComponent2.this.contextProvider));
            // loaderProvider depends on layerStateProvider and helperProvider, which in turn
            // depend on routerProvider and commandSwitchlerProvider. It therefore has to follow
            // both chains.
            this.loaderProvider = DoubleCheck.provider(new SearchResultsFactory(module, this.layerStateProvider,
                    this.helperProvider, AppComponent2.this.dataCacheProvider));
            this.actionProvider = DoubleCheck.provider(new MapPresenterFactory2(module, AppComponent2.this.contextProvider,
                    this.layerStateProvider, this.helperProvider, AppComponent2.getTrafficProvider(AppComponent2.this),
                    AppComponent2.this.layerManagerProvider));
            this.searchPanelProvider = DoubleCheck.provider(new RouteSearchPanelFactory(module, this.layerStateProvider,
                    this.helperProvider));
            // cameraProvider reuses the navigatorProvider assigned earlier. It must be assigned
            // before placeDetailsCacheProvider, which takes it.
            this.cameraProvider = DoubleCheck.provider(new CameraFactory(module, this.navigatorProvider));
            this.placeDetailsCacheProvider = DoubleCheck.provider(new PlaceDetailsCacheFactory(module,
                    AppComponent2.getHistoryProvider(AppComponent2.this), AppComponent2.getFavoritesProvider(AppComponent2.this),
                    AppComponent2.getRecentsProvider(AppComponent2.this), this.layerStateProvider, this.helperProvider,
                    this.cameraProvider, AppComponent2.this.dataRepositoryProvider));
            this.searchResultProvider = DoubleCheck.provider(new SearchResultFactory(module,
                    AppComponent2.this.dataCacheProvider));
            // mapPresenterProvider takes storeProvider and fragmentHelper, both assigned above. It
            // shares their single instances with the other consumers in this component.
            this.mapPresenterProvider = DoubleCheck.provider(new MapPresenterFactory(module,
                    AppComponent2.this.contextProvider, this.storeProvider, this.fragmentHelper));
            this.provider = DoubleCheck.provider(new SearchPanelViewModelFactory(module, this.layerStateProvider,
                    this.helperProvider, AppComponent2.this.clockProvider));
            // presenterProvider1 needs layerStateProvider and helperProvider, so it stays after
            // them like the other late providers.
            this.presenterProvider1 = DoubleCheck.provider(new SearchRequesterFactory(module, this.layerStateProvider,
                    AppComponent2.getGeocodeProvider(AppComponent2.this), AppComponent2.this.serviceRegistryProvider,
                    AppComponent2.this.dataCacheProvider, AppComponent2.this.resourcesProvider,
                    AppComponent2.this.serviceStatusProvider, AppComponent2.getWeatherProvider(AppComponent2.this),
                    this.helperProvider));
        }
    }
}
