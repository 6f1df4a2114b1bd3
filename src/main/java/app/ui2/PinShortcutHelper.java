/*
 * Picks the shortcut creator for the running platform once, at construction: ShortcutCreator on
 * API level 26 (Android O) and later, LegacyPinShortcutCreator before that. Both get the same
 * context, which must not be null.
 */
package app.ui2;

import android.content.Context;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public final class PinShortcutHelper {

    public final Context context;

    public ImageResultListener creator;

    public PinShortcutHelper(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        this.context = context;
        this.creator = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new ShortcutCreator(this.context) : new LegacyPinShortcutCreator(this.context);
    }
}
