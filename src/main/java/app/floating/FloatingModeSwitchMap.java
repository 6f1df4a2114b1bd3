package app.floating;

import app.overlay.mode.OverlayMode;

// Maps enum ordinals to the case numbers of a switch statement
public final class FloatingModeSwitchMap {
    public static final int[] $SwitchMap$app$overlay$mode$OverlayMode = new int[OverlayMode.values().length];

    static {
        // FULL maps to case 1 and MINIMISED to case 2. Any other mode keeps 0, which matches no
        // case.
        $SwitchMap$app$overlay$mode$OverlayMode[OverlayMode.FULL.ordinal()] = 1;
        $SwitchMap$app$overlay$mode$OverlayMode[OverlayMode.MINIMISED.ordinal()] = 2;
    }
}
