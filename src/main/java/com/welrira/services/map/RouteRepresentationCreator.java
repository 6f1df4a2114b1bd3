package com.welrira.services.map;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads RouteRepresentationParcelable back from a parcel.
 */
final class RouteRepresentationCreator implements Parcelable.Creator<RouteRepresentationParcelable> {

    @Override
    public RouteRepresentationParcelable createFromParcel(final Parcel source) {
        return new RouteRepresentationParcelable(source, (byte) 0);
    }

    @Override
    public RouteRepresentationParcelable[] newArray(final int size) {
        return new RouteRepresentationParcelable[size];
    }
}
