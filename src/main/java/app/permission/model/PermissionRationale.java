/*
 * A descriptor without icon or message resources whose message comes from strings instead: a
 * preference message set through setPreferenceMessage wins when not blank, otherwise
 * fallbackMessage is returned.
 */
package app.permission.model;

import android.content.Context;

import app.util.FormatUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionRationale extends PermissionDescriptor {

    public final String fallbackMessage = null;
    public String preferenceMessage = null;

    /**
     * A set bit 0x4 in {@code defaultsMask} replaces the rationale resource with -1.
     */
    public PermissionRationale(int titleResId, int buttonResId, int rationaleResId, int defaultsMask) {
        // Icon and message ids are always -1 here. Example: defaultsMask 5 has bit 4 set, so the
        // rationale becomes -1, while mask 1 keeps it.
        super(-1, -1, titleResId, buttonResId, (defaultsMask & 4) != 0 ? -1 : rationaleResId);
    }

    @Override
    public boolean hasIcon() {
        return FormatUtils.isNotBlank(fallbackMessage) || super.hasIcon();
    }

    @Override
    public String getMessage(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }

        // The context is only null-checked; unlike the base class no resource is loaded.
        return FormatUtils.isNotBlank(preferenceMessage) ? preferenceMessage : fallbackMessage;
    }

    @Override
    public void setPreferenceMessage(String preferenceMessage) {
        if (preferenceMessage == null) {
            Intrinsics.checkParameterIsNotNull(preferenceMessage, "preferenceMessage");
            throw null;
        }

        this.preferenceMessage = preferenceMessage;
    }
}
