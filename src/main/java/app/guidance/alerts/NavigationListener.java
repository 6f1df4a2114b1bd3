/*
 * Callback contract for navigation events: route changes and removal, segment and mode changes,
 * progress, location, distances, steps and speed, plus finish, refresh, reset and stop
 * notifications.
 */
package app.guidance.alerts;

import g.a.tf.model.binary.Landmarks;
import app.model2.HashWrapper;
import app.model2.LaneBreakpoints;
import app.route.snap.SnapResult;

public interface NavigationListener {
    void onRouteChanged(SnapResult r);

    void onSegmentChanged(int offset, HashWrapper hash);

    void onModeChanged(ChoiceMode none);

    void onProgressUpdated(Landmarks lm, int i, float f);

    void onRouteRemoved(SnapResult r);

    void onLocationUpdated(LaneBreakpoints segment, float meters, boolean validFix);

    void onDistancesUpdated(int[] currentStep, double[] distTo);

    void onStepsUpdated(RouteStep[] steps, float speed);

    void onFinished();

    void onRefreshed();

    void onReset();

    void onStopped();

    void onSpeedChanged(float mph);
}
