/*
 * Removes one parking item from the adapter directly on whatever thread runs it, with no handler
 * hop.
 */
package app.ar.ui;

public class ListItemRemover implements Runnable {
    public final ManeuverListAdapter list;
    public final ParkingsManeuverItem item;

    public ListItemRemover(ManeuverListAdapter list, ParkingsManeuverItem item) {
        this.list = list;
        this.item = item;
    }

    @Override
    public void run() {
        list.remove(item);
    }
}
