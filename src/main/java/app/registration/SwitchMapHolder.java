package app.registration;

import app.injection.PlatformType;

/**
 * Maps PlatformType constants to switch case indices.
 */
public final class SwitchMapHolder {
    /**
     * Indexed by ordinal. Only GOOGLE maps to 1, and every other constant stays 0.
     */
    public static final int[] $SwitchMap$app$injection$PlatformType = new int[PlatformType.values().length];

    static {
        $SwitchMap$app$injection$PlatformType[PlatformType.GOOGLE.ordinal()] = 1;
    }
}
