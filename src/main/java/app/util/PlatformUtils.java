package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;

/**
 * Checks of what the running platform offers.
 */
public final class PlatformUtils {

    private PlatformUtils() {
    }

    /**
     * Windows can colour the status and navigation bars from Lollipop on.
     */
    public static boolean supportsStatusBarColor() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * From Marshmallow on, dangerous permissions and writing system settings need the user's
     * grant at run time.
     */
    public static boolean hasRuntimePermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Always true before Marshmallow, where no grant is needed.
     */
    public static boolean canWriteSettings(Context context) {
        return !hasRuntimePermissions() || Settings.System.canWrite(context);
    }

    /**
     * Before Lollipop, dialogs are drawn by the framework's own alert controller.
     */
    public static boolean usesFrameworkAlertController() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Height of the status bar in pixels, 0 when the platform does not say.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resId != 0 ? resources.getDimensionPixelSize(resId) : 0;
    }
}
