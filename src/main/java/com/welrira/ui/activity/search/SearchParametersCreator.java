package com.welrira.ui.activity.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads SearchActivity.SearchParameters back from a parcel.
 */
final class SearchParametersCreator implements Parcelable.Creator<SearchActivity.SearchParameters> {

    @Override
    public SearchActivity.SearchParameters createFromParcel(final Parcel source) {
        return new SearchActivity.SearchParameters(source);
    }

    @Override
    public SearchActivity.SearchParameters[] newArray(final int size) {
        return new SearchActivity.SearchParameters[size];
    }
}
