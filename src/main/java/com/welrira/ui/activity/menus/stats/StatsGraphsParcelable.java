/*
 * Groups a titled list of StatsGraphDataParcelable entries so it can pass through a Parcel.
 * fromData builds it from a ChartValueGroup and uses the group description as the title.
 * writeToParcel writes the title and then the list, and the Parcel constructor reads them back in
 * that order using the entry CREATOR.
 */
package com.welrira.ui.activity.menus.stats;

import android.os.Parcel;
import android.os.Parcelable;

import android.support.annotation.NonNull;

import app.model2.ChartValue;
import app.model2.ChartValueGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StatsGraphsParcelable implements Parcelable {

	/** Maybe empty, never null. */
	public final List<StatsGraphDataParcelable> graphs;

	public final String title;

	public StatsGraphsParcelable(String title, StatsGraphDataParcelable[] graphs) {
		// Copies the array into a new ArrayList, so later changes to the caller's array do not
		// reach the list.
		this.graphs = new ArrayList<StatsGraphDataParcelable>(Arrays.asList(graphs));
		this.title = title;
	}

	@NonNull
	public static StatsGraphsParcelable fromData(@NonNull final ChartValueGroup group) {
		// Builds one entry per group value, in order. Null values give null entries.
		final StatsGraphDataParcelable[] entries = new StatsGraphDataParcelable[group.items.length];
		for (int i = 0; i < entries.length; i++) {
			entries[i] = StatsGraphDataParcelable.fromData(group.items[i]);
		}
		return new StatsGraphsParcelable(group.description, entries);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof StatsGraphsParcelable))
			return false;

		StatsGraphsParcelable that = (StatsGraphsParcelable) o;

		if (title != null ? !title.equals(that.title) : that.title != null)
			return false;
		// List equality compares entries pairwise in order with StatsGraphDataParcelable.equals,
		// so the same graphs in a different order are unequal.
		return graphs != null ? graphs.equals(that.graphs) : that.graphs == null;

	}

	@Override
	public int hashCode() {
		int result = title != null ? title.hashCode() : 0;
		result = 31 * result + (graphs != null ? graphs.hashCode() : 0);
		return result;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getGraphCount() {
		return graphs.size();
	}

	/**
	 * Throws IndexOutOfBoundsException unless 0 <= idx < getGraphCount().
	 */
	public StatsGraphDataParcelable getGraph(final int idx) {
		return graphs.get(idx);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.title);
		// writeTypedList writes the count and then each entry, marking null entries so that
		// createTypedArrayList rebuilds them as null.
		dest.writeTypedList(this.graphs);
	}

	public StatsGraphsParcelable(Parcel in) {
		this.title = in.readString();
		this.graphs = in.createTypedArrayList(StatsGraphDataParcelable.CREATOR);
	}

	public static final Parcelable.Creator<StatsGraphsParcelable> CREATOR = new Parcelable.Creator<StatsGraphsParcelable>() {
		public StatsGraphsParcelable createFromParcel(Parcel source) {
			return new StatsGraphsParcelable(source);
		}

		public StatsGraphsParcelable[] newArray(int size) {
			return new StatsGraphsParcelable[size];
		}
	};
}
