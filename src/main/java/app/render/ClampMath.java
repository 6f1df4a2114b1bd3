package app.render;

import app.ui.balloon.contract.Stylable;
import l.c.i.a.z;

public class ClampMath implements Stylable {
    /**
     * Passes value, min and max to z.a in that order.
     */
    public double clamp(double value, double min, double max) {
        return z.a(value, min, max);
    }
}
