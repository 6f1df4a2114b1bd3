/*
 * Remote-views service backing the widget's lists: each list's adapter intent reaches
 * onGetViewFactory, which builds a factory whose content depends on that intent's MIME type.
 * Static helpers build and recognise the clear-cache broadcast, whose action string must stay
 * equal in both, and pick the scheduler by API level.
 */
package app.scheduling;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViewsService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WidgetService extends RemoteViewsService {

	public static final Logger log = LoggerFactory.getLogger(WidgetService.class);

	public static Intent clearCacheIntent(Context context) {
		return new Intent("com.welrira.services.widget.ACTION_CLEAR_INFO_CACHE").setPackage(context.getPackageName());
	}

	public static Intent createIntent(Context context) {
		return new Intent(context, WidgetService.class);
	}

	@Override public void onCreate() {
		super.onCreate();
		log.error("{}.onCreate()", this);
	}

	@Override public void onDestroy() {
		log.error("{}.onDestroy()", this);
		super.onDestroy();
	}

	/**
	 * A new factory is made per adapter intent; it throws for an intent that has neither the
	 * recent nor the favorite type.
	 */
	@Override public RemoteViewsFactory onGetViewFactory(Intent intent) {
		return new RouteRemoteViewsFactory(this, intent);
	}

	public static boolean isClearCacheIntent(Intent intent) {
		// Must match the action set in clearCacheIntent, or the provider's refresh button stops
		// clearing the cache.
		return "com.welrira.services.widget.ACTION_CLEAR_INFO_CACHE".equals(intent.getAction());
	}

	// job based scheduling on API 26+, alarms below
	public static WidgetScheduler createScheduler() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new CacheJobScheduler() : new AlarmScheduler();
	}
}
