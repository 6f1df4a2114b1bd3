package com.welrira.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads QueryPoint back from a parcel.
 */
final class QueryPointCreator implements Parcelable.Creator<QueryPoint> {

    @Override
    public QueryPoint createFromParcel(final Parcel source) {
        return new QueryPoint(source);
    }

    @Override
    public QueryPoint[] newArray(final int size) {
        return new QueryPoint[size];
    }
}
