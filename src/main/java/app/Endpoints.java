package app;

/**
 * Addresses of the HTTP services reached outside the navigation server's own protocol. baseUrl
 * ends with a slash; the widget appends "trip_desc" for its travel times. The crash and log
 * addresses are posted to as they are.
 */
public final class Endpoints {
    public static String baseUrl = "https://widget.example/";
    /** Where a crash log the user agreed to send is posted. */
    public static String crashUrl = "https://reports.example/client_crash_logger/";
    /** Where the remote log lines are posted. */
    public static String remoteLogUrl = "https://logs.example/builder/remote_log/";

    private Endpoints() {
    }
}
