/*
 * Click handler for one waypoint entry of a WaypointsItem; it passes the item and entry on to the
 * adapter's itemListener.
 */
package app.ar.ui;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final ManeuverListAdapter host;
    public final WaypointsItem item;
    public final WaypointsItem.Waypoint itemAction;

    public ItemClickListener(ManeuverListAdapter host, WaypointsItem item,
                             WaypointsItem.Waypoint itemAction) {
        this.host = host;
        this.item = item;
        this.itemAction = itemAction;
    }

    @Override
    public void onClick(View view) {
        // Read at click time, so a listener set after binding still receives clicks; with none
        // set, the click is ignored.
        ManeuverListAdapter.ItemActionListener itemListener = host.itemListener;
        if (itemListener != null) {
            itemListener.onItemClicked(item, itemAction);
        }
    }
}
