package app.render;

import app.util.GeoMath;
import app.ui.balloon.contract.Stylable;

public class ClampMath implements Stylable {
    /**
     * Passes value, min and max to GeoMath.clamp in that order.
     */
    public double clamp(double value, double min, double max) {
        return GeoMath.clamp(value, min, max);
    }
}
