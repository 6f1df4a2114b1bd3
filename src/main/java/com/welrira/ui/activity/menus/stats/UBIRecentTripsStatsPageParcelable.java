/*
 * Holds an array of trip statistics and an optional message for a recent-trips page passed through
 * a Parcel. fromData builds it from a TripList using UBITripStatsParcel.createParcels and the
 * list's noDataHint. The trips array is written first, then a presence byte, then the message when
 * there is one.
 */
package com.welrira.ui.activity.menus.stats;

import android.os.Parcel;
import android.os.Parcelable;

import android.support.annotation.Nullable;

import app.model2.TripList;

public class UBIRecentTripsStatsPageParcelable implements Parcelable {

	public final UBITripStatsParcel[] trips;

	@Nullable
	public final String message;

	public UBIRecentTripsStatsPageParcelable(UBITripStatsParcel[] trips, @Nullable String message) {
		this.trips = trips;
		this.message = message;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeTypedArray records a null array as length -1, which createTypedArray reads back as
		// null.
		dest.writeTypedArray(this.trips, flags);

		if (null != this.message) {
			dest.writeByte((byte) (1));
			dest.writeString(this.message);
		} else {
			dest.writeByte((byte) (0));
		}
	}
	
	public UBIRecentTripsStatsPageParcelable(Parcel in) {
		this.trips = in.createTypedArray(UBITripStatsParcel.CREATOR);
		// Any nonzero byte counts as present here, although the writer only ever writes 1.
		this.message = in.readByte() != 0 ? in.readString() : null;
	}

	public static final Parcelable.Creator<UBIRecentTripsStatsPageParcelable> CREATOR = new Parcelable.Creator<UBIRecentTripsStatsPageParcelable>() {
		public UBIRecentTripsStatsPageParcelable createFromParcel(Parcel source) {
			return new UBIRecentTripsStatsPageParcelable(source);
		}

		public UBIRecentTripsStatsPageParcelable[] newArray(int size) {
			return new UBIRecentTripsStatsPageParcelable[size];
		}
	};

	public static UBIRecentTripsStatsPageParcelable fromData(final TripList source) {
		return source == null ? null :
				new UBIRecentTripsStatsPageParcelable(UBITripStatsParcel.createParcels(source.trips), source.noDataHint);
	}
}
