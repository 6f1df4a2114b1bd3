/*
 * Row model for the maneuver list. Each Type carries the layout resource used to build its row,
 * and getType tells which one an item needs.
 */
package app.ar.ui;

import com.welrira.WelriRa.R;

public interface ManeuverItem {
    enum Type {
        SIMPLE(R.layout.maneuver_simple_holder),
        DOUBLE_TEXT(R.layout.maneuver_double_text_holder),
        DOUBLE_ICON(R.layout.maneuver_flow_holder),
        WAYPOINTS(R.layout.maneuver_waypoints_holder),
        WARNINGS(R.layout.maneuver_warnings_holder),
        PARKINGS(R.layout.maneuver_car_parks_holder),
        DEFAULT(R.layout.points_list_item),
        TUTORIAL(R.layout.tutorial_layout);

        public final int layoutRes;

        Type(int resid) {
            layoutRes = resid;
        }
    }

    Type getType();
}
