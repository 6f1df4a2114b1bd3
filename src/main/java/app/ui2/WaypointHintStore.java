/*
 * Keeps a trimmed hint string per waypoint, with updates taken only while the field is in query
 * mode. The owner must also implement WaypointHostAwareOwner, because both setHint and getHint
 * cast it to look up the field's waypoint.
 */
package app.ui2;

import android.view.View;

import app.util.Marker;
import com.welrira.ui.utils.PlannerWaypoint;
import com.welrira.view.HintsTextView;

import java.util.HashMap;
import java.util.Map;

public final class WaypointHintStore implements Marker {
    public final HintOwner owner;
    public final Map<PlannerWaypoint, String> hints = new HashMap<>();

    public WaypointHintStore(HintOwner owner) {
        this.owner = owner;
    }

    public void setHint(HintsTextView view, String hint) {
        // Calls made outside query mode leave the map unchanged.
        if (view.isQueryMode()) {
            if (hint != null) {
                hint = hint.trim();
            }
            // The owner must implement WaypointHostAwareOwner, or this cast throws.
            PlannerWaypoint waypoint = ((WaypointHostAwareOwner) owner).getWaypoint(view);
            // A hint that is null or blank after trimming removes the waypoint's entry instead of
            // storing an empty string.
            if (hint != null && hint.length() > 0) {
                hints.put(waypoint, hint);
            } else if (hints.containsKey(waypoint)) {
                hints.remove(waypoint);
            }
        }
    }

    public String getHint(View view) {
        // Returns null when no hint was stored for the field's waypoint.
        PlannerWaypoint waypoint = ((WaypointHostAwareOwner) owner).getWaypoint(view);
        return hints.get(waypoint);
    }

    public interface HintOwner { }

    /**
     * Finds the waypoint that a field stands for.
     */
    public interface WaypointHostAwareOwner extends HintOwner {
        PlannerWaypoint getWaypoint(View view);
    }
}
