/*
 * Route point menu actions, each tied to a label string resource. The methods convert between
 * action lists and the label arrays shown to the user, with resolved strings as the shared key.
 */
package app.search.list;

import android.content.res.Resources;

import com.welrira.WelriRa.R;

import java.util.ArrayList;
import java.util.List;

public enum RoutePointAction {
    ACTION_RECENT_POINTS(R.string.route_point_ss_recent),
    ACTION_FAVORITE_POINTS(R.string.route_point_ss_my_point),
    ACTION_NEW_COORDINATES(R.string.route_point_ss_new_coord),
    ACTION_FROM_MAP(R.string.route_point_ss_from_map),
    ACTION_MOVE_UP(R.string.waypoint_move_up),
    ACTION_MOVE_DOWN(R.string.waypoint_move_down),
    @Deprecated
    ACTION_MONAPI(R.string.monapi_received),
    ACTION_SERVICE_TIME(R.string.waypoint_service_time),
    ACTION_DELETE_SERVICE_TIME(R.string.delete_service_time),
    ACTION_DELETE_WAYPOINT(R.string.delete_waypoint);
    
    public final int labelRes;

    private RoutePointAction(int labelRes) {
        this.labelRes = labelRes;
    }

    /**
     * Resolves each action's label in list order, so labels[i] belongs to entries.get(i).
     */
    public static String[] toLabels(Resources resources, List<RoutePointAction> entries) {
        String[] labels = new String[entries.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = resources.getString(entries.get(i).labelRes);
        }
        return labels;
    }

    /**
     * Maps each label to the first action, in declaration order, whose resolved label equals it.
     * Labels that match no action are skipped, so the result can be shorter than the input, and
     * duplicate labels produce duplicate entries.
     */
    public static ArrayList<RoutePointAction> fromLabels(Resources resources, String[] labels) {
        ArrayList<RoutePointAction> result = new ArrayList();
        for (int i = 0; i < labels.length; i++) {
            RoutePointAction[] values = values();
            int length = values.length;
            for (int j = 0; j < length; j++) {
                RoutePointAction action = values[j];
                if (labels[i].equals(resources.getString(action.labelRes))) {
                    result.add(action);
                    // Stops at the first match, so if two actions resolve to the same text, the
                    // earlier one wins.
                    break;
                }
            }
        }
        return result;
    }
}
