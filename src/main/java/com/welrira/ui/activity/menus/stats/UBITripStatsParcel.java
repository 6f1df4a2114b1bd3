/*
 * Carries one trip's date, total distance and graph data across a Parcel, and turns arrays of
 * route summaries into matching arrays of these parcels.
 */
package com.welrira.ui.activity.menus.stats;

import android.os.Parcel;
import android.os.Parcelable;

import app.model2.RouteSummary2;

import java.util.Arrays;

/**
 * Represents UBI data of a single trip for presenting
 */
public class UBITripStatsParcel implements Parcelable {

    /**
     * Creator the Android framework uses to rebuild trips, including inside typed arrays.
     */
    public static final Parcelable.Creator<UBITripStatsParcel> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new UBITripStatsParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new UBITripStatsParcel[size];
        }
    };
    public final StatsGraphDataParcelable[] statsGraph;
    public final long totalDistance;
    public final String date;

    public UBITripStatsParcel(String date, StatsGraphDataParcelable[] statsGraphs, long totalDistance) {
        this.date = date;
        this.statsGraph = statsGraphs;
        this.totalDistance = totalDistance;
    }

    public UBITripStatsParcel(Parcel in) {
        date = in.readString();
        // createTypedArray reads back the length and entries that writeTypedArray wrote, in the
        // same position as in writeToParcel.
        statsGraph = in.createTypedArray(StatsGraphDataParcelable.CREATOR);
        totalDistance = in.readLong();
    }

    /**
     * The result mirrors the input one to one: a null summary at index i gives null at index i,
     * and a null input array gives null, not an empty array. For example, [a, null, b] becomes
     * [pa, null, pb].
     */
    public static UBITripStatsParcel[] createParcels(RouteSummary2[] routesSummaries) {
        if (routesSummaries != null) {
            UBITripStatsParcel[] parcels = new UBITripStatsParcel[routesSummaries.length];
            for (int i = 0; i < routesSummaries.length; ++i) {
                RouteSummary2 statsSummary = routesSummaries[i];
                parcels[i] = statsSummary == null ? null :
                        new UBITripStatsParcel(statsSummary.date, StatsGraphDataParcelable.fromDataArray(statsSummary.graphs), statsSummary.totalDistance);
            }
            return parcels;
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here (date, graphs, distance) must match the Parcel constructor.
        dest.writeString(date);
        dest.writeTypedArray(statsGraph, flags);
        dest.writeLong(totalDistance);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UBITripStatsParcel {");
        sb.append("date='").append(date).append('\'');
        sb.append(", statsGraph=").append(Arrays.toString(statsGraph));
        sb.append(", totalDistance=").append(totalDistance);
        sb.append('}');
        return sb.toString();
    }
}
