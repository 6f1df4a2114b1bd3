/*
 * Receives the home-screen widget's system callbacks and its own button broadcasts, and hands the
 * work to the WidgetController from the shared WidgetComponents. Updates go straight to the
 * controller. Other broadcasts act only while the screen is on and an instance of this widget is
 * placed, and are then dispatched by action name. Removing the last instance runs onDisabled,
 * which raises the first-launch flag and stops the update service.
 */
package com.welrira.widget.providers;

import android.annotation.TargetApi;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.preference.PreferenceManager;

@TargetApi(7)
public class WelriRaWidgetProvider extends BaseWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);

		WidgetComponents components = WidgetComponents.get(context
				.getApplicationContext());
		WidgetController controller = components.getController();

		controller.updateWidgets(context, appWidgetManager, appWidgetIds);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);

		PowerManager powerManager = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		AppWidgetManager appWidgetManager = AppWidgetManager
				.getInstance(context);
		ComponentName componentName = new ComponentName(context,
				WelriRaWidgetProvider.class);
		int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
		boolean isScreenOn = powerManager.isScreenOn();
		// Broadcasts that arrive while the screen is off, or when no instance is placed, are
		// ignored, so no list is refreshed in the background.
		boolean hasWidgetInScreen = isScreenOn && appWidgetIds.length > 0;

		if (hasWidgetInScreen) {

			WidgetComponents components = WidgetComponents.get(context
					.getApplicationContext());
			WidgetController controller = components.getController();

			String action = intent.getAction();
			
			if (action.equals("recentButtonAction")) {
				controller.showRecent(context);
			} else if (action.equals("favoriteButtonAction")) {
				controller.showFavorites(context);
			} else if (action.equals("listClickAction")) {
				controller.handleListClick(context, intent);
			} else if (action.equals("listRefreshAction")) { 
				controller.refreshList(context);
			} else if (action.equals("android.intent.action.SCREEN_ON") || action.equals("listUpdateAction")) {
				WidgetComponents.get(context).reset();
				controller.refreshList(context);
			}
		}
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		// Runs the full disable path only when no other instances remain: the
		// first-launch flag is set again and the update service is stopped.
		int[] remainingIds = AppWidgetManager.getInstance(context).getAppWidgetIds(
				new ComponentName(context, WelriRaWidgetProvider.class));
		if (remainingIds.length == 0) {
			onDisabled(context);
		}
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onDisabled(Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Setting launchWidget back to true lets an empty list show the empty view again the next
		// time a widget is added.
		prefs.edit().putBoolean("launchWidget", true).commit();
		WidgetComponents components = WidgetComponents.get(context
				.getApplicationContext());
		// Stops whichever update service class the shared components name.
		Intent intent = new Intent(context, components.getUpdateServiceClass());
		context.stopService(intent);
		super.onDisabled(context);
	}
}
