/*
 * Reacts to each edit of one waypoint field: it refreshes the hint, runs a search or restores the
 * hint and planner text, then marks the field unvalidated and updates it through the owning
 * manager.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import com.welrira.WelriRa.R;
import com.welrira.ui.utils.PlannerWaypoint;
import com.welrira.view.HintsTextView;

import app.search.adapter.BaseSearchAdapter;

public class WaypointTextWatcher2 implements TextWatcher {
	public final WaypointFieldManager owner;

	public final HintsTextView view;
	public final PlannerWaypoint waypoint;
	public final int index;

	/**
	 * Length after the previous edit, kept to spot the last character being deleted.
	 */
	public int lastLength;

    public WaypointTextWatcher2(WaypointFieldManager owner, HintsTextView view, PlannerWaypoint waypoint,
                                int index) {
		this.owner = owner;
		this.view = view;
		this.waypoint = waypoint;
		this.index = index;
		this.lastLength = 0;
	}

    @Override
    public void afterTextChanged(Editable editable) {
        owner.adapter.setHint(view, editable.toString());

        String name = waypoint != null ? waypoint.getDisplayName() : "";

        if (owner.listener != null) {
            // The view's adapter must be a BaseSearchAdapter or null; without one, or without a
            // listener, no search runs and lastLength is not updated.
            BaseSearchAdapter adapter = (BaseSearchAdapter)view.getAdapter();
            if (adapter != null) {
                if (editable.length() > 0) {
                    owner.listener.search(editable.toString(), view.isQueryMode(), adapter);
                    owner.planner.setWaypointText(index, editable.toString(), false);
                } else {
                    // An emptied field that is not validated shows the waypoint's display name as
                    // hint when it is longer than two characters, or else clears the planner text;
                    // a null waypoint or name changes nothing.
                    if (owner.statusFor(view) != WaypointState.VALIDATED) {
                        if (waypoint != null && waypoint.name != null) {
                            if (!waypoint.name.equals("") && name.length() > 2) {
                                view.setHint(name);
                            } else {
                                owner.planner.setWaypointText(index, null, false);
                            }
                        }
                    }
                }
                // Example: deleting the one remaining character of a field with no point applies
                // the hint for this index.
                if ((editable.toString().length() == 0) && (lastLength == 1) && (waypoint == null || !waypoint.hasPoint())) {
                    owner.applyHint(view, index);
                }
                lastLength = editable.toString().length();
            }
        }

        PlannerWaypoint data = owner.waypointLookup.getWaypoint(view);
        if (data != null) {
            if (data.hasPoint()) {
                // A waypoint that already has a point loses its stored hint.
                owner.adapter.hints.put(owner.waypointLookup.getWaypoint(view), null);
            }
        }

        view.setTextColor(owner.activity.getResources().getColor(R.color.font_color));
        // Every edit drops the field from the valid set before its state is read and applied.
        owner.validFields.remove(view);

        WaypointState state = owner.statusFor(view);
        owner.updateField(view, state);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
