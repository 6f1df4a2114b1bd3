/*
 * Click handler for one waypoint field. When built with isLast true, a click removes the waypoint
 * at the index. Otherwise the field's current state selects the action, the hint is restored if
 * the field is empty, and the field moves to the state's next state.
 */
package app.ui2;

import android.view.View;

import com.welrira.ui.utils.PlannerWaypoint;
import com.welrira.view.HintsTextView;

public class WaypointClickListener implements View.OnClickListener {
    public final boolean enabled;
    public final WaypointFieldManager presenter;
    public final HintsTextView view;
    public final int index;

    public WaypointClickListener(WaypointFieldManager waypointFieldManager, boolean isLast, HintsTextView hintsTextView, int index) {
        presenter = waypointFieldManager;
        enabled = isLast;
        view = hintsTextView;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (!enabled) {
            WaypointFieldManager presenter = this.presenter;
            HintsTextView view = this.view;
            int index = this.index;
            WaypointState state = presenter.statusFor(view);
            int ordinal = state.ordinal();

            // State 0 clears the field and applies its hint; states 2 and 3 only clear it. State 4
            // does nothing beyond the shared steps after the branches.
            if (ordinal == 0) {
                presenter.clearField(view, index);
                presenter.applyHint(view, index);
            } else if (ordinal == 2 || ordinal == 3) {
                presenter.clearField(view, index);
            } else if (ordinal == 4) {
            } else {
                // Other states leave query mode: the stored hint and the planner text are cleared,
                // and the waypoint gets back the point saved for it in waypointQueries.
                presenter.adapter.setHint(view, null);
                presenter.planner.setWaypointText(index, "", false);
                view.setQueryMode(false);

                PlannerWaypoint waypoint = presenter.waypointLookup.getWaypoint(view);
                if (waypoint != null) {
                    waypoint.setPoint(presenter.waypointQueries.get(waypoint));
                }

                view.refreshText();
                view.setCursorVisible(false);
            }

            // Every branch that does not remove the waypoint ends here, so the hint check and the
            // state change happen in every state.
            presenter.applyHintIfEmpty(view, index);
            presenter.updateField(view, state.nextState(index));
        } else {
            presenter.planner.removeWaypoint(index, true, true);
        }
    }
}
