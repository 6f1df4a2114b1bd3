/*
 * Drop-down notifier bound to one waypoint field; it holds the manager, the field, its index and a
 * drop-down flag.
 */
package app.ui2;

import com.welrira.view.HintsTextView;

/**
 * Drop-down notifier for one waypoint field. dropDownShown starts false.
 */
public class WaypointTextWatcher implements HintsTextView.DropDownNotifier {
    /**
     * Only the constructor sets it here; nothing in this class reads it.
     */
    public boolean dropDownShown;
    public final WaypointFieldManager owner;
    public final HintsTextView view;
    public final int index;

    public WaypointTextWatcher(WaypointFieldManager waypointFieldManager, HintsTextView thisView, int i) {
        this.owner = waypointFieldManager;
        this.view = thisView;
        this.index = i;
        this.dropDownShown = false;
    }
}
