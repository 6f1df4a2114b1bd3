package com.welrira.ui.planner;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads RouteSummary back from a parcel.
 */
final class RouteSummaryCreator implements Parcelable.Creator<RouteSummary> {

    @Override
    public RouteSummary createFromParcel(final Parcel source) {
        return new RouteSummary(source);
    }

    @Override
    public RouteSummary[] newArray(final int size) {
        return new RouteSummary[size];
    }
}
