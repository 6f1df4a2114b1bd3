package app.ui2;

import com.welrira.ui.activity.misc.ShortcutsHandlerActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import app.model2.FavoriteLocation;

@Metadata(d1 = "\0>\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u00152\u00020\u0001:\u0001\u0015B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J(\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u0010H\u0002J0\u0010\u0011\u001a\u00020\u00122\u0006\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0013\u001a\u00020\u0014H\u0016R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0016", d2 = {"Lcom/welrira/ui/controller/LegacyPinShortcutCreator;",
        "Lcom/welrira/ui/controller/PinShortcutCreator;", "context", "Landroid/content/Context;",
        "(Landroid/content/Context;)V", "getContext", "()Landroid/content/Context;", "createInstallShortcutIntent",
        "Landroid/content/Intent;", "shortcutName", "", "shortcutIcon", "Landroid/graphics/Bitmap;", "location",
        "Lcom/welrira/net/protocol/objects/FavoriteLocation;", "routeKind", "", "createPinShortcut", "", "activity",
        "Landroid/app/Activity;", "Companion", "exampleApp_exampleCarrierSpecial"}, mv = {1, 1, 15})
public final class LegacyPinShortcutCreator implements ImageResultListener {
    public static final Companion Companion = new Companion(null);
    public final Context context;

    @Override
    public void onImageReady(String shortcutName, Bitmap shortcutIcon, FavoriteLocation location, int routeKind, Activity activity) {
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
            Intent shortcutIntent = ShortcutsHandlerActivity.createShortcutIntent(packageName, location, routeKind);
            Intent shortcutInstallIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT")
                    .putExtra("android.intent.extra.shortcut.NAME", shortcutName)
                    .putExtra("android.intent.extra.shortcut.ICON", shortcutIcon)
                    .putExtra("android.intent.extra.shortcut.INTENT", shortcutIntent);
            Intrinsics.checkExpressionValueIsNotNull(shortcutInstallIntent, "Intent(ACTION_INSTALL_SH\u2026T_INTENT, shortcutIntent)");
            if (activity.getIntent().hasExtra("param.destination")) {
                this.context.sendBroadcast(shortcutInstallIntent);
            } else {
                activity.setResult(-1, shortcutInstallIntent);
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
            LegacyPinShortcutCreator.getShortcutSuffix();
            return ".Shortcut";
        }
    }


    public static final String getShortcutSuffix() {
        return ".Shortcut";
    }
}
