package com.welrira.services.navigation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads RouteAlternatives back from a parcel.
 */
final class RouteAlternativesCreator implements Parcelable.Creator<RouteAlternatives> {

    @Override
    public RouteAlternatives createFromParcel(final Parcel source) {
        return new RouteAlternatives(source);
    }

    @Override
    public RouteAlternatives[] newArray(final int size) {
        return new RouteAlternatives[size];
    }
}
