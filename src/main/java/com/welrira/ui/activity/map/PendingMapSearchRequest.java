/*
 * Parcelable record of a map search in progress: query parameters, the results so far, the anchor
 * location, a request id and the query text. writeToParcel writes the five fields in a fixed
 * order, and the Parcel constructor reads them back in that same order. Nested parcelables are
 * loaded with their own class's loader. The anchor travels wrapped in DataChunkParcelable and is
 * rebuilt with FavoriteLocation.parse.
 */
package com.welrira.ui.activity.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.utils.DataChunkParcelable;
import com.welrira.utils.freesearch.QueryParams;

import app.model2.FavoriteLocation;

public class PendingMapSearchRequest implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(queryParams, flags);
        out.writeParcelable(results, flags);
        // FavoriteLocation is not written directly; it is wrapped here and parsed back in the
        // Parcel constructor.
        out.writeParcelable(DataChunkParcelable.wrap(anchor), flags);
        out.writeInt(requestId);
        out.writeString(queryText);
    }

    public static final Parcelable.Creator<PendingMapSearchRequest> CREATOR = new Creator<PendingMapSearchRequest>() {

        @Override
        public PendingMapSearchRequest createFromParcel(Parcel source) {
            return new PendingMapSearchRequest(source);
        }

        @Override
        public PendingMapSearchRequest[] newArray(int size) {
            return new PendingMapSearchRequest[size];
        }
    };

	public final MapSearchResults results;
	public final QueryParams queryParams;
	public final FavoriteLocation anchor;
	public final int requestId;
    public final String queryText;

	public PendingMapSearchRequest(QueryParams queryParams, MapSearchResults results, FavoriteLocation anchor, int requestId, String queryText) {
		this.queryParams = queryParams;
		this.results = results;
		this.anchor = anchor;
		this.requestId = requestId;
        this.queryText = queryText;
	}

    public PendingMapSearchRequest(Parcel in) {
        // Each nested parcelable is read with its own class's loader, in the same order they were
        // written.
        queryParams = in.readParcelable(QueryParams.class.getClassLoader());
        results = in.readParcelable(MapSearchResults.class.getClassLoader());
        // The anchor is rebuilt from the wrapped data chunk written by writeToParcel.
        anchor = FavoriteLocation.parse(DataChunkParcelable.fromParcel(in));
        requestId = in.readInt();
        queryText = in.readString();
    }

}
