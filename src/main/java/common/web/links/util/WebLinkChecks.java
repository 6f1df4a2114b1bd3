package common.web.links.util;

import android.net.Uri;

/**
 * Checks on the web links that open the app: links of the app's own site (and its subdomains)
 * and of its share host, over http or https.
 */
public final class WebLinkChecks {
    public static final String SITE_HOST = "navigation.example";
    public static final String SHARE_HOST = "share.example";

    private WebLinkChecks() {
    }

    public static boolean isTrustedHost(Uri uri) {
        String host = uri.getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        return host.equals(SITE_HOST) || host.endsWith("." + SITE_HOST) || host.equals(SHARE_HOST);
    }

    public static boolean isTrustedScheme(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * True when one of the path's segments is exactly the given one.
     */
    public static boolean hasPathSegment(Uri uri, String segment) {
        return uri.isHierarchical() && uri.getPathSegments().contains(segment);
    }

    /**
     * A usable zoom radius: finite and above zero.
     */
    public static boolean isValidNumber(float value) {
        return !Float.isNaN(value) && !Float.isInfinite(value) && value > 0f;
    }
}
