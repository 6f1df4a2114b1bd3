/*
 * Holds one free-search query as an immutable value: the typed text, a Suggestion used as a
 * filter, a FavoriteLocation request and a HashWrapper route token. equals compares all four
 * fields with GeoMath.equalsNullable, and resolveTarget turns the request into a Coordinate. For
 * Parcelable transport, writeToParcel writes the text as a string and wraps each of the other
 * three fields in a DataChunkParcelable. CREATOR calls the private Parcel constructor, which reads
 * the fields back in that same order and rebuilds each object from its chunk.
 */
package com.welrira.utils.freesearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.utils.DataChunkParcelable;

import app.model2.FavoriteLocation;
import app.model2.HashWrapper;
import app.geo2.Coordinate;
import app.search.model.Suggestion;
import app.util.GeoMath;

public class QueryParams implements Parcelable {

	public final String text;
	public final Suggestion filter;
	public final FavoriteLocation request;
	public final HashWrapper routeToken;

	public QueryParams(final String text, final Suggestion filter, final FavoriteLocation request, final HashWrapper token) {
		this.text = text;
		this.filter = filter;
		this.request = request;
		this.routeToken = token;
	}

    /**
     * Equal only when text, filter, request and routeToken all match under
     * GeoMath.equalsNullable.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (!(obj instanceof QueryParams)) {
            return false;
        }

        final QueryParams oparams = (QueryParams) obj;

        if (!GeoMath.equalsNullable(this.text, oparams.text)) {
            return false;
        }

        if (!GeoMath.equalsNullable(this.filter, oparams.filter)) {
            return false;
        }

        if (!GeoMath.equalsNullable(this.request, oparams.request)) {
            return false;
        }

        if (!GeoMath.equalsNullable(this.routeToken, oparams.routeToken)) {
            return false;
        }

        return true;
	}

	/**
	 * Yields null when there is no request; otherwise reads the coordinate from the request's
	 * location.
	 */
	public Coordinate resolveTarget() {
		return this.request != null ? this.request.location.getLocationInfo() : null;
	}

	@Override
	public String toString() {
		// Each field is followed by ';', so text "cafe" with the other three fields null gives
		// "Query[cafe;null;null;null;]".
		return new StringBuilder()
		.append("Query[").append(this.text).append(';').
		append(this.filter).append(';').
		append(this.request).append(';').
		append(this.routeToken).append(';').
		append(']')
		.toString();
	}

	public FavoriteLocation getRequest() {
		return this.request;
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The order text, filter, request, routeToken must stay in step with the reads in the
        // Parcel constructor, since a parcel carries no field names.
        dest.writeString(this.text);
        dest.writeParcelable(DataChunkParcelable.wrap(this.filter), flags);
        dest.writeParcelable(DataChunkParcelable.wrap(this.request), flags);
        dest.writeParcelable(DataChunkParcelable.wrap(this.routeToken), flags);
    }

    public static final Creator<QueryParams> CREATOR = new Creator<QueryParams>() {
        @Override
        public QueryParams createFromParcel(final Parcel source) {
            return new QueryParams(source);
        }

        @Override
        public QueryParams[] newArray(final int size) {
            return new QueryParams[size];
        }
    };

    private QueryParams(final Parcel source) {
        this.text = source.readString();

        final DataChunkParcelable suggestion = DataChunkParcelable.fromParcel(source);

        // A missing filter chunk yields a null filter; otherwise the Suggestion is rebuilt from
        // the raw chunk.
        this.filter = suggestion != null ? new Suggestion(suggestion.getChunk()) : null;
        this.request = FavoriteLocation.parse(DataChunkParcelable.fromParcel(source));
        this.routeToken = HashWrapper.parse(DataChunkParcelable.fromParcel(source));
    }

}
