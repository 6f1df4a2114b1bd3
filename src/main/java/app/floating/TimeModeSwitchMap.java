package app.floating;

import app.options.InfoType;

// Maps enum ordinals to the case numbers of a switch statement
public final class TimeModeSwitchMap {
    public static final int[] $SwitchMap$app$options$InfoType = new int[InfoType.values().length];

    static {
        // Only TIME is mapped, to case 1. Every other ordinal stays 0 and matches no case.
        $SwitchMap$app$options$InfoType[InfoType.TIME.ordinal()] = 1;
    }
}
