/*
 * Immutable row data for the DEFAULT list type, whose layout is points_list_item. It holds titles,
 * a sign waypoint, two icons, a description, a count and a highlight flag, none of which change
 * after construction.
 */
package app.ar.ui;

import android.graphics.drawable.Drawable;

import app.model2.PublicTransportOrder;
import app.model2.Waypoint;

import java.util.ArrayList;

public class DefaultManeuverItem implements ManeuverItem {
    public final String title;
    public final String subtitle;

    /**
     * May be null, which is what the short constructor passes.
     */
    public final ArrayList<PublicTransportOrder> waypoints;
    public final Waypoint sign;
    public final Drawable icon, rightIcon;
    public final String description;
    public final int count;
    public final boolean highlighted;

    public DefaultManeuverItem(String title, String subtitle, Waypoint sign,
                               Drawable icon, String description, boolean highlighted) {
        // Short form with no waypoints, no right icon and a count of 0.
        this(title, subtitle, sign, null, icon, description, null, 0, highlighted);
    }

    public DefaultManeuverItem(String title, String subtitle, Waypoint sign,
                               ArrayList<PublicTransportOrder> waypoints,
                               Drawable icon,
                               String description, Drawable rightIcon, int count,
                               boolean highlighted) {
        this.title = title;
        this.subtitle = subtitle;
        this.sign = sign;
        this.waypoints = waypoints;
        this.description = description;
        this.icon = icon;
        this.rightIcon = rightIcon;
        this.count = count;
        this.highlighted = highlighted;
    }

    @Override
    public Type getType() {
        return Type.DEFAULT;
    }
}
