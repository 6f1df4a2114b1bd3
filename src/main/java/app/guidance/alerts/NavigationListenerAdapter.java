/*
 * Implements every NavigationListener callback as an empty method. Subclasses such as
 * ForwardingListener and RouteChoiceListener override only the events they react to and ignore the
 * rest.
 */
package app.guidance.alerts;

import g.a.tf.model.binary.Landmarks;
import app.model2.HashWrapper;
import app.model2.LaneBreakpoints;
import app.route.snap.SnapResult;

/**
 * This class is not abstract, so any method added to NavigationListener needs an empty override
 * here.
 */
public class NavigationListenerAdapter implements NavigationListener {
    @Override
    public void onRouteChanged(SnapResult route) {

    }

    @Override
    public void onSegmentChanged(int index, HashWrapper descriptor) {

    }

    @Override
    public void onModeChanged(ChoiceMode mode) {

    }

    @Override
    public void onProgressUpdated(Landmarks points, int distance,
                                  float spaceNeeded) {

    }

    @Override
    public void onRouteRemoved(SnapResult route) {

    }

    @Override
    public void onLocationUpdated(LaneBreakpoints segment, float meters, boolean validFix) {

    }

    @Override
    public void onDistancesUpdated(int[] currentStep, double[] distTo) {

    }

    @Override
    public void onStepsUpdated(RouteStep[] steps, float speed) {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onRefreshed() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onSpeedChanged(float mph) {

    }

}
