/*
 * Turns segment-change and step-update navigation events into a notifyObservers call on the
 * wrapped HudModel. Event arguments are ignored, and other events do nothing.
 */
package app.guidance.alerts;

import app.map.panel.HudModel;
import app.model2.HashWrapper;

public class ForwardingListener extends NavigationListenerAdapter {
    public final HudModel delegate;

    public ForwardingListener(HudModel delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSegmentChanged(int offset, HashWrapper hash) {
        delegate.notifyObservers();
    }

    @Override
    public void onStepsUpdated(RouteStep[] steps, float speed) {
        delegate.notifyObservers();
    }
}
