/*
 * Mutable planner waypoint that holds a typed name, an optional FavoriteLocation and an optional
 * TimeWindowLimit. The display name prefers the point's description over the name. Setting a
 * non-null point clears the name. The address field is also reached through ServiceStop accessors:
 * setServiceStop stores the stop there directly, and getServiceStop converts the field back.
 * Parcelling writes the name, then the point and the address each in a DataChunkParcelable
 * wrapper, and the private constructor reads them back in that order.
 */
package com.welrira.ui.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.net.protocol.objects.ServiceStop;
import com.welrira.utils.DataChunkParcelable;

import app.model2.FavoriteLocation;
import app.model2.TimeWindowLimit;
import app.util.GeoMath;

public class PlannerWaypoint implements Parcelable {
	/**
	 * Empty waypoint: name, point and address are all null.
	 */
	public PlannerWaypoint() {
		this(null, null, null);
	}

	public PlannerWaypoint(String name, FavoriteLocation point, TimeWindowLimit address) {
		this.name = name;
		this.point = point;
		this.address = address;
	}

	public String name;
	public FavoriteLocation point;
	public TimeWindowLimit address;

	/**
	 * Passing null clears only the point and leaves any typed name in place.
	 */
	public void setPoint(FavoriteLocation point) {
		// a set point takes precedence over the typed name
		if (point != null)
			name = null;

		this.point = point;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		// Exact-class check, so a subclass instance never equals a PlannerWaypoint.
		if (PlannerWaypoint.class != o.getClass())
			return false;
		if (!(o instanceof PlannerWaypoint))
			return false;

		final PlannerWaypoint other = (PlannerWaypoint) o;
		return GeoMath.equalsNullable(this.name, other.name) && GeoMath.equalsNullable(this.point, other.point)
				&& GeoMath.equalsNullable(this.address, other.address);
	}

	public String getDisplayName() {
		// Returns null when neither a point nor a name is set.
		return point != null ? point.describe() : name;
	}

	public boolean hasPoint() {
		return point != null;
	}

	/** The time window limit under the older planner's name; null when the stop has none. */
	public ServiceStop getServiceStop() {
		return ServiceStop.of(address);
	}

	public void setServiceStop(ServiceStop stop) {
		this.address = stop;
	}

	public void clearServiceStop() {
		this.address = null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		// For example, name "home" and no point gives "q:home gps:null".
		return String.format("q:%s gps:%s", name, point == null ? "null" : point.getName());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeParcelable(DataChunkParcelable.wrap(point), flags);
		dest.writeParcelable(DataChunkParcelable.wrap(address), flags);
	}

	public static final Creator<PlannerWaypoint> CREATOR = new Creator<PlannerWaypoint>() {
		@Override
		public PlannerWaypoint createFromParcel(Parcel in) {
			return new PlannerWaypoint(in);
		}

		@Override
		public PlannerWaypoint[] newArray(int size) {
			return new PlannerWaypoint[size];
		}
	};

	private PlannerWaypoint(Parcel in) {
		name = in.readString();

		// Must follow the write order: name, then point, then address.
		point = FavoriteLocation.parse(DataChunkParcelable.fromParcel(in));
		address = TimeWindowLimit.fromPayload(DataChunkParcelable.fromParcel(in));
	}
}
