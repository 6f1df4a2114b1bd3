/*
 * Holds one zoom value with its preferences store, clamping values passed to setValue to the range
 * of zoomLevels and saving under the explicit zoom key. AutoZoom extends it and overrides setting,
 * reading and saving.
 */
package app.map.zoom;

import app.core.brand.ZoomLevels;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

public class Zoom {
    public final DefaultPreferences preferences;
    public float value;

    public Zoom(float value, DefaultPreferences preferences) {
        this.value = value;
        this.preferences = preferences;
    }

    public boolean setValue(float value) {
        final float clampedValue = ZoomModel.zoomThresholds.clamp(value, ZoomLevels.zoomLevels);
        // The constructor stores its value unclamped; only this path clamps.
        final boolean changed = (this.value != clampedValue);

        this.value = clampedValue;

        return changed;
    }

    public float getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return "Zoom: v=" + this.value;
    }

    public void saveValue() {
        this.preferences.putFloat(PrefKey.MAP_ZOOM_EXPLICIT_VALUE, this.value);
    }
}
