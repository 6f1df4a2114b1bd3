/*
 * Callback told which observable map item was selected.
 */
package app.planner.listener;

import app.map.panel.Observable;

public interface MapItemListener {
	public void onItemSelected(Observable item);
}
