/*
 * Builds three int tables indexed by Screen ordinal that give a case number per screen. Screens
 * left unset stay 0, which reaches no numbered case. The second and third tables hold identical
 * entries. For example, MAP has ordinal 3, so both of those tables have the value 2 at index 3.
 */
package app.domain;

/** Ordinal lookup tables for switches over {@link Screen}. */
public final class ScreenSwitchMap {
    public static final int[] $SwitchMap$app$domain$Screen = new int[Screen.values().length];
    public static final int[] $SwitchMap$app$domain$Screen$;
    public static final int[] $SwitchMap$app$domain$Screen$$;

    static {
        $SwitchMap$app$domain$Screen[Screen.SPLASH.ordinal()] = 1;
        // Created inside the static block after the first table, and sized from values() the same
        // way.
        $SwitchMap$app$domain$Screen$ = new int[Screen.values().length];
        $SwitchMap$app$domain$Screen$[Screen.REGISTRATION.ordinal()] = 1;
        $SwitchMap$app$domain$Screen$[Screen.MAP.ordinal()] = 2;
        $SwitchMap$app$domain$Screen$[Screen.SERVICE_DETAILS.ordinal()] = 3;
        $SwitchMap$app$domain$Screen$$ = new int[Screen.values().length];
        $SwitchMap$app$domain$Screen$$[Screen.REGISTRATION.ordinal()] = 1;
        $SwitchMap$app$domain$Screen$$[Screen.MAP.ordinal()] = 2;
        $SwitchMap$app$domain$Screen$$[Screen.SERVICE_DETAILS.ordinal()] = 3;
    }
}
