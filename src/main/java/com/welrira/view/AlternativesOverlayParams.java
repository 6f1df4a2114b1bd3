/*
 * Parcelable snapshot of AlternativesOverlay's state: the base view state, the route alternatives,
 * the selected token, the navigated, collapsed and descriptionHidden flags, and the summary list.
 * The overlay fills it in onSaveInstanceState and unpacks it in onRestoreInstanceState.
 * writeToParcel and the Parcel constructor must keep the same field order, since the parcel is
 * read back by position.
 */
package com.welrira.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.services.navigation.RouteAlternativesInfo;
import com.welrira.services.navigation.RouteSummary;
import com.welrira.utils.DataChunkParcelable;

import app.model2.HashWrapper;

import java.util.ArrayList;
import java.util.List;

public class AlternativesOverlayParams implements Parcelable {
	public Parcelable state;
	public RouteAlternativesInfo alternatives;
	public HashWrapper routeToken;
	public boolean navigated;
	public boolean collapsed;
	public boolean descriptionHidden;
	/**
	 * Starts as an empty list so that readTypedList in the Parcel constructor has a list to fill.
	 */
	public List<RouteSummary> summaries = new ArrayList<RouteSummary>();

	public AlternativesOverlayParams() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.state, flags);
        dest.writeParcelable(DataChunkParcelable.wrap(this.routeToken), flags);
        // Booleans travel as bytes 1 or 0 and are read back by comparing with 1.
        dest.writeByte((byte) (this.collapsed ? 1 : 0));
        dest.writeByte((byte) (this.navigated ? 1 : 0));
        dest.writeByte((byte) (this.descriptionHidden ? 1 : 0));
        dest.writeTypedList(this.summaries);
        dest.writeParcelable(this.alternatives, flags);
    }

    public AlternativesOverlayParams(final Parcel source) {
        // This class's loader is used so nested Parcelable types can be found when reading.
        this.state = source.readParcelable(AlternativesOverlayParams.class.getClassLoader());
        this.routeToken = HashWrapper.parse(DataChunkParcelable.fromParcel(source));
        this.collapsed = source.readByte() == 1;
        this.navigated = source.readByte() == 1;
        this.descriptionHidden = source.readByte() == 1;
        source.readTypedList(this.summaries, RouteSummary.CREATOR);
        this.alternatives = (RouteAlternativesInfo) source.readParcelable(AlternativesOverlayParams.class.getClassLoader());
    }

    public static final Creator<AlternativesOverlayParams> CREATOR = new Creator<AlternativesOverlayParams>() {
        @Override
        public AlternativesOverlayParams createFromParcel(final Parcel source) {
            return new AlternativesOverlayParams(source);
        }

        @Override
        public AlternativesOverlayParams[] newArray(final int size) {
            return new AlternativesOverlayParams[size];
        }
    };
}
