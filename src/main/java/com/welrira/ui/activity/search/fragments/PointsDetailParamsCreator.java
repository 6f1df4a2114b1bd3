package com.welrira.ui.activity.search.fragments;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads PointsDetailFragmentParams back from a parcel.
 */
final class PointsDetailParamsCreator implements Parcelable.Creator<PointsDetailFragmentParams> {

    @Override
    public PointsDetailFragmentParams createFromParcel(final Parcel source) {
        return new PointsDetailFragmentParams(source, (byte) 0);
    }

    @Override
    public PointsDetailFragmentParams[] newArray(final int size) {
        return new PointsDetailFragmentParams[size];
    }
}
