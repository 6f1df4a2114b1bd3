package app.ar;

import com.welrira.ar.AugmentedRealityView;

/**
 * The orientation state drawn over the camera preview: OrientationSensor eases roll, pitch and
 * heading toward each new reading by the smoothing fractions and hands them to the view.
 */
public class ArOverlay {
    /**
     * 0 upright, -1 or 1 held sideways (rotated left or right).
     */
    public int mode = 0;
    public float roll;
    public float pitch;
    public float heading;
    /**
     * Fraction of the way toward a new reading taken on each sensor update.
     */
    public float rollSmoothing = 0.2F;
    public float pitchSmoothing = 0.2F;
    public float headingSmoothing = 0.2F;
    public final AugmentedRealityView view;

    public ArOverlay(AugmentedRealityView view) {
        this.view = view;
    }
}
