/*
 * A FamilyInitializationInformer that declares no methods of its own and only stores the
 * WaypointFieldManager it belongs to.
 */
package app.ui2;

import com.welrira.view.HintsTextView;

public class WaypointHintListener implements HintsTextView.FamilyInitializationInformer {
    public final WaypointFieldManager owner;

    public WaypointHintListener(WaypointFieldManager owner) {
        this.owner = owner;
    }
}
