/*
 * Runs on the main thread to swap a track snapshot into the activity's list adapter and refresh
 * the row count.
 */
package app.debug.locations;

import app.model2.LocationInfo;
import app.model2.LocationList;

public class LocationsUpdater implements Runnable {
	public final LocationsActivity owner;
	public final LocationList snapshot;

	public LocationsUpdater(LocationsActivity owner,
			LocationList snapshot) {
		this.owner = owner;
		this.snapshot = snapshot;
	}

	@Override
	public void run() {
		// Turning notify off lets clear and addAll pass without two redraws. The single
		// notifyDataSetChanged in the finally block also turns notify back on.
		owner.adapter.setNotifyOnChange(false);
		try {
			owner.adapter.clear();
			owner.adapter.addAll(snapshot.toArray(new LocationInfo[snapshot.items.length]));
		} finally {
			owner.adapter.notifyDataSetChanged();
		}
		
		owner.countView.setText(new StringBuilder().append(owner.adapter.getCount()).toString());
	}
}
