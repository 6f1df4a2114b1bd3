/*
 * Draws the marker column next to one waypoint of a trip planner list: a top line, a bottom line,
 * an oval mark and a ring mark. updateLines picks which of them show from the waypoint's position
 * and on a delete first moves them by dimension offsets. hideLines turns all of them off for good,
 * after which updateLines does nothing.
 */
package com.welrira.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welrira.WelriRa.R;

public class TripPlannerWaypointMarker extends RelativeLayout {

	public final View topLine;
	public final View bottomLine;
	public final View ovalMark;
	public final View ringMark;
	/**
	 * Pixel offsets from dimension resources, used only on the delete path of updateLines.
	 */
	public final float markerOffset;
	public final float lineOffset;

	/**
	 * Set by hideLines and never cleared.
	 */
	public boolean linesHidden = false;

	public TripPlannerWaypointMarker(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.trip_planner_waypoint_marker, this, true);

		this.topLine = this.findViewById(R.id.top_line);
		this.bottomLine = this.findViewById(R.id.bottom_line);
		this.ovalMark = this.findViewById(R.id.oval_mark);
		this.ringMark = this.findViewById(R.id.ring_mark);
		this.markerOffset = context.getResources().getDimension(R.dimen.waypoint_marker_offset);
		this.lineOffset = context.getResources().getDimension(R.dimen.waypoint_line_offset);

	}

	public void hideLines() {
		this.linesHidden = true;
		this.topLine.setVisibility(GONE);
		this.bottomLine.setVisibility(GONE);
		this.ovalMark.setVisibility(GONE);
		this.ringMark.setVisibility(GONE);
	}

	public void updateLines(int numAdded, int index, int numWaypoints,
		boolean isDeleteOp) {
		if (linesHidden)
			return;
		LayoutParams topLineLayoutParams = (LayoutParams) this.topLine
			.getLayoutParams();
		LayoutParams bottomLineLayoutParams = (LayoutParams) this.bottomLine
			.getLayoutParams();

		// The marks' params are cast to LinearLayout params, so the layout must place both marks
		// inside a LinearLayout.
		LinearLayout.LayoutParams ringMarkerLayoutParams = (LinearLayout.LayoutParams) this.ringMark
			.getLayoutParams();
		LinearLayout.LayoutParams ovalMarkerLayoutParams = (LinearLayout.LayoutParams) this.ovalMark
			.getLayoutParams();

		// The offsets are added to the current values, so each delete call moves the lines and
		// marks further.
		if(isDeleteOp) {
			topLineLayoutParams.height += markerOffset;
			bottomLineLayoutParams.height += markerOffset + lineOffset;
			bottomLineLayoutParams.topMargin += (int) markerOffset;
			ringMarkerLayoutParams.topMargin = (int) (ringMarkerLayoutParams.topMargin + markerOffset);
			ovalMarkerLayoutParams.topMargin = (int) (ovalMarkerLayoutParams.topMargin + markerOffset);
		}

		// The order decides overlaps: a single waypoint (index 0 of 1, nothing added) matches the
		// first case and shows only the oval. Example: index 1 of 3 is a middle waypoint, showing
		// the ring and both lines.
		if ((index == numWaypoints - 1) && (numAdded == 0)) {
			this.setMarkVisibility(false, true, false, false);
		} else if (index == 0) {
			this.setMarkVisibility(false, true, false, true);
		} else if (index == numWaypoints - 1) {
			this.setMarkVisibility(false, true, true, false);
		} else {
			this.setMarkVisibility(true, false, true, true);
		}
	}

	public final void setMarkVisibility(boolean ring, boolean oval, boolean top, boolean bottom) {
		this.ringMark.setVisibility(ring ? VISIBLE : GONE);
		this.ovalMark.setVisibility(oval ? VISIBLE : GONE);
		// Lines are INVISIBLE rather than GONE so they keep their space, while hidden marks
		// collapse.
		this.topLine.setVisibility(top ? VISIBLE : INVISIBLE);
		this.bottomLine.setVisibility(bottom ? VISIBLE : INVISIBLE);
	}
}
