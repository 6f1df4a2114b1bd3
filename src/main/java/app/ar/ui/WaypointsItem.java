/*
 * A maneuver item of the waypoints type. It holds one icon and a list of named waypoint entries
 * that callers fill in after creation.
 */
package app.ar.ui;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class WaypointsItem implements ManeuverItem {

    public final Drawable icon;

    public final List<Waypoint> waypoints;

    public WaypointsItem(Drawable icon) {
        this.icon = icon;
        // The list starts empty and is the only place entries live.
        this.waypoints = new ArrayList<Waypoint>();
    }

    public static class Waypoint {
        public final String name;
        public final String address;
        /**
         * Fully qualified because the nested Waypoint class shadows the model type within this
         * file.
         */
        public final app.model2.Waypoint point;

        public Waypoint(String name, String address, app.model2.Waypoint point) {
            this.name = name;
            this.address = address;
            this.point = point;
        }
    }

    @Override
    public Type getType() {
        return Type.WAYPOINTS;
    }

}
