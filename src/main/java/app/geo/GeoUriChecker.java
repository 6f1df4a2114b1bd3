package app.geo;

import android.net.Uri;

/**
 * Tells a geo: URI (a location handed in by another app, e.g. "geo:52.23,21.01?q=...") apart from
 * the other intents' data.
 */
public final class GeoUriChecker {

    private GeoUriChecker() {
    }

    public static boolean isGeoUri(Uri uri) {
        return uri != null && "geo".equalsIgnoreCase(uri.getScheme());
    }
}
