package app.core;

import com.welrira.Application;

import app.billing.market.GpsLostNotificationBuilder;
import app.billing.market.IntentHolder;
import app.callbacks.ActivityLifecycleListener;
import app.di.AppModule;
import app.floating.PermissionHelperMarker;
import app.injection.AppComponent2;
import app.injection.ComponentManager;
import app.injection.ContextServiceFactory;
import app.injection.GpsLostNotificationBuilderProvider;
import app.injection.ImageLoaderFactory;
import app.injection.LicenseCheckerProvider;
import app.injection.LoggerObjectFactory;
import app.injection.ManagerProvider;
import app.injection.MapIntentFactoryProvider;
import app.injection.MapProvider;
import app.injection.MapViewProvider;
import app.injection.MarkerProvider;
import app.injection.ProvideAnalyticsSinkFactory;
import app.injection.MainActivityInjectorProvider;
import app.injection.PermissionHelperMarkerProvider;
import app.injection.ProvideGpsLostControllerFactory;
import app.injection.ProvideIntentHolderFactory;
import app.injection.ServiceBindingContractProvider;
import app.injection.registration.RegistrationComponent;
import app.map.di.MapComponent;
import app.map.di.MapModule;
import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;
import app.servicedetails.ServiceDetailsComponent;
import app.servicedetails.ServiceDetailsModule;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The application component as Application builds it: AppComponent2's bindings, plus the
 * application-wide ones that initialize() wires after the constructor, and the builders of the
 * registration, map and service-details subcomponents that ComponentManager asks for.
 */
public final class DaggerAppComponent extends AppComponent2 {
    public Provider<GpsLostNotificationBuilder> gpsProvider2;
    public Provider<IntentHolder> intentDispatcherProvider;
    public Provider<PermissionHelperMarker> appSettingsProvider;
    public Provider<ComponentManager> navigationStateProvider;
    public Provider<ActivityLifecycleListener> activityCallbacksProvider;
    public Provider<app.domain.ActivityLifecycleListener> fragmentCallbacksProvider;
    public Provider<PersistentPreferences> persistentPreferencesProvider;

    public DaggerAppComponent(AppModule appModule, Application application, MainActivityInjectorProvider builder) {
        super(appModule, application, builder);
    }

    /**
     * Wires the bindings that Application reads, in dependency order; called once, right after
     * the constructor.
     */
    @SuppressWarnings("unchecked")
    public void initialize() {
        persistentPreferencesProvider = DoubleCheck.provider(new ContextServiceFactory(module, contextProvider));
        gpsLostProvider = DoubleCheck.provider(new ProvideGpsLostControllerFactory(module, preferencesProvider));
        gpsProvider2 = DoubleCheck.provider(new GpsLostNotificationBuilderProvider(module, contextProvider, gpsLostProvider));
        intentHolder = DoubleCheck.provider(new ProvideIntentHolderFactory(module, contextProvider));
        intentDispatcherProvider = intentHolder;
        appSettingsProvider = DoubleCheck.provider(new PermissionHelperMarkerProvider(module, preferencesProvider));
        analyticsSink = DoubleCheck.provider(new ProvideAnalyticsSinkFactory(module, persistentPreferencesProvider));
        analyticsProvider = DoubleCheck.provider(new ImageLoaderFactory(module, contextProvider, analyticsSink));
        activityCallbacksProvider = DoubleCheck.provider(new LoggerObjectFactory(module));
        dataFactoryProvider = DoubleCheck.provider(new LicenseCheckerProvider(module, contextProvider, persistentPreferencesProvider));
        navigationStateProvider = componentHolderProvider;
        // The domain state manager: Application registers it for the activity lifecycle, and it
        // creates and drops the registration, map and service-details components.
        fragmentCallbacksProvider = DoubleCheck.provider(new ManagerProvider(module, contextProvider, persistentPreferencesProvider,
                new ServiceBindingContractProvider(module), navigationStateProvider));
        // The base bindings that every activity injector reads: the model state from the domain
        // state manager, the search marker, and the startup contract.
        markerProvider = DoubleCheck.provider(new MarkerProvider(module, fragmentCallbacksProvider));
        searchMarkerProvider = DoubleCheck.provider(new MapProvider(module, DoubleCheck.provider(new MapViewProvider(module)), preferencesProvider));
        notificationProvider = new ServiceBindingContractProvider(module);
        serviceBindingContractProvider = notificationProvider;
        bleProvider = DoubleCheck.provider(new MapIntentFactoryProvider(module, contextProvider, markerProvider));
    }

    public DefaultPreferences getAppDependencies() {
        return preferencesProvider.get();
    }

    public PersistentPreferences getPreferencesProvider() {
        return persistentPreferencesProvider.get();
    }

    public RegistrationComponent.Builder createActivityBuilder() {
        return new RegistrationComponentBuilder();
    }

    @Override
    public MapComponent.MapComponentBuilder createComponentBuilder() {
        return new MapComponentBuilder();
    }

    public ServiceDetailsComponent.Builder createWizardBuilder() {
        return new ServiceDetailsComponentBuilder();
    }

    /**
     * A module set before build() is used as is; otherwise a new RegistrationFactory is made.
     */
    public final class RegistrationComponentBuilder implements RegistrationComponent.Builder {
        public app.registration.RegistrationFactory registrationModule;

        public Object build() {
            if (registrationModule == null) {
                registrationModule = new app.registration.RegistrationFactory();
            }
            return new AppModuleComponent(registrationModule, null);
        }
    }

    /**
     * A module set before build() is used as is; otherwise a new MapModule is made.
     */
    public final class MapComponentBuilder implements MapComponent.MapComponentBuilder {
        public MapModule mapModule;

        public Object build() {
            if (mapModule == null) {
                mapModule = new MapModule();
            }
            return new FragmentComponent(mapModule);
        }
    }

    /**
     * A module set before build() is used as is; otherwise a new ServiceDetailsModule is made.
     */
    public final class ServiceDetailsComponentBuilder implements ServiceDetailsComponent.Builder {
        public ServiceDetailsModule serviceDetailsModule;

        public Object build() {
            if (serviceDetailsModule == null) {
                serviceDetailsModule = new ServiceDetailsModule();
            }
            return new FragmentComponent2(serviceDetailsModule);
        }
    }
}
