/*
 * Immutable row of two icon and label pairs, of type DOUBLE_ICON, whose layout is
 * maneuver_flow_holder.
 */
package app.ar.ui;

import android.graphics.drawable.Drawable;

public class DoubleIconManeuverItem implements ManeuverItem {
    public final Drawable icon, secondIcon;
    public final String label, secondLabel;

    public DoubleIconManeuverItem(Drawable icon, String label, Drawable secondIcon, String secondLabel) {
        this.icon = icon;
        this.label = label;
        this.secondIcon = secondIcon;
        this.secondLabel = secondLabel;
    }

    @Override
    public Type getType() {
        return Type.DOUBLE_ICON;
    }
}
