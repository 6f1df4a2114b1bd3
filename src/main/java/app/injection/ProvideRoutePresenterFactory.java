package app.injection;

import app.preferences.DefaultPreferences;
import app.ui2.NavigationAlerts;
import app.floating.FloatingIcon;
import app.map.panel.DistanceAlertPresenter;
import app.map.panel.RadarConfirmationPresenter;
import app.map.panel.RoutePresenter;
import app.injection.util.Preconditions;

import r.a.a;

/**
 * Wires the route presenter from preferences, alerts, both panel presenters and the floating icon;
 * no result is cached, so each get() asks every provider and the module again.
 */
public final class ProvideRoutePresenterFactory implements p.c.c {
    public final AppModule module;
    public final a<DefaultPreferences> defaultPreferencesProvider;
    public final a<NavigationAlerts> navigationAlertsProvider;
    public final a<DistanceAlertPresenter> distanceAlertPresenterProvider;
    public final a<RadarConfirmationPresenter> radarConfirmationPresenterProvider;
    public final a<FloatingIcon> floatingIconProvider;

    public ProvideRoutePresenterFactory(AppModule module,
            a<DefaultPreferences> defaultPreferencesProvider,
            a<NavigationAlerts> navigationAlertsProvider,
            a<DistanceAlertPresenter> distanceAlertPresenterProvider,
            a<RadarConfirmationPresenter> radarConfirmationPresenterProvider,
            a<FloatingIcon> floatingIconProvider) {
        this.module = module;
        this.defaultPreferencesProvider = defaultPreferencesProvider;
        this.navigationAlertsProvider = navigationAlertsProvider;
        this.distanceAlertPresenterProvider = distanceAlertPresenterProvider;
        this.radarConfirmationPresenterProvider = radarConfirmationPresenterProvider;
        this.floatingIconProvider = floatingIconProvider;
    }

    /**
     * The five providers are queried left to right before createRoutePresenter runs; if one
     * throws, later providers are not asked.
     */
    @Override
    public Object get() {
        RoutePresenter routePresenter = module.createRoutePresenter(defaultPreferencesProvider.get(),
                navigationAlertsProvider.get(), distanceAlertPresenterProvider.get(),
                radarConfirmationPresenterProvider.get(), floatingIconProvider.get());
        Preconditions.checkNotNull(routePresenter, "Cannot return null from a non-@Nullable @Provides method");
        return routePresenter;
    }
}
