/*
 * Parcelable holder for search-fragment state: the query parameters, the result items and an
 * enabled flag. writeToParcel and the private Parcel constructor must keep the same order (query
 * params, item array, enabled byte), or reads go out of step. reset clears only the flag and the
 * query and keeps the items.
 */
package com.welrira.ui.activity.search.fragments;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.ui.utils.PointListItem;
import com.welrira.utils.freesearch.QueryParams;

import java.util.ArrayList;
import java.util.List;

public final class SearchFragmentParams implements Parcelable {
    public QueryParams queryParams;
    public List<PointListItem> items;
    public boolean enabled;

    public SearchFragmentParams() {
    }

    public void reset() {
        this.enabled = false;
        this.queryParams = null;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.queryParams, flags);
        // A null list is written as a null array, which the constructor reads back as null items;
        // an empty list comes back as an empty list.
        dest.writeParcelableArray(this.items != null ? this.items.toArray(new PointListItem[this.items.size()]) : null, flags);
        dest.writeByte((byte) (this.enabled ? 1 : 0));
    }

    private SearchFragmentParams(Parcel source) {
        this.queryParams = source.readParcelable(QueryParams.class.getClassLoader());
        Parcelable[] parcelableArray = source.readParcelableArray(PointListItem.class.getClassLoader());
        if (parcelableArray != null) {
            // Each element is cast to PointListItem when copied into the new list.
            this.items = new ArrayList();
            Parcelable[] array = parcelableArray;
            int length = parcelableArray.length;

            for(int index = 0; index < length; ++index) {
                Parcelable parcelable = array[index];
                this.items.add((PointListItem)parcelable);
            }
        }

        // Any nonzero byte reads back as true.
        this.enabled = source.readByte() != 0;
    }

    public static final Creator<SearchFragmentParams> CREATOR = new Creator<SearchFragmentParams>() {
        public SearchFragmentParams createFromParcel(Parcel source) {
            return new SearchFragmentParams(source);
        }

        public SearchFragmentParams[] newArray(int size) {
            return new SearchFragmentParams[size];
        }
    };
}
