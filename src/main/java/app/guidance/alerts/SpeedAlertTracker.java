/*
 * Keeps speed-limit alert state between updates: updateAlert compares the speed with the label's
 * limit, pushes the excess to the ETA model, redraws the map's speed-limit display only when the
 * target, the over-limit state or the warning state changes, and returns true once per warning
 * episode so the caller can play a sound. clearAlert resets all state and the display. A floating
 * icon, when present, must be a NavigationFloatingIconModel.
 */
package app.guidance.alerts;

import g.a.tf.model.binary.LabelStyle;
import app.floating.FloatingIcon;
import app.floating.NavigationFloatingIconModel;
import app.floating.FloatingIconController;
import app.floating.NavigationFloatingDataBuilder;
import app.map.panel.EtaModel;
import app.map.panel.RoadInfoState;
import app.location.speeding.SpeedLimitUtils;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.util.GeoMath;

public class SpeedAlertTracker<T> {

    public final DefaultPreferences preferences;
    public final RoadInfoState alerts;
    public final EtaModel announcer;
    public final FloatingIcon logger;

    /**
     * Target of the last redraw; compared with equalsNullable to detect a change of road.
     */
    public T lastTarget;
    public boolean overLimit;
    /**
     * Warning state from the previous call; a true result needs it to be set already.
     */
    public boolean warningActive;
    /**
     * Set once a warning has been returned, so it is not returned again until cleared.
     */
    public boolean warningLatched;

    public SpeedAlertTracker(
            DefaultPreferences preferences, RoadInfoState alerts, EtaModel announcer, FloatingIcon logger) {
        this.preferences = preferences;
        this.alerts = alerts;
        this.announcer = announcer;
        this.logger = logger;
    }

    public boolean updateAlert(T target, LabelStyle limit, float speed) {
        float deltaSpeed = speed - limit.limit;
        boolean isOverSpeedLimit = deltaSpeed > 0;
        announcer.speedExcess = deltaSpeed;
        announcer.notifyObservers();

        // The warning margin comes from the preference; a negative value turns warnings off.
        int warningLimit = SpeedLimitUtils.limitAt(
                preferences.getStringAsInt(PrefKey.SPEED_LIMIT_WARNING_LEVEL));

        // With a limit of 50, a margin of 10 and speed 62, the excess of 12 exceeds the margin and
        // counts as a warning.
        boolean isSpeedWarning = isOverSpeedLimit && warningLimit >= 0 && deltaSpeed > warningLimit;

        // Only notify once for each speed limit and each change of the over-limit state.
        boolean didTargetChange = !GeoMath.equalsNullable(target, lastTarget);
        boolean shouldUpdate =
                didTargetChange || overLimit != isOverSpeedLimit || warningActive != isSpeedWarning;
        // Uses the previous call's warning flag, so the first warning update returns false, the
        // second returns true and latches, and later ones return false while latched.
        boolean shouldShow = isSpeedWarning && warningActive && !warningLatched;

        // Update the floating icon model.

        if (logger != null) {
            // A state change sends the full speed-limit model; otherwise only the excess is
            // rebuilt into the icon's model.
            if (shouldUpdate) {
                ((NavigationFloatingIconModel) logger).showSpeedLimit(limit, deltaSpeed);
            } else {
                NavigationFloatingIconModel controller = (NavigationFloatingIconModel) logger;
                NavigationFloatingDataBuilder builder = new NavigationFloatingDataBuilder(controller.model);
                builder.speedExcess = deltaSpeed;
                controller.model = builder.build();
                controller.execute();
            }
        }

        // Update the map screen.

        if (shouldUpdate) {
            // lastTarget and overLimit change only here, so they always describe the last redraw.
            lastTarget = target;
            overLimit = isOverSpeedLimit;

            alerts.setSpeedLimit(limit.iconId, isOverSpeedLimit, isSpeedWarning);
        }

        // Latch the warning once shown until the target changes or the warning clears.
        if (shouldShow) warningLatched = true;
        warningActive = isSpeedWarning;
        // Cleared after the latch is set, so a target change in the same call lets the next
        // warning update return true again.
        if (didTargetChange || !isSpeedWarning) warningLatched = false;

        return shouldShow;
    }

    /**
     * True when the speed exceeds the limit by at least the threshold: limit 50, speed 60 and
     * threshold 10 give true.
     */
    public boolean isDistanceReached(LabelStyle limit, float speed, int targetMeters) {
        float speedDelta = speed - limit.limit;
        return speedDelta >= targetMeters;
    }

    public void clearAlert() {
        lastTarget = null;
        overLimit = false;
        warningActive = false;
        warningLatched = false;

        // Passes -1 with both flags false to the map display, and the excess is zeroed for ETA
        // observers.
        alerts.setSpeedLimit(-1, false, false);
        announcer.speedExcess = 0.0F;
        announcer.notifyObservers();

        if (logger != null) {
            ((NavigationFloatingIconModel) logger).showSpeedLimit((LabelStyle) null, -1f);
        }
    }

}
