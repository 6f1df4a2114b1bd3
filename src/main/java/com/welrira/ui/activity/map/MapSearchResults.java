/*
 * Parcelable holder for the point items of a map search. It copies the given list into its own
 * ArrayList, hands out a read-only view of it, and can extract the point of every non-null item.
 * writeToParcel stores the list as a typed list, and the private Parcel constructor reads it back
 * with PointListItem.CREATOR, so the two must stay in step.
 */
package com.welrira.ui.activity.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.ui.utils.PointListItem;

import app.model2.FavoriteLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapSearchResults implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(items);
    }

    public static final Parcelable.Creator<MapSearchResults> CREATOR = new Creator<MapSearchResults>() {

        @Override
        public MapSearchResults createFromParcel(Parcel source) {
            return new MapSearchResults(source);
        }

        @Override
        public MapSearchResults[] newArray(int size) {
            return new MapSearchResults[size];
        }
    };

    public final ArrayList<PointListItem> items;

    public static MapSearchResults empty() {
        return new MapSearchResults(Collections.<PointListItem>emptyList());
    }

	public MapSearchResults(List<PointListItem> items) {
        // The copy keeps later changes to the caller's list out of this object; an immutable input
        // such as the one from empty() works too.
        this.items = new ArrayList<>(items);
	}

    public List<PointListItem> getItems() {
        // Read-only view over the live list; it reflects the items but cannot change them.
        return Collections.unmodifiableList(items);
    }

    public List<FavoriteLocation> getPoints() {
        List<FavoriteLocation> result = new ArrayList<>();

        for (PointListItem item: items) {
            // Null items are skipped, so the result can be shorter than size().
            if (item == null)
                continue;

            result.add(item.point);
        }
        return result;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public int size() {
        return items.size();
    }

    private MapSearchResults(Parcel in) {
        items = new ArrayList<>();
        in.readTypedList(items, PointListItem.CREATOR);
    }

}
