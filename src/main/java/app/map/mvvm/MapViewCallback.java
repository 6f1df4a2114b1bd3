/*
 * Receives pairs of float values from the map view and ignores them.
 */
package app.map.mvvm;

import app.map.render.TwoFloatCallback;

public final class MapViewCallback implements TwoFloatCallback {
    @Override
    public void onValuesChanged(float firstValue, float secondValue) {
    }
}
