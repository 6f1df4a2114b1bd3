/*
 * Creates home-screen shortcuts through the launcher's legacy install-shortcut intent. When an
 * image is ready, it builds the shortcut's launch intent for the location and route kind. It then
 * wraps that intent, the name and the icon in an INSTALL_SHORTCUT intent. Whether that intent is
 * broadcast or returned as the activity result depends on the calling activity's intent. The
 * companion only exposes the constant ".Shortcut" suffix.
 */
package app.ui2;

import com.welrira.ui.activity.misc.ShortcutsHandlerActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import app.model2.FavoriteLocation;

public final class LegacyPinShortcutCreator implements ImageResultListener {
    /**
     * The constructor's argument is ignored; the companion holds no state.
     */
    public static final Companion Companion = new Companion(null);
    public final Context context;

    @Override
    public void onImageReady(String shortcutName, Bitmap shortcutIcon, FavoriteLocation location, int routeKind, Activity activity) {
        // Each non-null argument is checked in order, and the first null one throws before any
        // intent is built.
        if (shortcutName == null) {
            Intrinsics.checkParameterIsNotNull(shortcutName, "shortcutName");
            throw null;
        } else if (shortcutIcon == null) {
            Intrinsics.checkParameterIsNotNull(shortcutIcon, "shortcutIcon");
            throw null;
        } else if (location == null) {
            Intrinsics.checkParameterIsNotNull(location, "location");
            throw null;
        } else if (activity == null) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            throw null;
        } else {
            Context context = this.context;
            String packageName = context.getPackageName();
            Intrinsics.checkExpressionValueIsNotNull(packageName, "context.packageName");
            // This is the intent the shortcut fires when tapped; the package name comes from the
            // stored context, not from the activity.
            Intent shortcutIntent = ShortcutsHandlerActivity.createShortcutIntent(packageName, location, routeKind);
            // Action and extra keys are the legacy launcher's string constants, written out
            // literally.
            Intent shortcutInstallIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT")
                    .putExtra("android.intent.extra.shortcut.NAME", shortcutName)
                    .putExtra("android.intent.extra.shortcut.ICON", shortcutIcon)
                    .putExtra("android.intent.extra.shortcut.INTENT", shortcutIntent);
            Intrinsics.checkExpressionValueIsNotNull(shortcutInstallIntent, "Intent(ACTION_INSTALL_SH\u2026T_INTENT, shortcutIntent)");
            // If the activity was started with a "param.destination" extra, the install request is
            // broadcast directly. Otherwise it is handed back to the caller as the RESULT_OK
            // result, and the caller decides whether to install.
            if (activity.getIntent().hasExtra("param.destination")) {
                this.context.sendBroadcast(shortcutInstallIntent);
            } else {
                activity.setResult(Activity.RESULT_OK, shortcutInstallIntent);
            }
        }
    }

    public LegacyPinShortcutCreator(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        this.context = context;
    }

    public static final class Companion {
        public Companion(Object marker) {
        }

        public final String getSuffix() {
            // The return value of that call is discarded; both methods yield the same literal.
            LegacyPinShortcutCreator.getShortcutSuffix();
            return ".Shortcut";
        }
    }


    public static final String getShortcutSuffix() {
        return ".Shortcut";
    }
}
