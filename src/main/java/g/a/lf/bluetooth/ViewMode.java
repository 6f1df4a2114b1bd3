/*
 * Two view modes, each with an int code that fromValue turns back into a mode.
 */
package g.a.lf.bluetooth;

public enum ViewMode {
    FULL(0), MINIMISED(1);

    public final int value;

    private ViewMode(int value) {
        this.value = value;
    }

    public static ViewMode fromValue(int value) {
        for (final ViewMode viewMode : values()) {
            if (viewMode.value == value) {
                return viewMode;
            }
        }
        // Any unknown code falls back to MINIMISED, so fromValue(7) gives MINIMISED and never
        // null.
        return ViewMode.MINIMISED;
    }
}
