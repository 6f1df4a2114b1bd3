/*
 * A parcelable pair of an integer location id and a favourite location, with value equality over
 * both fields. The id is written first and the location follows as a DataChunkParcelable. The
 * parcel constructor reads them back in that same order.
 */
package com.welrira.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.utils.DataChunkParcelable;

import app.model2.FavoriteLocation;
import app.util.GeoMath;

public class FavoriteLocationResult implements Parcelable {
    public final FavoriteLocation location;

    public final int locationId;

    public FavoriteLocationResult(
            int locationId, FavoriteLocation result) {

        this.locationId = locationId;
        this.location = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null location becomes a null parcelable entry through wrap.
        dest.writeInt(locationId);
        dest.writeParcelable(DataChunkParcelable.wrap(location), flags);
    }

    public static final Parcelable.Creator<FavoriteLocationResult> CREATOR = new Parcelable.Creator<FavoriteLocationResult>() {
        public FavoriteLocationResult createFromParcel(Parcel in) {
            return new FavoriteLocationResult(in);
        }

        public FavoriteLocationResult[] newArray(int size) {
            return new FavoriteLocationResult[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) {
            return false;
        }
        if (!(o instanceof FavoriteLocationResult)) {
            return false;
        }

        FavoriteLocationResult other = (FavoriteLocationResult) o;

        // The int id is boxed for equalsNullable, so this is a plain value comparison.
        if (!GeoMath.equalsNullable(locationId, other.locationId)) {
            return false;
        }
        if (!GeoMath.equalsNullable(location, other.location)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Computes 31 * id + the location's hash, using 0 for a null location, which matches the
        // two fields that equals compares.
        int result = locationId;
        result = 31 * result + (location != null ? location.hashCode() : 0);
        return result;
    }

    public FavoriteLocationResult(Parcel in) {
        this.locationId = in.readInt();
        // parse receives whatever fromParcel returns, including null when no location was written.
        this.location = FavoriteLocation.parse(DataChunkParcelable.fromParcel(in));
    }
}
