package app.listing;

/**
 * Tags of the log lines that the screens send.
 */
public final class LogTags {

    public static final String STARTUP = "STARTUP";

    public static final String TRAFFIC = "TRAFFIC";

    private LogTags() {
    }
}
