/*
 * Describes a place shown in the augmented reality view: its position, name, address and an icon
 * key. Equality is based on all four fields, and points can be written to and rebuilt from an
 * Android Parcel. The position is held as a GeoPoint and crosses the parcel as a single packed
 * long.
 */
package com.welrira.ar;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.ui.graphics.DrawableKey;

import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import app.util.GeoMath;

public class ARPoint implements Parcelable {

    public final GeoPoint position;

    public final String name;

    public final String address;

    public final DrawableKey icon;

    /**
     * Converts the coordinate into a GeoPoint once, at construction; name, address and icon are
     * stored as given.
     */
    public ARPoint(Coordinate coord, String name, String address, DrawableKey icon) {
        this.position = GeoPoint.fromCoordinate(coord);
        this.name = name;
        this.address = address;
        this.icon = icon;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        // Uses instanceof, so an ARPoint subclass can compare equal to a plain ARPoint with the
        // same four fields.
        if (!(o instanceof ARPoint)) {
            return false;
        }

        ARPoint point = (ARPoint) o;

        if (!GeoMath.equalsNullable(name, point.name)) {
            return false;
        }

        if (!GeoMath.equalsNullable(address, point.address)) {
            return false;
        }

        if (!GeoMath.equalsNullable(position, point.position)) {
            return false;
        }

        if (!GeoMath.equalsNullable(icon, point.icon)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, counting null as 0.
        int hashCode = name != null ? name.hashCode() : 0;
        hashCode = 31 * hashCode + (address != null ? address.hashCode() : 0);
        hashCode = 31 * hashCode + (position != null ? position.hashCode() : 0);
        hashCode = 31 * hashCode + (icon != null ? icon.hashCode() : 0);
        return hashCode;
    }

    public static final Parcelable.Creator<ARPoint> CREATOR = new Parcelable.Creator<ARPoint>() {
        @Override
        public ARPoint createFromParcel(Parcel parcel) {
            return new ARPoint(parcel);
        }

        @Override
        public ARPoint[] newArray(int i) {
            return new ARPoint[i];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order (packed position, name, address, icon) must match the positional read
        // order in the Parcel constructor. Position must not be null here, since toPacked is
        // called on it.
        parcel.writeLong(this.position.toPacked());
        parcel.writeString(this.name);
        parcel.writeString(this.address);
        parcel.writeParcelable(this.icon, flags);
    }

    public ARPoint(Parcel parcel) {
        this.position = GeoPoint.fromPacked(parcel.readLong());
        this.name = parcel.readString();
        this.address = parcel.readString();
        // Reads the icon with DrawableKey's class loader so the Parcel can rebuild that Parcelable
        // type.
        this.icon = parcel.readParcelable(DrawableKey.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
}
