package com.welrira.model.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads SearchModel back from a parcel.
 */
final class SearchModelCreator implements Parcelable.Creator<SearchModel> {

    @Override
    public SearchModel createFromParcel(final Parcel source) {
        return new SearchModel(source);
    }

    @Override
    public SearchModel[] newArray(final int size) {
        return new SearchModel[size];
    }
}
