/*
 * An immutable maneuver list item of the simple type, carrying a title, subtitle, icon and an
 * integer flags value.
 */
package app.ar.ui;

import android.graphics.drawable.Drawable;

public class DrawableItem implements ManeuverItem {
    public final int flags;
    public final String title;
    public final String subtitle;
    public final Drawable icon;

    public DrawableItem(String title, String subtitle, Drawable icon) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        // The three-argument form is the same as passing flags 0.
        flags = 0;
    }

    public DrawableItem(String title, String subtitle, Drawable icon, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.flags = flags;
    }

    @Override
    public Type getType() {
        return Type.SIMPLE;
    }
}
