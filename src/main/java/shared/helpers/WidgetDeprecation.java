package shared.helpers;

import android.content.Context;

/**
 * The home-screen widget's platform check.
 */
public final class WidgetDeprecation {

    private WidgetDeprecation() {
    }

    /**
     * Whether the widget only shows that it is out of service. Android 8 on is no reason: the
     * widget's updates run there as jobs (CacheJobScheduler, LocationJobService,
     * WidgetUpdateJobService, all for API 26 on), and this build names no other reason.
     */
    public static boolean isWidgetDeprecated(Context context) {
        return false;
    }
}
