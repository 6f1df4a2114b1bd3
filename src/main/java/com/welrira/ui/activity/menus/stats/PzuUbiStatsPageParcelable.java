/*
 * Parcelable form of a TripSummary: its graphs, converted to StatsGraphsParcelable, plus two
 * nullable Long totals. fromStatsPage returns null for a null summary, so the stats tab's page
 * object can be null. Fields are written and read in the order graphs, totalTrips, totalPoints.
 */
package com.welrira.ui.activity.menus.stats;

import android.os.Parcel;
import android.os.Parcelable;

import app.model2.ChartValueGroup;
import app.model2.TripSummary;

public class PzuUbiStatsPageParcelable implements Parcelable {
	public static final Parcelable.Creator<PzuUbiStatsPageParcelable> CREATOR = new Parcelable.Creator<PzuUbiStatsPageParcelable>() {
		public PzuUbiStatsPageParcelable createFromParcel(Parcel source) {
			return new PzuUbiStatsPageParcelable(source);
		}

		public PzuUbiStatsPageParcelable[] newArray(int size) {
			return new PzuUbiStatsPageParcelable[size];
		}
	};
	public final StatsGraphsParcelable graphs;
	/**
	 * Boxed Longs, so they may be null; writeValue and readValue keep null through a parcel round
	 * trip.
	 */
	public final Long totalTrips;
	public final Long totalPoints;

	public PzuUbiStatsPageParcelable(final ChartValueGroup graphs, Long totalTrips, Long totalPoints) {
		// The chart group is converted as soon as the object is built, so only parcelable data is
		// held.
		this.graphs = StatsGraphsParcelable.fromData(graphs);
		this.totalTrips = totalTrips;
		this.totalPoints = totalPoints;
	}

	public static PzuUbiStatsPageParcelable fromStatsPage(TripSummary statsData) {
		// The summary's totalDistance and totalTime fill the two totals, in that order.
		return statsData != null ? new PzuUbiStatsPageParcelable(statsData.graphs,
				statsData.totalDistance, statsData.totalTime) : null;
	}

	public StatsGraphsParcelable getGraphs() {
		return this.graphs;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.graphs, flags);
		dest.writeValue(this.totalTrips);
		dest.writeValue(this.totalPoints);
	}

	private PzuUbiStatsPageParcelable(Parcel in) {
		this.graphs = in.readParcelable(StatsGraphsParcelable.class.getClassLoader());
		this.totalTrips = (Long)in.readValue(Long.class.getClassLoader());
		this.totalPoints = (Long)in.readValue(Long.class.getClassLoader());
	}
}
