package app.registration;

import app.injection.ServerVariant;

/**
 * Maps ServerVariant constants to switch case indices.
 */
public final class SwitchMapHolder {
    /**
     * Indexed by ordinal. Only GOOGLE maps to 1, and every other constant stays 0.
     */
    public static final int[] $SwitchMap$app$injection$PlatformType = new int[ServerVariant.values().length];

    static {
        $SwitchMap$app$injection$PlatformType[ServerVariant.GOOGLE.ordinal()] = 1;
    }
}
