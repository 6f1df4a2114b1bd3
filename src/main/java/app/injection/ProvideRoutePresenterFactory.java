/*
 * Builds the RoutePresenter from five collaborators: DefaultPreferences, NavigationAlerts, a
 * DistanceAlertPresenter, a RadarConfirmationPresenter and a FloatingIcon. Each get() reads every
 * provider once, in that order, and passes the values to AppModule.createRoutePresenter; the
 * result is null-checked and returned without being stored.
 */
package app.injection;

import app.di.AppModule;
import javax.inject.Provider;
import app.preferences.DefaultPreferences;
import app.ui2.NavigationAlerts;
import app.floating.FloatingIcon;
import app.map.panel.DistanceAlertPresenter;
import app.map.panel.RadarConfirmationPresenter;
import app.map.panel.RoutePresenter;
import dagger.internal.Preconditions;


public final class ProvideRoutePresenterFactory implements dagger.internal.Factory {
    public final AppModule module;
    public final Provider<DefaultPreferences> defaultPreferencesProvider;
    /**
     * Same type that ProvideNavigationAlertsFactory returns; whichever provider is passed in here
     * decides which alerts object the presenter receives.
     */
    public final Provider<NavigationAlerts> navigationAlertsProvider;
    public final Provider<DistanceAlertPresenter> distanceAlertPresenterProvider;
    public final Provider<RadarConfirmationPresenter> radarConfirmationPresenterProvider;
    public final Provider<FloatingIcon> floatingIconProvider;

    public ProvideRoutePresenterFactory(AppModule module,
            Provider<DefaultPreferences> defaultPreferencesProvider,
            Provider<NavigationAlerts> navigationAlertsProvider,
            Provider<DistanceAlertPresenter> distanceAlertPresenterProvider,
            Provider<RadarConfirmationPresenter> radarConfirmationPresenterProvider,
            Provider<FloatingIcon> floatingIconProvider) {
        this.module = module;
        this.defaultPreferencesProvider = defaultPreferencesProvider;
        this.navigationAlertsProvider = navigationAlertsProvider;
        this.distanceAlertPresenterProvider = distanceAlertPresenterProvider;
        this.radarConfirmationPresenterProvider = radarConfirmationPresenterProvider;
        this.floatingIconProvider = floatingIconProvider;
    }

    @Override
    public Object get() {
        // An exception from any provider read propagates before createRoutePresenter is called,
        // and providers later in the list are then not read.
        RoutePresenter routePresenter = module.createRoutePresenter(defaultPreferencesProvider.get(),
                navigationAlertsProvider.get(), distanceAlertPresenterProvider.get(),
                radarConfirmationPresenterProvider.get(), floatingIconProvider.get());
        // A null presenter from the module raises NullPointerException, so get() never returns
        // null.
        Preconditions.checkNotNull(routePresenter, "Cannot return null from a non-@Nullable @Provides method");
        return routePresenter;
    }
}
