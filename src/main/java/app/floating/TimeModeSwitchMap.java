package app.floating;

import app.map.panel.EtaDisplayMode;

// Maps enum ordinals to the case numbers of a switch statement
public final class TimeModeSwitchMap {
    public static final int[] $SwitchMap$app$options$InfoType = new int[EtaDisplayMode.values().length];

    static {
        // Only TIME is mapped, to case 1. Every other ordinal stays 0 and matches no case.
        $SwitchMap$app$options$InfoType[EtaDisplayMode.TIME.ordinal()] = 1;
    }
}
