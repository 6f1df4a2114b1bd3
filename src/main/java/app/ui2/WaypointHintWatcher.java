/*
 * Focus notifier bound to one waypoint field; it holds the manager, the field and its index, and
 * declares no methods of its own.
 */
package app.ui2;

import com.welrira.view.HintsTextView;

public class WaypointHintWatcher implements HintsTextView.FocusNotifier {
    public final WaypointFieldManager owner;
    public final HintsTextView view;
    public final int index;

    public WaypointHintWatcher(WaypointFieldManager waypointFieldManager, HintsTextView thisView, int i) {
        this.owner = waypointFieldManager;
        this.view = thisView;
        this.index = i;
    }
}
