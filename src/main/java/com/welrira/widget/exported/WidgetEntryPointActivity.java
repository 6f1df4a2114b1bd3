/*
 * Opens navigation for a location tapped in the widget. startForLocation puts the list kind in the
 * intent MIME type and the row index under "gpsPoint". openSelectedLocation reads both back, picks
 * the location from the recent or favorite store, records it in the location history and asks the
 * widgets to redraw. It then starts a route with the user's route options and opens the trip map.
 */
package com.welrira.widget.exported;

import android.content.Context;
import android.content.Intent;

import com.welrira.net.protocol.objects.GeoPoint;
import com.welrira.ui.activity.core.BaseFragmentActivity;
import com.welrira.ui.activity.map.TripMapActivity;
import com.welrira.ui.workflow.util.MultiRouteSettings;
import com.welrira.widget.LocationStore;
import com.welrira.widget.providers.BaseWidgetProvider;

import app.model2.UserProfile;

import java.util.List;

public class WidgetEntryPointActivity extends BaseFragmentActivity {

	public static void startForLocation(Context context,
			int selectedPointIdentifier, String type) {
		Intent intent = new Intent(context, WidgetEntryPointActivity.class);
		// NEW_TASK lets a context that is not an activity start this screen. CLEAR_TASK with
		// NO_HISTORY starts it as a fresh task that is not kept on the back stack.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
				| Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.setType(type);
		intent.putExtra("gpsPoint", selectedPointIdentifier);
		context.startActivity(intent);
	}

	@Override
	protected final void handleReady(boolean isReady) {
		if (isReady) {
			super.handleReady(isReady);
		} else {
			handleNotReady();
		}
	}

	@Override
	protected final void openSelectedLocation() {
		String type = getIntent().getType();
		int pos = getIntent().getIntExtra("gpsPoint", -1);

		LocationStore store = new LocationStore(this);
		List<GeoPoint> locations;

		if ("application/x-recent-locations".equals(type)) {
			locations = store.getRecents();
		} else if ("application/x-favorite-locations".equals(type)) {
			locations = store.getFavorites();
		} else {
			throw new IllegalArgumentException("Unknown type: " + type);
		}

		// The index is the row position the widget list was built with, so it points at the same
		// location only while the store's order is unchanged.
		GeoPoint geoPoint = locations.get(pos);
		NaviApp.getInstance().getLocationHistory().add(geoPoint);
		UserProfile user = NaviApp.getInstance().getSession().getProfile();

		BaseWidgetProvider.requestUpdate(this);

		MultiRouteSettings service = new MultiRouteSettings(this);
		startRoute(geoPoint.getLocation(), service, service.getRouteOptions(user));

		TripMapActivity.startTrip(this, "com.welrira.ui.activity.map.ACTION_DOWNLOAD_AND_NAVIGATE");
	}

	@Override
	public void onResume() {
		super.onResume();
		super.onRestart();
	}
}
