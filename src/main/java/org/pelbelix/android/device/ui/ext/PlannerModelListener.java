/*
 * Callback told when a planner waypoint changes.
 */
package org.pelbelix.android.device.ui.ext;

import com.welrira.android.PlannerModel;

public interface PlannerModelListener {
	public void notifyWaypointChanged(PlannerModel.PlannerWaypoint waypoint);
}
