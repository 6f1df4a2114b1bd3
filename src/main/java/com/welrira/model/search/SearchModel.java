/*
 * Holds the state of a search (query text, sort order, route point and trip filter) so it can be
 * passed between components as a Parcelable. Setting the query, sort order or route stores the
 * value and then tells each registered SearchModelListener. Writing to and reading from a parcel
 * both use one fixed order, and the last three values travel wrapped as data chunks.
 */
package com.welrira.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.net.protocol.objects.GeoPoint;
import com.welrira.net.protocol.objects.Trip;
import com.welrira.query.model.SortOrder;
import com.welrira.utils.DataChunkParcelable;

import java.util.HashSet;
import java.util.Set;

public class SearchModel implements Parcelable, SearchSource {

	public static final Parcelable.Creator CREATOR = new SearchModelCreator();

	/**
	 * A new model starts with an empty query, but it can become null through setQuery or a parcel
	 * whose string is null.
	 */
	private String query = "";
	private SortOrder sortOrder;
	private GeoPoint route;
	private Trip filter;
	private Set listeners = new HashSet();

	public SearchModel() {}

	/**
	 * Must read in exactly the order writeToParcel writes: query, sort order, route, filter.
	 * Changing either side without the other misaligns every later value.
	 */
	public SearchModel(Parcel parcel) {
		this.query = parcel.readString();
		this.sortOrder = SortOrder.fromParcelable(DataChunkParcelable.fromParcel(parcel));
		this.route = GeoPoint.fromDataChunk(DataChunkParcelable.fromParcel(parcel));
		this.filter = Trip.fromDataChunk(DataChunkParcelable.fromParcel(parcel));
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.query);
		parcel.writeParcelable(DataChunkParcelable.wrap(sortOrder), flags);
		parcel.writeParcelable(DataChunkParcelable.wrap(route), flags);
		parcel.writeParcelable(DataChunkParcelable.wrap(filter), flags);
	}

	public final void setQuery(String query) {
		this.query = query;
		notifyListeners();
	}

	@Override
	public final String getQuery() {
		return this.query;
	}

	@Override
	public final SortOrder getSortOrder() {
		return sortOrder;
	}

	/**
	 * Listeners run one after another on the caller's thread, and each receives this model as the
	 * changed source.
	 */
	private void notifyListeners() {
		for (com.welrira.ui.activity.search.SearchModelListener listener : (Set<com.welrira.ui.activity.search.SearchModelListener>) listeners)
			listener.onSearchModelChanged(this);
	}

	public final void setSortOrder(SortOrder sortOrder) {
		this.sortOrder = sortOrder;
		notifyListeners();
	}

	@Override
	public final GeoPoint getRoute() {
		return this.route;
	}

	public final void setRoute(GeoPoint route) {
		this.route = route;
		notifyListeners();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return super.toString();
	}

	public final Trip getFilter() {
		return filter;
	}

	public final void setFilter(Trip filter) {
		this.filter = filter;
	}
}
