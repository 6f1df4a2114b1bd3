/*
 * Immutable parcelable snapshot of a map view: zoom level, center waypoint and view mode. equals
 * compares all three fields, treating two null centers as equal through GeoMath.equalsNullable.
 * The parcel holds a float, the wrapped center and an int, and the Parcel constructor reads them
 * back in that order.
 */
package com.welrira.ui.activity.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.utils.DataChunkParcelable;

import app.model2.Waypoint;
import app.util.GeoMath;

public class MapViewParams implements Parcelable {

	public final float zoomLevel;
	public final int viewMode;
	public final Waypoint center;

	public MapViewParams(float zoomLevel, Waypoint center, int viewMode) {
		this.zoomLevel = zoomLevel;
		this.center = center;
		this.viewMode = viewMode;
	}

	@Override
	public boolean equals(Object otherObject) {
		if (this == otherObject) {
			return true;
		}
		if (otherObject == null) {
			return false;
		}
		if (otherObject instanceof MapViewParams == false) {
			return false;
		}
		final MapViewParams other = (MapViewParams) otherObject;
		// Exact float comparison: 12.0f and 12.000001f count as different views.
		if (this.zoomLevel != other.zoomLevel) {
			return false;
		}
		if (GeoMath.equalsNullable(this.center, other.center) == false) {
			return false;
		}
		if (this.viewMode != other.viewMode) {
			return false;
		}
		return true;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeFloat(zoomLevel);
		// The center travels wrapped in DataChunkParcelable and is rebuilt with
		// Waypoint.fromPacket when read.
		out.writeParcelable(DataChunkParcelable.wrap(this.center), flags);
		out.writeInt(viewMode);
	}

	public static final Creator<MapViewParams> CREATOR = new Creator<MapViewParams>() {

		@Override
		public MapViewParams createFromParcel(Parcel in) {
			return new MapViewParams(in);
		}

		@Override
		public MapViewParams[] newArray(int size) {
			return new MapViewParams[size];
		}
	};

	public MapViewParams(Parcel in) {
		// The read order must match writeToParcel: zoom first, then center, then view mode.
		this.zoomLevel = in.readFloat();
		this.center = Waypoint.fromPacket(DataChunkParcelable.fromParcel(in));
		this.viewMode = in.readInt();
	}

}
