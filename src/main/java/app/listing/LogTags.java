package app.listing;

/**
 * Tags of the log lines that the startup screens send.
 */
public final class LogTags {

    public static final String STARTUP = "STARTUP";

    private LogTags() {
    }
}
