/*
 * Route navigation state that keeps the latest distance, reports it as the remaining value, and
 * notifies observers whenever advance supplies a new one.
 */
package app.map.panel;

import app.model2.Warning;

public class DistanceAlertPresenter extends RouteNavigationState {
    public double distance;

    public DistanceAlertPresenter() {
    }

    @Override
    public void advance(double remainingDistance) {
        distance = remainingDistance;
        super.notifyObservers();
    }

    @Override
    public void notifyObservers() {
        super.notifyObservers();
    }

    @Override
    public double getRemaining() {
        return distance;
    }

    @Override
    public boolean accepts(Warning warning, double distance) {
        this.distance = distance;
        return distance * 1000.0D < warning.radius;
    }

    @Override
    public void onRouteChanged() {
        // nothing
    }

    @Override
    public void onRouteSet() {
        // nothing
    }
}
