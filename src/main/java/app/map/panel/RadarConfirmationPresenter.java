/*
 * Route navigation state for radar confirmation. It accepts a warning inside its alert distance
 * while confirmation is enabled. It also turns a permanent backlight request on when a route is
 * set and off when the route changes.
 */
package app.map.panel;

import app.backlight.BacklightManagerBase;
import app.model2.Warning;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.ui2.NavigationAlerts;

public class RadarConfirmationPresenter extends RouteNavigationState {
    public final DefaultPreferences settings;
    public final NavigationAlerts sensors;

    public RadarConfirmationPresenter(final DefaultPreferences settings, final NavigationAlerts navigationSensors) {
        this.settings = settings;
        this.sensors = navigationSensors;
    }

    @Override
    public boolean accepts(Warning warning, final double distance) {
        // Example: alertBefore 500 gives a threshold of 0.5, so 0.3 passes. The preference is read
        // on every call.
        return distance < 0.001D * warning.alertBefore && this.settings.getBoolean(PrefKey.RADAR_CONFIRMATION_ENABLED);
    }

    @Override
    public void onRouteChanged() {
        BacklightManagerBase.sendPermanentOff(this.sensors.context, 4);
    }

    @Override
    public void onRouteSet() {
        BacklightManagerBase.sendPermanentOn(this.sensors.context, 4);
    }

    @Override
    public void advance(double distance) {
        // nothing to do.
    }
}
