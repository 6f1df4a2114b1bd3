package shared.helpers;

import android.content.Context;
import android.os.Build;

/**
 * The home-screen widget's platform check.
 */
public final class ActivityResultHelper {

    private ActivityResultHelper() {
    }

    /**
     * From Android 8 on the widget's background updates may no longer run, so the widget only
     * shows that it is out of service.
     */
    public static boolean isWidgetDeprecated(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
