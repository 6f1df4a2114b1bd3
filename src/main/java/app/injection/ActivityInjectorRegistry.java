/*
 * Performs member injection for activities. Three activity types are filled by hand from scoped
 * components held by a ComponentManager, and every other activity goes to the
 * DispatchingAndroidInjector. Each special branch reads its component and fails fast if it is
 * null. It then casts the component to an AppComponent2 inner type and assigns the fragment
 * injectors, the app-wide objects reached through that component's appComponent, and the screen's
 * own collaborators. The matching component must therefore be set on the ComponentManager before
 * that activity is injected.
 */
package app.injection;

import android.app.Activity;

import app.injection.registration.RegistrationComponent;
import app.map.di.MapComponent;
import app.servicedetails.ServiceDetailsComponent;
import com.welrira.registration.RegistrationActivity;
import com.welrira.ui.activity.core.GeneralServiceDetailsActivity;
import com.welrira.ui.activity.map.MapActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

public final class ActivityInjectorRegistry implements AndroidInjector {

    /**
     * Fallback injector for any activity that is none of the three handled types.
     */
    public final DispatchingAndroidInjector<Activity> activityInjector;
    /**
     * Holds the per-screen components and is read on each inject call, so components set or
     * cleared between calls take effect at once.
     */
    public final ComponentManager dependencyComponentSource;

    public ActivityInjectorRegistry(
            ComponentManager dependencyInjectionComponentSource,
            DispatchingAndroidInjector<Activity> dispatchingAndroidActivityInjector) {
        dependencyComponentSource = dependencyInjectionComponentSource;
        activityInjector = dispatchingAndroidActivityInjector;
    }

    // Activities with their own scoped components are injected here, all others by the dispatching injector
    @Override
    public void inject(Object instance) {
        // A non-Activity instance fails here with ClassCastException. The instanceof checks run in
        // order and the first match wins, so a subclass of two handled types gets only the earlier
        // branch's fields.
        Activity activity = (Activity) instance;
        if (activity instanceof RegistrationActivity) {
            final RegistrationActivity activityInject = (RegistrationActivity) activity;
            final RegistrationComponent injectionComponent = dependencyComponentSource.registrationComponent;
            // Null means the registration component was never set or has been cleared, so
            // injection stops with an exception rather than leaving fields unset.
            if (injectionComponent == null)
                throw new RuntimeException("Component for registration activity was not initialized.");

            // This cast throws ClassCastException if the stored component is not this
            // AppComponent2 inner type.
            final AppComponent2.AppModuleComponent i = (AppComponent2.AppModuleComponent) injectionComponent;
            // Support fragments use the component's own dispatching injector. Framework fragments
            // get a new DispatchingAndroidInjector built over its provider map with an empty
            // second map.
            activityInject.supportFragmentProvider = i.getDispatchingInjector();
            activityInject.fragmentProvider = dagger.android.DispatchingAndroidInjector_Factory.newInstance(i.providerMap(), com.google.common.collect.ImmutableMap.of());
            // App-wide objects come from providers on the parent appComponent and are fetched
            // again on every inject call.
            activityInject.dataFactory = i.appComponent.dataFactoryProvider.get();
            activityInject.client = i.appComponent.clientProvider.get();
            activityInject.clock = i.appComponent.clockProvider.get();
            // The screen state (finish() steps back in it) and the search requester every screen has.
            activityInject.modelState = i.appComponent.markerProvider.get();
            activityInject.backgroundTask = i.appComponent.searchMarkerProvider.get();
            // The handlers and models specific to this screen come from providers on the
            // registration component itself, not from appComponent.
            activityInject.facebookActivityHandler = i.activityHandlerProvider.get();
            activityInject.googleActivityHandler = i.mapProviderFactory.get();
            activityInject.setRegistrationModel(i.routeCacheProvider.get());
            activityInject.setViewActionListener(i.actionListenerProvider.get());
            activityInject.setRegistrationBackgroundViewModel(i.storageProvider.get());
        } else if (activity instanceof MapActivity) {
            final MapActivity mapActivityInject = (MapActivity) activity;
            final MapComponent mapComponent = dependencyComponentSource.mapComponent;
            // Same null guard, for the map component.
            if (mapComponent == null)
                throw new RuntimeException("Component for map activity was not initialized.");

            // The map branch uses FragmentComponent and passes its createInjectorMap() as the
            // fragment provider map.
            final AppComponent2.FragmentComponent i = (AppComponent2.FragmentComponent) mapComponent;
            mapActivityInject.supportFragmentProvider = i.getDispatchingInjector();
            mapActivityInject.fragmentProvider = dagger.android.DispatchingAndroidInjector_Factory.newInstance(i.createInjectorMap(), com.google.common.collect.ImmutableMap.of());
            mapActivityInject.dataFactory = i.appComponent.dataFactoryProvider.get();
            mapActivityInject.client = i.appComponent.clientProvider.get();
            mapActivityInject.clock = i.appComponent.clockProvider.get();
            // The screen state and the search requester every screen has: finish() steps back in
            // the one, the other runs the map's searches once the screen is connected.
            mapActivityInject.modelState = i.appComponent.markerProvider.get();
            mapActivityInject.backgroundTask = i.appComponent.searchMarkerProvider.get();
            // These values are cast to the setters' interface types, so a provider returning
            // another type fails here with ClassCastException.
            mapActivityInject.setMapActivityController((com.welrira.ui.activity.map.mvvm.interfaces.IMapActivityController) i.helperProvider.get());
            mapActivityInject.setMapActivityStarter(i.appComponent.bleProvider.get());
            mapActivityInject.setRenderingStateNotifier((app.map.render.listener.RenderListenerTag) i.appComponent.mapControllerProvider.get());
            // The voice recognition helper comes from a static AppComponent2 method that takes the
            // parent component, not from a provider.
            mapActivityInject.setVoiceRecognitionSupportUtil(AppComponent2.getTripPlannerHelper(i.appComponent));
            mapActivityInject.setAlveRioReminder((alverio.reminder.interfaces.IAlveRioReminder) i.appComponent.mapPresenterProvider.get());
        } else if (activity instanceof GeneralServiceDetailsActivity) {
            final GeneralServiceDetailsActivity generalServiceDetailsActivityInject = (GeneralServiceDetailsActivity) activity;
            final ServiceDetailsComponent injectionComponent = dependencyComponentSource.serviceDetailsComponent;
            // Same guard, for the service details component.
            if (injectionComponent == null)
                throw new RuntimeException("Component for service's details was not initialized.");

            // This branch sets the same shared fields as the other two and then only the details
            // controller.
            final AppComponent2.FragmentComponent2 i = (AppComponent2.FragmentComponent2) injectionComponent;
            generalServiceDetailsActivityInject.supportFragmentProvider = i.getDispatchingInjector();
            generalServiceDetailsActivityInject.fragmentProvider = dagger.android.DispatchingAndroidInjector_Factory.newInstance(i.createInjectorMap(), com.google.common.collect.ImmutableMap.of());
            generalServiceDetailsActivityInject.dataFactory = i.appComponent.dataFactoryProvider.get();
            generalServiceDetailsActivityInject.client = i.appComponent.clientProvider.get();
            generalServiceDetailsActivityInject.clock = i.appComponent.clockProvider.get();
            generalServiceDetailsActivityInject.modelState = i.appComponent.markerProvider.get();
            generalServiceDetailsActivityInject.backgroundTask = i.appComponent.searchMarkerProvider.get();
            generalServiceDetailsActivityInject.setServiceDetailsController(i.controllerProvider.get());
        } else activityInjector.inject(activity);
    }
}
