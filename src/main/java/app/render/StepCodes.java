package app.render;

/**
 * A route position is coded in one int: the step above the low ten bits and the sample within the
 * step in them.
 */
public final class StepCodes {

    private StepCodes() {
    }

    public static short stepOf(int encoded) {
        return (short) (encoded >> 10);
    }
}
