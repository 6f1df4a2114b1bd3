package app.injection;

public enum LoginType {
    STANDARD("std"),
    MSISDN("msisdn"),
    EMAIL("email");

    /**
     * Only the "std" code sets this to true. The code string itself is not kept.
     */
    public final boolean isStandard;

    LoginType(String c) {
        this.isStandard = c.equals("std");
    }
}
