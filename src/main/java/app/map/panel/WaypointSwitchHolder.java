/*
 * Opens a WaypointDialog for the pending from/to pair in WaypointSwitchOverlay, then clears the
 * pair so the same switch is offered only once.
 */
package app.map.panel;

import android.os.Bundle;

import app.listing.BaseActivity;
import app.model2.FavoriteLocation;
import app.model2.Waypoint;

import com.welrira.utils.DataChunkParcelable;

import navi.ui.route.dialog.WaypointDialog;

import android.support.v4.app.FragmentActivity;

public class WaypointSwitchHolder extends BasePresenter<WaypointSwitchOverlay>.Subscription {

    public final FragmentActivity activity;
    public final WaypointSwitchAdapter adapter;

    public WaypointSwitchHolder(WaypointSwitchAdapter adapter, FragmentActivity activity) {
        adapter.super();
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void update(WaypointSwitchOverlay o) {
        final WaypointSwitchOverlay overlay = o;
        final Waypoint from = overlay.from, to = overlay.to;

        // Needs both waypoints and a resumed activity; otherwise the pair stays in the overlay for
        // a later update.
        if (from != null && to != null && ((BaseActivity) activity).isResumed()) {
            // Each waypoint goes through the planner's findOrCreateWaypoint, and both results are
            // passed wrapped in DataChunkParcelable.
            final FavoriteLocation left = WaypointSwitchAdapter.getRouteFormatter(adapter)
                    .findOrCreateWaypoint(from),
                    right = WaypointSwitchAdapter.getRouteFormatter(adapter).findOrCreateWaypoint(to);
            final WaypointDialog dialog = new WaypointDialog();
            final Bundle arguments = new Bundle();
            arguments.putParcelable("param.left", DataChunkParcelable.wrap(left));
            arguments.putParcelable("param.right", DataChunkParcelable.wrap(right));
            dialog.setArguments(arguments);
            dialog.show(activity.getSupportFragmentManager(), "waypoint_switch_dialog");

            // The pair is cleared after the dialog is shown and then announced, so the resulting
            // update finds nulls and opens no second dialog.
            overlay.from = null;
            overlay.to = null;

            overlay.notifyObservers();
        }
    }

}
