package app.autostart;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Tells whether the app may bring itself to the front from the background. From Android 10 on
 * that needs the permission to draw over other apps.
 */
public class AutostartAllowedChecker {

    public final Context context;

    public AutostartAllowedChecker(Context context) {
        this.context = context;
    }

    public boolean isAllowed() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || Settings.canDrawOverlays(context);
    }
}
