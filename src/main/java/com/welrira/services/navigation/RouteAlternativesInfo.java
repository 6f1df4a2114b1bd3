/*
 * Groups the alternative routes computed for one route request, identified by an index, as a
 * growing list of RouteSummary objects. addSummary wraps each route definition together with the
 * shared request. Callers read the list through an unmodifiable view, as merged bounds, or by
 * looking up a route key to get its identifier. Parceling writes the index, the wrapped request
 * and then the typed summary list, and the Parcel constructor reads them back in that same order.
 */
package com.welrira.services.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.utils.DataChunkParcelable;

import app.util.GeoMath;
import app.geo2.GeoPoint;
import app.core.brand.DebugFlags;
import app.model2.HashWrapper;
import app.model2.RouteDefinition;
import app.model2.RouteRequest;
import g.a.tf.model.Bounds;
import g.a.tf.model.binary.Extent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteAlternativesInfo implements Parcelable {
    public final RouteRequest declaration;
    public final ArrayList<RouteSummary> summaries;
    public final int index;

    public RouteAlternativesInfo(RouteRequest declaration, int index) {
        this.summaries = new ArrayList<RouteSummary>();
        this.index = index;
        this.declaration = declaration;
    }

    /**
     * Passes no street names, start time or points, and -1 for stops, so RouteSummary computes
     * those values itself from the route's steps and landmarks.
     */
    public void addSummary(RouteDefinition route) {
        this.summaries.add(new RouteSummary(route, this.declaration, null, null, -1, null));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null)
            return false;

        if (!(o instanceof RouteAlternativesInfo))
            return false;

        RouteAlternativesInfo other = (RouteAlternativesInfo) o;
        if (this.index != other.index)
            return false;

        if (!GeoMath.equalsNullable(this.declaration, other.declaration))
            return false;

        if (!GeoMath.equalsNullable(this.summaries, other.summaries))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Based only on the index: summaries can change after insertion, and equal instances
        // always share the same index.
        return this.index;
    }

    /**
     * Merges the bounds of every summary into one extent. With no summaries and debug off, it
     * returns a point extent at 0,0. With debug on, an empty list reaches build() with nothing
     * included.
     */
    public Bounds getBounds() {
        Bounds.BoundsBuilder extentFactory = new Extent.PointFactory();

        if (this.summaries.size() == 0 && !DebugFlags.debug) {
            return new Extent(new GeoPoint(0.0, 0.0));
        }

        for (RouteSummary summary : this.summaries) {
            extentFactory.includeBounds(summary.bounds);
        }

        return extentFactory.build();
    }

    public List<RouteSummary> getSummaries() {
        return Collections.unmodifiableList(this.summaries);
    }

    public int getIndex() {
        return this.index;
    }

    /**
     * True only for exactly one summary; an empty list does not count as single.
     */
    public boolean isSingle() {
        return this.summaries.size() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
        dest.writeParcelable(DataChunkParcelable.wrap(this.declaration), flags);
        dest.writeTypedList(this.summaries);
    }

    /**
     * Reads the index, then the wrapped request, then the summaries through RouteSummary.CREATOR,
     * matching the write order in writeToParcel.
     */
    public RouteAlternativesInfo(Parcel in) {
        this.summaries = new ArrayList<RouteSummary>();
        this.index = in.readInt();
        this.declaration = RouteRequest.fromPayload(DataChunkParcelable.fromParcel(in));
        in.readTypedList(summaries, RouteSummary.CREATOR);
    }

    /**
     * Linear search that returns the identifier of the first summary whose key equals the given
     * key, or null when none matches.
     */
    public String getIdOf(HashWrapper key) {
        for (RouteSummary summary : this.summaries) {
            if (summary.key.equals(key)) {
                return summary.identifier;
            }
        }
        return null;
    }

    public static final Creator<RouteAlternativesInfo> CREATOR = new Creator<RouteAlternativesInfo>() {
        public RouteAlternativesInfo createFromParcel(Parcel source) {
            return new RouteAlternativesInfo(source);
        }

        public RouteAlternativesInfo[] newArray(int size) {
            return new RouteAlternativesInfo[size];
        }
    };
}
