/*
 * Copies the source's current value, as a float, into the presenter's compass bearing. Observers
 * are notified only when the bearing actually changes, so equal values cause no update.
 */
package app.map.render;

import app.map.panel.CompassState;

public final class ScaleUpdater implements Runnable {
    public final ScaleSource source;

    public ScaleUpdater(ScaleSource scaleSource) {
        this.source = scaleSource;
    }

    public final void run() {
        BaseMapPresenter presenter = this.source.presenter;
        float floatValue = ((Number) this.source.value.getValue()).floatValue();
        CompassState state = presenter.routeController;
        if (state.bearing != floatValue) {
            state.bearing = floatValue;
            state.notifyObservers();
        }
    }
}
