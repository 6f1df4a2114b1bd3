/*
 * Supplies the rows of one widget list: the intent's MIME type picks recent or favorite locations,
 * and each row shows a location's name with a travel time and description from
 * WidgetRouteInfoCache. onDataSetChanged reloads the stored user locations, keeps at most ten and
 * hands them to the cache. getViewAt then reads the cache, using the cache's last location as the
 * origin. The constructor loads the data eagerly, so routes is set before getCount is first
 * called.
 */
package app.scheduling;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.welrira.WelriRa.R;

import app.util.FormatUtils;
import app.data.LocationStore;
import app.data.RoutePlanner;
import app.model2.FavoriteLocation;
import app.core.service.SettingsStorage;
import app.core.service.StorageType;
import app.geo2.Coordinate;
import app.widget.cache.WidgetRouteInfoCache;
import app.widget.route.RouteActivity;

import java.util.ArrayList;
import java.util.List;

public class RouteRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

	public final Context context;
	public final String intentType;
	/**
	 * One RemoteViews is reused for every row; each getViewAt call overwrites its name, travel
	 * time, description and click fill-in.
	 */
	public final RemoteViews itemViews;
	public WidgetRouteInfoCache infoCache;

	public List<FavoriteLocation> routes;

	public RouteRemoteViewsFactory(Context context, Intent intent) {
		this.context = context;
		intentType = intent.getType();
		infoCache = new WidgetRouteInfoCache(context);
		itemViews = new RemoteViews(context.getPackageName(), R.layout.widget_item);
		onDataSetChanged();
	}

	@Override public void onCreate() {}
	@Override public void onDestroy() {}

	public static Intent setRecentType(Intent intent) {
		return intent.setType("application/x-recent-locations");
	}

	@Override public int getCount() {
		return routes.size();
	}

	@Override public RemoteViews getViewAt(int position) {
		// Positions past the end, possible if the list shrank, yield null instead of an index
		// error.
		if (position >= getCount()) {
			return null;
		}

		FavoriteLocation location = routes.get(position);
		itemViews.setTextViewText(R.id.name, location.getName());

		// This fill-in intent carries only the location extra; it is merged into the list's
		// pending-intent template set by the widget provider.
		itemViews.setOnClickFillInIntent(R.id.widget_item, RouteActivity.createLocationIntent(location));

		Coordinate to = location.location.getLocationInfo();
		WidgetRouteInfoCache cache = this.infoCache;
		WidgetRouteInfo info = cache.getRouteInfo(cache.getLastLocation(), to);

		itemViews.setTextViewText(R.id.travel_time, info.travelTime);

		String infoDescription = info.description;
		// An empty description hides its view. A non-empty one re-shows it, because the shared
		// RemoteViews may still carry GONE from an earlier row.
		if (FormatUtils.isNotEmpty(infoDescription)) {
			itemViews.setViewVisibility(R.id.description, View.VISIBLE);
			itemViews.setTextViewText(R.id.description, infoDescription);
		} else {
			itemViews.setViewVisibility(R.id.description, View.GONE);
		}

		return itemViews;
	}

	@Override public RemoteViews getLoadingView() {
		return null;
	}

	@Override public int getViewTypeCount() {
		return 1;
	}

	@Override public long getItemId(int position) {
		// Ids are positions and are not stable, matching hasStableIds returning false.
		return position;
	}

	@Override public boolean hasStableIds() {
		return false;
	}

	@Override public void onDataSetChanged() {
		List<FavoriteLocation> waypointStores = new LocationStore(new SettingsStorage().load(context, StorageType.USER_LOCATIONS)).getLocationList();
		List<FavoriteLocation> locations;

		// Recent rows keep the stored order through a copy, while favorites go through
		// RoutePlanner.filterAndSort. Any other type throws, and since the constructor calls this
		// method, such a factory cannot be created.
		if ("application/x-recent-locations".equals(intentType)) {
			locations = new ArrayList<>(waypointStores);
		} else if ("application/x-favorite-locations".equals(intentType)) {
			locations = RoutePlanner.filterAndSort(waypointStores);
		} else {
			throw new IllegalArgumentException();
		}

		// Keeps the first ten: 14 stored locations give 10, and 3 give 3. The sublist is a view of
		// the new list, not of the store.
		routes = locations.subList(0, Math.min(locations.size(), 10));
		infoCache.update(routes);
	}
}
