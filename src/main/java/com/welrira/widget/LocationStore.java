package com.welrira.widget;

import android.content.Context;

import com.welrira.net.protocol.objects.GeoPoint;

import app.core.service.SettingsStorage;
import app.core.service.StorageType;
import app.data.RoutePlanner;
import app.model2.FavoriteLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * The widget's view of the user's stored locations, read from the user-locations storage each
 * time it is made: recents in stored order, favourites filtered and sorted as the planner shows
 * them.
 */
public class LocationStore {

	private final List<FavoriteLocation> locations;

	public LocationStore(Context context) {
		this.locations = new app.data.LocationStore(new SettingsStorage().load(context, StorageType.USER_LOCATIONS)).getLocationList();
	}

	public final List<GeoPoint> getRecents() {
		return toGeoPoints(this.locations);
	}

	public final List<GeoPoint> getFavorites() {
		return toGeoPoints(RoutePlanner.filterAndSort(this.locations));
	}

	private static List<GeoPoint> toGeoPoints(List<FavoriteLocation> source) {
		List<GeoPoint> points = new ArrayList<GeoPoint>(source.size());
		for (FavoriteLocation location : source) {
			points.add(new GeoPoint(location.toJsonObject()));
		}
		return points;
	}
}
