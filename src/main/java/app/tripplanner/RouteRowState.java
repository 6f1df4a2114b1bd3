/*
 * Immutable record of one route row for swipe actions: the owning fragment, a flag, the anchor
 * view and the row index, all fixed at construction.
 */
package app.tripplanner;

import android.view.View;

import app.util.SwipeToDeleteListener;

public class RouteRowState implements SwipeToDeleteListener.SwipeActionListener {

    public final TripPlannerFragment owner;
    public final int index;
    public final View anchorView;
    public final boolean flag;

    public RouteRowState(TripPlannerFragment owner, boolean flag, View anchorView, int index) {
        this.owner = owner;
        this.flag = flag;
        this.anchorView = anchorView;
        this.index = index;
    }
}
