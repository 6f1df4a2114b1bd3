/*
 * Home-screen widget provider. buildViews picks one of three layouts (deprecated, normal, or
 * missing location permission), wires clicks to activities and broadcasts, and binds the recent
 * and favorites lists to WidgetService. In the normal layout it also asks the scheduler to
 * schedule refreshes. onReceive handles the clear-cache broadcast itself and passes everything
 * else to the framework, then reacts to page-flip, package-added and permission-changed actions.
 * The built RemoteViews and its layout id are kept in fields and reused until the layout changes
 * or the widget is disabled.
 */
package app.widget.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.RemoteViews;

import com.welrira.WelriRa.R;
import com.welrira.scribe.model.LogCategory;
import com.welrira.scribe.model.events.LegacyLogEvent;
import com.welrira.ui.activity.menus.MainMenuActivity;

import app.injection.ServerVariant;
import app.util.ViewUtils;
import app.map.di.MapIntentFactory;
import app.widget.cache.WidgetRouteCache;
import app.widget.route.RouteActivity;
import app.scheduling.RouteRemoteViewsFactory;
import app.scheduling.WidgetScheduler;
import app.scheduling.WidgetService;
import app.logs.wrapper.LogEventSender;

import shared.helpers.WidgetDeprecation;

import org.pelbelix.android.MicroEmulator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WidgetProvider extends AppWidgetProvider {

	public static final Logger log = LoggerFactory.getLogger(WidgetProvider.class);

	/**
	 * Cached result of buildViews; rebuilt only when it is null or when layoutId differs from the
	 * newly chosen layout.
	 */
	public RemoteViews views;
	public int layoutId;

	public MapIntentFactory mapActivityStarter;
	public LogEventSender eventLogger;

	/**
	 * Chosen by API level when the provider is created; its context is assigned in buildViews and
	 * onReceive before each use.
	 */
	public WidgetScheduler scheduler = WidgetService.createScheduler();

	public static void refreshLists(Context context) {
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		ComponentName provider = new ComponentName(context, WidgetProvider.class);
		int[] ids = manager.getAppWidgetIds(provider);

		// With no placed widgets there is nothing to notify; each notify makes that list's factory
		// run onDataSetChanged.
		if (ids.length > 0) {
			manager.notifyAppWidgetViewDataChanged(ids, R.id.recent_list);
			manager.notifyAppWidgetViewDataChanged(ids, R.id.favorites_list);
		}
	}

	public final RemoteViews buildViews(Context context) {
		log.error("mapActivityStarter = {}", mapActivityStarter);

		boolean deprecated = WidgetDeprecation.isWidgetDeprecated(context);
		// on API 23+ either fine or coarse location access has to be granted
		boolean permission = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& context.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED)
				|| !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED);

		// Deprecation wins over permissions. Below API 23 permission is always true, so the layout
		// is widget_layout unless deprecated. On 23+ with neither location permission granted, the
		// layout is widget_no_permissions.
		int layout = deprecated ? R.layout.widget_deprecated : permission ? R.layout.widget_layout : R.layout.widget_no_permissions;
		scheduler.context = context;

		// Skipping the rebuild also skips scheduler.schedule, so refreshing is re-armed only when
		// a layout is first built or switches.
		if (views == null || layoutId != layout) {
			layoutId = layout;
			views = new RemoteViews(context.getPackageName(), layoutId);

			PackageManager packageManager = context.getPackageManager();
			String label = "";
			try {
				label = String.valueOf(packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(), 0)));
			} catch (PackageManager.NameNotFoundException e) {
				// the title stays empty
			}
			views.setTextViewText(R.id.title, label);

			// This one intent backs the icon, info panel and empty-view clicks; a deprecated
			// layout with permission gets no click handlers at all.
			Intent shutdownIntent = new Intent(context, MicroEmulator.class);
			if (!permission) {
				// Icon and info panel share request code 10 and the same intent, so they resolve
				// to one PendingIntent.
				views.setOnClickPendingIntent(R.id.icon, activityIntent(context, 10, shutdownIntent));
				views.setOnClickPendingIntent(R.id.widget_info_panel, activityIntent(context, 10, shutdownIntent));
			} else {
				if (!deprecated) {
					// Both lists use WidgetService, and only the MIME type differs; that type
					// tells the factory which list to load.
					views.setRemoteAdapter(R.id.recent_list, RouteRemoteViewsFactory.setRecentType(WidgetService.createIntent(context)));
					views.setRemoteAdapter(R.id.favorites_list, WidgetService.createIntent(context).setType("application/x-favorite-locations"));

					views.setEmptyView(R.id.recent_list, R.id.empty_view_recent);
					views.setEmptyView(R.id.favorites_list, R.id.empty_view_favorites);

					Intent templateIntent = RouteActivity.createIntent(context);

					views.setOnClickPendingIntent(R.id.icon, activityIntent(context, 10, shutdownIntent));
					// mapActivityStarter is not assigned in this class. Every buildViews call here
					// is reached from onReceive, after ViewUtils.inject.
					views.setOnClickPendingIntent(R.id.search, activityIntent(context, 11,
							MainMenuActivity.Companion.createIntent(context, MainMenuActivity.Companion.searchInitialView(), mapActivityStarter.createWidgetIntent())));

					// The clear-cache action is sent explicitly to this provider, so onReceive
					// takes its clear-cache branch.
					views.setOnClickPendingIntent(R.id.refresh, broadcastIntent(context, 12, WidgetService.clearCacheIntent(context).setComponent(new ComponentName(context, WidgetProvider.class))));

					views.setOnClickPendingIntent(R.id.button_recent, broadcastIntent(context, 13, new Intent(context, WidgetProvider.class).setAction("com.welrira.services.widget.ACTION_RECENT_SELECTED")));
					views.setOnClickPendingIntent(R.id.button_favorite, broadcastIntent(context, 14, new Intent(context, WidgetProvider.class).setAction("com.welrira.services.widget.ACTION_FAVORITES_SELECTED")));

					// Request codes 15 and 16 keep the two empty-view PendingIntents separate even
					// though their intents are equal.
					views.setOnClickPendingIntent(R.id.empty_view_recent, activityIntent(context, 15, shutdownIntent));
					views.setOnClickPendingIntent(R.id.empty_view_favorites, activityIntent(context, 16, shutdownIntent));

					// Row clicks merge each row's fill-in location extra into this template,
					// opening RouteActivity.
					views.setPendingIntentTemplate(R.id.recent_list, activityIntent(context, 17, templateIntent));
					views.setPendingIntentTemplate(R.id.favorites_list, activityIntent(context, 18, templateIntent));

					// Reached only on a rebuild of the normal layout.
					scheduler.schedule();
				}
			}
		}

		return views;
	}

	public final PendingIntent broadcastIntent(Context context, int requestCode, Intent intent) {
		// FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
		// request code and an equal intent, which is why each button gets its own code.
		return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public final PendingIntent activityIntent(Context context, int requestCode, Intent intent) {
		// addFlags changes the caller's intent itself, and adding NEW_TASK again to the shared
		// intent is harmless. The flag is needed because the start comes from outside an activity.
		return PendingIntent.getActivity(context, requestCode, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT);
	}

	@Override public void onDisabled(Context context) {
		context.stopService(WidgetService.createIntent(context));
		// Dropping the cache forces a full rebuild, and so a fresh schedule call, the next time
		// buildViews runs on this instance.
		views = null;
	}

	@Override public void onReceive(Context context, Intent intent) {
		// Injection runs first; eventLogger, used on the next lines, is not assigned in this
		// class.
		ViewUtils.inject(this, context);
		String eventLog = "WelriRaWidgetProvider onReceive called " + this;
		eventLogger.sendEvent(new LegacyLogEvent("Broadcasting", LogCategory.SYSTEM, eventLog));

		scheduler.context = context;

		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		ComponentName name = new ComponentName(context, WidgetProvider.class);
		int[] ids = manager.getAppWidgetIds(name);

		// This branch skips super.onReceive, so no onUpdate runs. It clears the cached routes,
		// reloads both lists even when no widget is placed, and restarts the scheduler.
		if (WidgetService.isClearCacheIntent(intent)) {
			WidgetRouteCache.INSTANCE.clearRoutes(context);
			manager.notifyAppWidgetViewDataChanged(ids, R.id.recent_list);
			manager.notifyAppWidgetViewDataChanged(ids, R.id.favorites_list);
			scheduler.start();
		} else {
			// super dispatches standard widget broadcasts, such as updates, to onUpdate; the
			// custom actions below need at least one placed widget.
			super.onReceive(context, intent);
			if (ids.length > 0) {
				String receivedAction = intent.getAction();
				if ("com.welrira.services.widget.ACTION_RECENT_SELECTED".equals(receivedAction)) {
					// Child 0 is the recent page, child 1 the favorites page.
					flipToPage(context, manager, ids, 0);
				} else if ("com.welrira.services.widget.ACTION_FAVORITES_SELECTED".equals(receivedAction)) {
					flipToPage(context, manager, ids, 1);
				} else if (ServerVariant.GETNE.enabled && "android.intent.action.PACKAGE_ADDED".equals(receivedAction)) {
					// Rebuilds the views so the layout can change if the deprecation or permission
					// state changed.
					manager.updateAppWidget(ids, buildViews(context));
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && "com.welrira.services.widget.ACTION_PERMISSION_CHANGED".equals(receivedAction)) {
					// Rebuilds the views, for example switching from the no-permission layout to
					// the normal one once a location permission is granted.
					manager.updateAppWidget(ids, buildViews(context));
				}
			}
		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// The cached views may be reused here, so repeated updates neither rebuild nor reschedule
		// unless the layout changed.
		appWidgetManager.updateAppWidget(appWidgetIds, buildViews(context));
	}

	public static void notifyPermissionChanged(Context context) {
		Intent updateIntent = new Intent(context, WidgetProvider.class);
		updateIntent.setAction("com.welrira.services.widget.ACTION_PERMISSION_CHANGED");
		// Explicit broadcast to this provider; onReceive acts on it only on API 23+ and when a
		// widget is placed.
		context.sendBroadcast(updateIntent);
	}

	public final void flipToPage(Context context, AppWidgetManager manager, int[] ids, int child) {
		if (!WidgetDeprecation.isWidgetDeprecated(context)) {
			// buildViews returns the cached object, so the page and button colours set here remain
			// on it for later updates.
			RemoteViews views = buildViews(context);

			views.setDisplayedChild(R.id.flipper, child);
			int selectedResId = child == 0 ? R.id.button_recent : R.id.button_favorite;
			// For child 0, recent is highlighted and favorites dimmed; for child 1 it is the
			// reverse.
			int unselectedResId = child == 1 ? R.id.button_recent : R.id.button_favorite;
			views.setInt(selectedResId, "setBackgroundResource", R.color.navi_accented);
			views.setInt(unselectedResId, "setBackgroundResource", R.color.navi_auxiliary);
			manager.updateAppWidget(ids, views);
		}
	}
}
