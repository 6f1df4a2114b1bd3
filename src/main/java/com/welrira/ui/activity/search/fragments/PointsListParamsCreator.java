package com.welrira.ui.activity.search.fragments;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads PointsListFragmentParams back from a parcel.
 */
final class PointsListParamsCreator implements Parcelable.Creator<PointsListFragmentParams> {

    @Override
    public PointsListFragmentParams createFromParcel(final Parcel source) {
        return new PointsListFragmentParams(source, (byte) 0);
    }

    @Override
    public PointsListFragmentParams[] newArray(final int size) {
        return new PointsListFragmentParams[size];
    }
}
