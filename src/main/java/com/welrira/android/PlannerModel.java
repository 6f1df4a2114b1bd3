/*
 * Holds the state of a trip planner screen: an ordered, editable list of waypoints, plus the
 * available trip types, action labels and the selected trip. Waypoints are created only through
 * addWaypoint, which wraps a caption and tag in a PlannerWaypoint and inserts it into the shared
 * list. The move and remove methods then reorder that same list by index. setActiveWaypoint must
 * be called before setAdvanced, which writes into the active waypoint, clears its dirty flag and
 * notifies the listener; updateWaypoint does the same for a waypoint chosen by index, but leaves
 * the dirty flag alone.
 */
package com.welrira.android;

import java.util.ArrayList;

import javax.microedition.lcdui.Image;

import org.pelbelix.android.device.ui.ext.PlannerModelListener;

public class PlannerModel extends SearchBaseModel {
	/**
	 * Read-only description of one selectable trip type; setTypes installs an array of these.
	 */
	public class PlannerTripType {
		private byte code;
		private Image normalImg;
		private Image selectedImg;
		private String typeName;
		private int limit;

		public PlannerTripType(byte code, int limit, Image selectedImg, Image normalImg, String typeName) {
			this.code = code;
			this.limit = limit;
			this.normalImg = normalImg;
			this.selectedImg = selectedImg;
			this.typeName = typeName;
		}

		public byte getCode() {
			return this.code;
		}

		public int getLimit() {
			return this.limit;
		}

		public Image getNormalImg() {
			return this.normalImg;
		}
		public Image getSelectedImg() {
			return this.selectedImg;
		}

		public String getTypeName() {
			return this.typeName;
		}
	}
	
	/**
	 * A waypoint is dirty when it was created without a tag or after touch() is called. Only
	 * setAdvanced clears the flag, while setCaption, setTag and updateWaypoint leave it as is.
	 */
	public class PlannerWaypoint {
		private String caption;
		private boolean dirty;
		private Object tag;
		
		protected PlannerWaypoint(String caption, Object tag) {
			this.caption = caption;
			this.tag = tag;
			if(tag == null) {
				this.dirty = true;
			}
		}
		
		public String getCaption() {
			return this.caption;
		}
		
		public Object getTag() {
			return this.tag;
		}
		
		public boolean isDirty() {
			return this.dirty;
		}
		
		public void setCaption(String caption) {
			this.caption = caption;
		}
		
		public void setTag(Object tag) {
			this.tag = tag;
		}
		
		public void touch() {
			this.dirty = true;
		}
	}
	
	private String[] actions;
	private PlannerWaypoint activeWaypoint;
	private PlannerModelListener listener;
	private int selectedTrip;
	private PlannerTripType[] types;
	private ArrayList<PlannerWaypoint> waypoints;
	
	public PlannerModel() {
		this.waypoints = new ArrayList<PlannerWaypoint>();
	}
	
	public PlannerWaypoint addWaypoint(String caption, Object tag) {
		// Passing the current size as the index appends, since that is the one valid index past
		// the end.
		return this.addWaypoint(caption, tag, this.waypoints.size());
	}
	
	public PlannerWaypoint addWaypoint(String caption, Object tag, int index) {
		PlannerWaypoint w = new PlannerWaypoint(caption, tag);
		// ArrayList.add throws IndexOutOfBoundsException for an index below zero or above size;
		// for example, with three waypoints, index 3 appends and index 4 throws.
		this.waypoints.add(index, w);
		return w;
	}
	
	public String[] getActions() {
		return this.actions;
	}
	public int getSelectedTrip() {
		return this.selectedTrip;
	}
	public PlannerTripType[] getTypes() {
		return this.types;
	}
	
	public PlannerWaypoint[] getWaypoints() {
		PlannerWaypoint[] result = new PlannerWaypoint[this.waypoints.size()];
		// Each call returns a fresh array, but its elements are the live waypoint objects.
		return this.waypoints.toArray(result);
	}
	
	public void moveDown(int index) {
		// the last waypoint cannot move further down
		if(index >= this.waypoints.size() - 1) {
			throw new IllegalArgumentException("index > 0");
		}
		// The same waypoint object is re-inserted, so its dirty flag is kept and references to it,
		// such as activeWaypoint, still point into the list.
		PlannerWaypoint w = this.removeWaypointAt(index);
		this.waypoints.add(index + 1, w);
	}
	
	public void moveUp(int index) {
		if(index <= 0) {
			throw new IllegalArgumentException("index < 0");
		}
		// Example: for [a, b, c], moveUp(2) removes c and reinserts it at 1, giving [a, c, b]; an
		// index at or past size throws from removeWaypointAt.
		PlannerWaypoint w = this.removeWaypointAt(index);
		this.waypoints.add(index - 1, w);
	}
	
	public void removeWaypoint(PlannerWaypoint waypoint) {
		// PlannerWaypoint does not override equals, so this removes by identity, only the first
		// match, and does nothing if the waypoint is absent.
		this.waypoints.remove(waypoint);
	}
	
	public PlannerWaypoint removeWaypointAt(int index) {
		return this.waypoints.remove(index);
	}
	
	public void setActions(String[] actions) {
		this.actions = actions;
	}

	public void setActiveWaypoint(PlannerWaypoint activeWaypoint) {
		this.activeWaypoint = activeWaypoint;
	}
	
	public void setAdvanced(String caption, Object tag) {
		this.activeWaypoint.setCaption(caption);
		this.activeWaypoint.setTag(tag);
		// The field is written directly because PlannerWaypoint offers no method that clears
		// dirty.
		this.activeWaypoint.dirty = false;
		if(this.listener != null) {
			this.listener.notifyWaypointChanged(this.activeWaypoint);
		}
	}

	public void setModelListener(PlannerModelListener listener) {
		this.listener = listener;
	}

	public void setSelectedTrip(int selectedTrip) {
		this.selectedTrip = selectedTrip;
	}

	public void setTypes(PlannerTripType[] types) {
		this.types = types;
	}
	
	public void setWaypoints(PlannerWaypoint[] waypoints) {
		// The list is cleared first, so a null array leaves the model empty and then throws
		// NullPointerException at waypoints.length.
		this.waypoints.clear();
		for(int i = 0; i < waypoints.length; i++) {
			this.waypoints.add(waypoints[i]);
		}
	}
	
	public void updateGeneralTripType(byte code) {
		// The byte is widened to int, so a negative code such as -1 stays -1.
		this.selectedTrip = code;
	}
	
	public void updateWaypoint(int idx, String caption, Object tag) {
		// get throws IndexOutOfBoundsException for an index outside 0 to size-1.
		PlannerWaypoint w = this.waypoints.get(idx);
		w.setCaption(caption);
		w.setTag(tag);
		if(this.listener != null) {
			this.listener.notifyWaypointChanged(w);
		}
	}
}
