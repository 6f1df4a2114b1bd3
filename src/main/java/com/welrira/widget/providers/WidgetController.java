package com.welrira.widget.providers;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.welrira.WelriRa.R;
import com.welrira.widget.exported.WidgetEntryPointActivity;

/**
 * Answers the widget's buttons: it keeps which list (recent or favourite locations) is shown and
 * has the update service draw it; a tapped row opens the route to that location.
 */
public class WidgetController {

	private final WidgetComponents components;

	/** Until a list is picked both lists are filled. */
	private String type = "application/x-unknown";

	WidgetController(WidgetComponents components) {
		this.components = components;
	}

	public final void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		this.startUpdate(context, this.components.takeStale());
	}

	public final void showRecent(Context context) {
		this.type = "application/x-recent-locations";
		this.startUpdate(context, false);
	}

	public final void showFavorites(Context context) {
		this.type = "application/x-favorite-locations";
		this.startUpdate(context, false);
	}

	public final void refreshList(Context context) {
		this.startUpdate(context, this.components.takeStale());
	}

	/** The clicked row carries its list's type and its index in that list. */
	public final void handleListClick(Context context, Intent intent) {
		WidgetEntryPointActivity.startForLocation(context, intent.getIntExtra("gpsPoint", -1), intent.getType());
	}

	private void startUpdate(Context context, boolean fetchRoutes) {
		Intent intent = new Intent(context, this.components.getUpdateServiceClass());
		intent.setType(this.type);
		intent.putExtra("layoutId", R.layout.widget_item_v3);
		intent.putExtra("skipRoutes", !fetchRoutes);
		context.startService(intent);
	}
}
