/*
 * Redraws the widget as RemoteViews for each start intent, each on its own worker thread.
 * updateWidget wires the buttons to broadcasts back to WelriRaWidgetProvider, shows the recent or
 * favorite list and may fetch fresh route summaries. fillList then adds one row per stored
 * location before the views are pushed through AppWidgetManager. Two ten-slot summary arrays live
 * as long as the service and are shared by all updates; updateWidget is synchronized so the
 * threads write them one at a time.
 */
package com.welrira.widget.service;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RemoteViews;

import com.welrira.WelriRa.R;
import com.welrira.net.protocol.objects.GeoPoint;
import com.welrira.ui.activity.search.SearchActivity;
import com.welrira.widget.LocationStore;
import com.welrira.widget.RouteFetchTask;
import com.welrira.widget.RouteSummary2;
import com.welrira.widget.providers.WelriRaWidgetProvider;
import com.welrira.widget.providers.WidgetComponents;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.http.client.HttpClient;
import org.pelbelix.android.MicroEmulator;

@TargetApi(7)
public class API7UpdateService extends Service {

	private final String tag = this.getClass().getSimpleName();

	/**
	 * Slots are written by row position in fillList but read back by matching the location id in
	 * findCached.
	 */
	private RouteSummary2[] favoriteCache = new RouteSummary2[10];
	private RouteSummary2[] recentCache = new RouteSummary2[10];

	/**
	 * All action broadcasts share request code 0. They stay separate PendingIntents because their
	 * actions differ, and FLAG_UPDATE_CURRENT replaces the extras of an existing one.
	 */
	private static PendingIntent buildActionIntent(String action, Context context) {
		Intent intent = new Intent(context, WelriRaWidgetProvider.class);
		intent.setAction(action);
		return PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Both start paths go through onStart; START_NOT_STICKY keeps the system from restarting
		// the service with a null intent after killing it.
		onStart(intent, startId);
		return START_NOT_STICKY;
	}

	@Override
	public void onStart(Intent intent, int startId) {

		// Without an intent there is no layout or list type to draw, so the start is ignored.
		if (intent == null) {
			String message = "No intent specified: " + startId;
			return;
		}

		String message = "Service onStart(): " + intent + ", " + startId;
		// Each start gets a new thread because the route fetches below wait for network results;
		// the threads queue on the synchronized updateWidget.
		Thread t = new Thread(new WidgetUpdateTask(this, intent));
		t.start();
	}

	synchronized private void updateWidget(Intent intent) {
		// layoutId must name a widget layout that holds all the view ids set below.
		RemoteViews updateViews = new RemoteViews(this.getPackageName(), intent
				.getIntExtra("layoutId", -1));

		updateViews.setTextViewText(R.id.title, getAppLabel());

		final Intent launchPayment = new Intent(this, MicroEmulator.class);
		launchPayment.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		updateViews.setOnClickPendingIntent(R.id.widget_add_point, 
				PendingIntent.getActivity(this, 1, 
						SearchActivity.createWidgetIntent(this), 0));

		updateViews.setOnClickPendingIntent(R.id.arrow, PendingIntent
				.getActivity(this, 2, launchPayment, 0));
	
		updateViews.setOnClickPendingIntent(R.id.line4, PendingIntent
				.getActivity(this, 3, launchPayment, 0));

		updateViews.setOnClickPendingIntent(R.id.widget_refresh,
				buildActionIntent("listUpdateAction", this));

		updateViews.setOnClickPendingIntent(R.id.buttonRecent,
				buildActionIntent("recentButtonAction", this));

		updateViews.setOnClickPendingIntent(R.id.buttonFavorite,
				buildActionIntent("favoriteButtonAction", this));
		
		String type = intent.getType();
		int[] newButtonIds = intent.getIntArrayExtra("buttonIds");

		if ("application/x-recent-locations".equals(type)) {
			updateViews.setViewVisibility(R.id.favorite_list, View.GONE);
			updateViews.setViewVisibility(R.id.recent_list, View.VISIBLE);
		} else if ("application/x-favorite-locations".equals(type)) {
			updateViews.setViewVisibility(R.id.favorite_list, View.VISIBLE);
			updateViews.setViewVisibility(R.id.recent_list, View.GONE);
		}

		// buttonIds needs at least two entries: the recent button icon first, then the favorite
		// button icon.
		if (newButtonIds != null) {
			updateViews.setImageViewResource(R.id.buttonRecent,
					newButtonIds[0]);
			updateViews.setImageViewResource(R.id.buttonFavorite,
					newButtonIds[1]);
		}

		ComponentName widget = new ComponentName(this,
				WelriRaWidgetProvider.class);
		AppWidgetManager manager = AppWidgetManager.getInstance(this);
		HttpClient httpClient = null;

		// skipRoutes defaults to true, so summaries are fetched only when the caller sets it to
		// false or a cache counts as empty. Otherwise httpClient stays null and fillList draws
		// from cached summaries only.
		final boolean noListUpdate = intent.getBooleanExtra("skipRoutes", true);
		if (!noListUpdate || isCacheEmpty(favoriteCache) || isCacheEmpty(recentCache)) {
			httpClient = HttpClientFactory.create(this);
			updateViews.removeAllViews(R.id.recent_list);
			updateViews.removeAllViews(R.id.favorite_list);
			updateViews.setViewVisibility(R.id.empty_view, View.GONE);
			updateViews.setViewVisibility(R.id.loading_view, View.VISIBLE);
			// This first push shows the loading view over cleared lists while the blocking fetches
			// run; the loading view is hidden again in the views pushed at the end.
			manager.updateAppWidget(widget, updateViews);
			updateViews.setViewVisibility(R.id.loading_view, View.GONE);
		}

		// The unknown type fills both lists. Any other type must be one of the two list types,
		// since fillList rejects the rest with IllegalArgumentException.
		if (!"application/x-unknown".equals(type)) {
			fillList(updateViews, httpClient, type);
		} else {
			fillList(updateViews, httpClient, "application/x-favorite-locations");
			fillList(updateViews, httpClient, "application/x-recent-locations");
		}

		manager.updateAppWidget(widget, updateViews);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	private void fillList(RemoteViews updateViews, HttpClient httpClient,
			String mimeType) {
		LocationStore store = new LocationStore(this);
		List<GeoPoint> points;
		int widgetList;
		RouteSummary2[] cache;

		if ("application/x-recent-locations".equals(mimeType)) {
			points = store.getRecents();
			cache = recentCache;
			widgetList = R.id.recent_list;
		} else if ("application/x-favorite-locations".equals(mimeType)) {
			points = store.getFavorites();
			cache = favoriteCache;
			widgetList = R.id.favorite_list;
		} else {
			throw new IllegalArgumentException();
		}

		if (cache == null) {
			cache = new RouteSummary2[10];
		}
		refreshCache(cache, points);
		// Only the first maxListItems locations become rows, so this call writes no cache slot
		// past that count.
		points = points.subList(0, Math.min(points.size(),
				WidgetComponents.maxListItems));
		updateViews.removeAllViews(widgetList);

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// The empty view shows only for an empty list while launchWidget is still true, and the
		// first non-empty list clears the flag. For example, a new widget with no locations shows
		// the empty view, but once a favorite has been added and removed the list is just blank.
		if (points.isEmpty() && prefs.getBoolean("launchWidget", true)) {
			updateViews.setViewVisibility(R.id.empty_view, View.VISIBLE);
		} else {
			prefs.edit().putBoolean("launchWidget", false).commit();
			updateViews.setViewVisibility(R.id.empty_view, View.GONE);
		}

		int pointIndex = 0;
		for (GeoPoint geoPoint : points) {

			RouteSummary2 summary = findCached(geoPoint, cache);
			// Fetches only when a client was made for this update and the cached summary is
			// missing or expired; without a client an expired summary is still drawn.
			if (httpClient != null && (summary == null || summary.isExpired())) {
				RouteFetchTask task = new RouteFetchTask(this,
						geoPoint.getLocation(), WidgetComponents.get(
								getApplicationContext())
								.getRouteSettings());
				task.execute(httpClient);
				// get() makes this worker thread wait for the fetched summary; an interrupt is
				// passed on by restoring the thread's flag.
				try {
					summary = task.get();
				} catch (InterruptedException e) {
					// the fetch did not complete, so no summary is stored as fresh
					summary = null;
					Thread.currentThread().interrupt();
				} catch (ExecutionException e) {
					// the fetch failed, so no summary is stored as fresh
					summary = null;
				}

				if (summary != null) {
					summary.key = geoPoint.getLocation().getId();
					summary.markUpdated();
					cache[pointIndex] = summary;
				} else {
					// A failed fetch still fills the slot, with an empty summary.
					cache[pointIndex] = new RouteSummary2();
				}
			}

			// A row without a summary still shows the location name, with duration and trip passed
			// through setTextOrHide.
			if (summary == null) {
				summary = new RouteSummary2();
			}

			RemoteViews row = new RemoteViews(getPackageName(),
					R.layout.widget_item_v3);
			row.setTextViewText(R.id.widget_item, geoPoint.getName());
			setTextOrHide(row, R.id.duration, summary.duration);
			setTextOrHide(row, R.id.trip, summary.trip);

			Intent clickIntent = new Intent(this,
					WelriRaWidgetProvider.class);
			Bundle binnerBundle = new Bundle();
			// The row index and list type travel on the broadcast. The index is also the request
			// code, because PendingIntents that differ only in extras would be the same one.
			binnerBundle.putInt("gpsPoint", pointIndex);
			clickIntent.putExtras(binnerBundle);
			clickIntent.setType(mimeType);
			clickIntent.setAction("listClickAction");
			PendingIntent clickPendingIntent = PendingIntent.getBroadcast(this,
					pointIndex, clickIntent, 0);
			row.setOnClickPendingIntent(R.id.widget, clickPendingIntent);
			updateViews.addView(widgetList, row);

			pointIndex++;
        }

		if ("application/x-recent-locations".equals(mimeType)) {
			recentCache = cache;
		} else if ("application/x-favorite-locations".equals(mimeType)) {
			favoriteCache = cache;
		}
	}

	/**
	 * A null value hides the view instead of showing empty text.
	 */
	private static void setTextOrHide(RemoteViews row, int viewId, String value) {
		if (value != null) {
			row.setViewVisibility(viewId, View.VISIBLE);
			row.setTextViewText(viewId, value);
		} else {
			row.setViewVisibility(viewId, View.GONE);
		}
	}

	@SuppressWarnings("boxing")
	private String getAppLabel() {
		PackageManager packageManager = getApplicationContext()
				.getPackageManager();
		ApplicationInfo ai;
		try {
			ai = packageManager.getApplicationInfo(this.getPackageName(), 0);
		} catch (final PackageManager.NameNotFoundException e) {
			ai = null;
		}
		final String applicationName = (String) (ai != null ? packageManager
				.getApplicationLabel(ai) : "");
		return applicationName;
	}
	
	/**
	 * Only a null array counts as empty, and an allocated array whose slots are all null does not.
	 * The fields start allocated and fillList only stores arrays back into them, so this never
	 * triggers a fetch.
	 */
	private static boolean isCacheEmpty(RouteSummary2[] cache) {
		if (cache == null) {
			return true;
		}
		
		return false;
	}

	/**
	 * Returns the first non-null slot whose key equals the location's id, or null when none
	 * matches.
	 */
	private static RouteSummary2 findCached(GeoPoint geoPoint, RouteSummary2[] cache) {
		if (cache == null || geoPoint == null) {
			return null;
		}
		
		for (RouteSummary2 summary : cache) {
			if (summary == null) {
				continue;
			}
			
			if (summary.key.equals(geoPoint.getLocation().getId())) {
				return summary;
			}
		}
		
		return null;
	}
	
	/**
	 * Draws the widget for one start intent, off the main thread.
	 */
	private static class WidgetUpdateTask implements Runnable {

		private final API7UpdateService service;
		private final Intent intent;

		WidgetUpdateTask(API7UpdateService service, Intent intent) {
			this.service = service;
			this.intent = intent;
		}

		@Override
		public void run() {
			this.service.updateWidget(this.intent);
		}
	}

	private static void refreshCache(RouteSummary2[] cache, List<GeoPoint> points) {
		for (RouteSummary2 summary : cache) {
			for (GeoPoint gp : points) {
				if (summary != null) {
					// the comparison result is not used
					summary.key.equals(gp.getLocation().getId());
				}
			}
		}
	}
}
