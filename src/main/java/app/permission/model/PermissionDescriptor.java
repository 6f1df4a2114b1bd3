/*
 * Fixed set of resource ids for a permission prompt: icon, message, title, button and rationale.
 * Ids of zero or less mean absent, which hasIcon, hasTitle and getMessage test; the constructors
 * can default title and button to -1 or let a bit mask blank the rationale.
 */
package app.permission.model;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public class PermissionDescriptor {

    public final int iconResId;
    public final int messageResId;
    public final int titleResId;
    public final int buttonResId;
    public final int rationaleResId;

    public boolean hasIcon() {
        return iconResId > 0;
    }

    public boolean hasTitle() {
        return titleResId > 0;
    }

    public PermissionDescriptor(int iconResId, int messageResId, int rationaleResId) {
        // The short form has no title or button: both become -1, so hasTitle is false.
        this(iconResId, messageResId, -1, -1, rationaleResId);
    }

    public PermissionDescriptor(int iconResId, int messageResId, int titleResId, int buttonResId, int rationaleResId) {
        this.iconResId = iconResId;
        this.messageResId = messageResId;
        this.titleResId = titleResId;
        this.buttonResId = buttonResId;
        this.rationaleResId = rationaleResId;
    }

    public String getMessage(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }

        // Returns null when no message resource is set rather than loading id 0 or -1.
        return messageResId > 0 ? context.getString(messageResId) : null;
    }

    /**
     * A set bit 0x10 in {@code defaultsMask} replaces the rationale resource with -1.
     */
    public PermissionDescriptor(int iconResId, int messageResId, int titleResId, int buttonResId, int rationaleResId, int defaultsMask) {
        // Example: defaultsMask 0x12 has bit 0x10 set, so the rationale id becomes -1 whatever was
        // passed; 0x02 keeps it.
        int resolvedRationaleResId = (defaultsMask & 0x10) != 0 ? -1 : rationaleResId;
        this.iconResId = iconResId;
        this.messageResId = messageResId;
        this.titleResId = titleResId;
        this.buttonResId = buttonResId;
        this.rationaleResId = resolvedRationaleResId;
    }

    /**
     * The base version only rejects null and keeps nothing; PermissionRationale overrides it to
     * store the text.
     */
    public void setPreferenceMessage(String preferenceMessage) {
        if (preferenceMessage == null) {
            Intrinsics.checkParameterIsNotNull(preferenceMessage, "preferenceMessage");
            throw null;
        }
    }
}
