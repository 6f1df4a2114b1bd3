package app;

/**
 * Addresses of the HTTP services reached outside the navigation server's own protocol. baseUrl
 * ends with a slash; the widget appends "trip_desc" for its travel times.
 */
public final class Endpoints {
    public static String baseUrl = "https://widget.example/";

    private Endpoints() {
    }
}
