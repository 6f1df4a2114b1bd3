/*
 * Turns navigation events into backlight-manager intents. Each step update sends a manoeuvre
 * intent with the first step's distance and the average GPS speed. Route removal and finishing
 * switch the permanent light on, and a refresh switches it off.
 */
package app.ui2;

import android.content.Context;

import app.guidance.alerts.NavigationListenerAdapter;
import app.guidance.alerts.RouteStep;
import app.backlight.BacklightManagerBase;
import app.backlight.LightAction;
import app.core.service.GpsPositionProvider;
import app.core.service.SessionObserver;
import app.route.snap.SnapResult;

public class NavigationAlerts extends NavigationListenerAdapter {
    public final Context context;
    public final SessionObserver session;

    public NavigationAlerts(Context context, SessionObserver session) {
        this.context = context;
        this.session = session;
    }

    /**
     * speedLimit is not read, and the warning extra is always Double.MAX_VALUE, the largest
     * double.
     */
    @Override
    public void onStepsUpdated(RouteStep[] steps, float speedLimit) {
        // Expects a non-empty steps array; only the first step is used. session must be a
        // GpsPositionProvider, otherwise the cast throws ClassCastException.
        RouteStep routeStep = steps[0];
        float averageSpeed = ((GpsPositionProvider) session).speedAverage.averageSpeed();

        BacklightManagerBase.sendIntent(
                context,
                LightAction.MANOUVRE.toIntent()
                        .putExtra("manouvre", routeStep.distance)
                        .putExtra("warning", Double.MAX_VALUE)
                        .putExtra("avgSpeed", averageSpeed));
    }

    @Override
    public void onRouteRemoved(SnapResult snapResult) {
        // Uses the same value 8 as the off call in onRefreshed.
        BacklightManagerBase.sendPermanentOn(context, 8);
    }

    @Override
    public void onRefreshed() {
        BacklightManagerBase.sendPermanentOff(context, 8);
    }

    @Override
    public void onFinished() {
        BacklightManagerBase.sendPermanentOn(context, 8);
    }
}
