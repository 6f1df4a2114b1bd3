/*
 * Array resource ids for speed thresholds and warning-frequency lists, kept as compile-time int
 * constants.
 */
package app.resources;

/* Array resource ids */
public final class SpeedWarningIds {

    public static final int warning_freq_disabled_medium = 2130903055;
    public static final int warning_freq_disabled_often = 2130903056;
    public static final int warning_freq_disabled_rarely = 2130903057;
    /**
     * speed_thresholds and speed_thresholds_int are separate array ids, 2130903053 and 2130903054.
     */
    public static final int speed_thresholds = 2130903053;
    public static final int speed_thresholds_int = 2130903054;
    public static final int warning_freq_order = 2130903058;

}
