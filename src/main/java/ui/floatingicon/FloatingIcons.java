package ui.floatingicon;

import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import g.a.lf.bluetooth.ViewMode;

/**
 * The floating icon's mode setting. Its values are those of ViewMode, plus one above the largest,
 * which switches the icon off.
 */
public final class FloatingIcons {

    private FloatingIcons() {
    }

    public static int offValue() {
        int max = -1;
        for (ViewMode mode : ViewMode.values()) {
            max = Math.max(max, mode.value);
        }
        return max + 1;
    }

    /**
     * The mode a stored value stands for, or null for the off value.
     */
    public static ViewMode modeOf(int value) {
        for (ViewMode mode : ViewMode.values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        return null;
    }

    /**
     * True when the value is one that shows the icon.
     */
    public static boolean isShown(int value) {
        return modeOf(value) != null;
    }

    public static void disable(DefaultPreferences settings) {
        settings.putIntAsString(PrefKey.FLOATING_ICON_MODE, offValue());
    }
}
