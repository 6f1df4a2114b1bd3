package app.injection;

public enum LoginType {
    STANDARD("std"),
    MSISDN("msisdn"),
    EMAIL("email");

    /**
     * Only the "std" code sets this to true. The code string itself is not kept.
     */
    public final boolean isStandard;

    /**
     * Whether this is the login type the app was built with; the same value as isStandard, read
     * under these names by the flavor checks.
     */
    public final boolean active;
    public final boolean enabled;

    LoginType(String c) {
        this.isStandard = c.equals("std");
        this.active = isStandard;
        this.enabled = isStandard;
    }
}
