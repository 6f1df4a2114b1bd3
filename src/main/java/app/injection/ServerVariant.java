package app.injection;

public enum ServerVariant {
    GETNE("getne"),
    GOOGLE("google"),
    ORANGE("orange"),
    PLAY("play"),
    PLUS("naviplus"),
    TMOBILE_NAVI("tmobileNavi");

    /**
     * True only for TMOBILE_NAVI; the flavor name itself is not stored.
     */
    public final boolean tmobile;

    /**
     * Whether this is the variant the app was built as; the same value as tmobile, read under
     * these names by the flavor checks.
     */
    public final boolean active;
    public final boolean enabled;

    ServerVariant(String flavorName) {
        tmobile = flavorName.equals("tmobileNavi");
        active = tmobile;
        enabled = tmobile;
    }

    public boolean getEnabled() {
        return enabled;
    }

    /**
     * First tmobile constant in declaration order, or null when none.
     */
    public static ServerVariant findTmobileVariant() {
        for (ServerVariant variant : values()) {
            if (variant.tmobile) {
                return variant;
            }
        }
        return null;
    }
}
