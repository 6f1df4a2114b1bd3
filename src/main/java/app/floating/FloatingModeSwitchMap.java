package app.floating;

import g.a.lf.bluetooth.ViewMode;

// Maps enum ordinals to the case numbers of a switch statement
public final class FloatingModeSwitchMap {
    public static final int[] $SwitchMap$app$overlay$mode$OverlayMode = new int[ViewMode.values().length];

    static {
        // FULL maps to case 1 and MINIMISED to case 2. Any other mode keeps 0, which matches no
        // case.
        $SwitchMap$app$overlay$mode$OverlayMode[ViewMode.FULL.ordinal()] = 1;
        $SwitchMap$app$overlay$mode$OverlayMode[ViewMode.MINIMISED.ordinal()] = 2;
    }
}
