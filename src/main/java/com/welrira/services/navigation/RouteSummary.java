/*
 * Gives a compact, parcelable digest of one computed route. It holds the bounding box, travel
 * time, distance, labels, cost and fuel, warning counts by type, transit line names, first
 * departure time, a segment count and the route key. The route constructor derives these from a
 * RouteDefinition and its RouteRequest, and it fills the transit details from the navigation steps
 * when no street names are passed in. The Parcel constructor and writeToParcel are a fixed-order
 * pair, so a field added to one must go in at the same position in the other.
 */
package com.welrira.services.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.utils.DataChunkParcelable;

import app.util.FormatUtils;
import app.util.ItemIterator;
import app.model2.Model;
import app.model2.HashWrapper;
import app.model2.NavigationCue;
import app.model2.PublicTransportOrder;
import app.model2.CueData;
import app.model2.TripPreferences;
import app.model2.Warning;
import app.model2.HashedWrapper;
import app.model2.WarningList;
import app.model2.RouteRequest;
import app.model2.RouteDefinition;
import app.geo2.Coordinate;
import app.map.overlay.IndexedPoint;
import g.a.tf.model.Bounds;
import g.a.tf.model.binary.Extent;
import g.a.tf.model.binary.Landmarks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RouteSummary implements Parcelable {
    public final Bounds bounds;
    public final int kind;
    public final long timestamp;
    public final double length;
    public final String name;
    public final String identifier;

    /**
     * Number of warnings for each warning type id, kept in first-seen order; the map is empty when
     * the route has no warnings.
     */
    public final Map<Integer, Integer> counts;
    public final Float cost;
    public final Float fuel;
    public final Long startMillis;
    public final Integer stops;
    public final String label;
    public final Integer extra;
    public final List<String> streetNames;
    public final String firstPointName;
    public final String lastPointName;
    public final boolean flagged;

    public final HashWrapper key;

    /**
     * Rebuilds the bounds by including the two stored corners in an extent factory. Nullable boxed
     * fields come back through readValue and are cast to their type.
     */
    public RouteSummary(Parcel parcel) {
        this.identifier = parcel.readString();
        double minX = parcel.readDouble();
        double minY = parcel.readDouble();
        double maxX = parcel.readDouble();
        double maxY = parcel.readDouble();
        Bounds.BoundsBuilder factory = new Extent.ExtentFactory();
        factory.includeXY(minX, minY);
        factory.includeXY(maxX, maxY);
        this.bounds = factory.build();
        this.kind = parcel.readInt();
        this.length = parcel.readDouble();
        this.timestamp = parcel.readLong();
        this.label = parcel.readString();
        this.name = parcel.readString();
        this.firstPointName = parcel.readString();
        this.lastPointName = parcel.readString();
        this.cost = (Float) parcel.readValue(null);
        this.fuel = (Float) parcel.readValue(null);
        // Counts arrive as two parallel int arrays of equal length that pair up by position; the
        // LinkedHashMap keeps the written order.
        int[] keys = parcel.createIntArray();
        int[] values = parcel.createIntArray();
        Map<Integer, Integer> map = new LinkedHashMap<Integer, Integer>();
        for (int i = 0; i < keys.length; i++) {
            map.put(keys[i], values[i]);
        }
        this.counts = map;
        this.streetNames = parcel.createStringArrayList();
        this.startMillis = (Long) parcel.readValue(null);
        this.stops = (Integer) parcel.readValue(null);
        this.extra = (Integer) parcel.readValue(null);
        // Unboxed directly, because writeToParcel passes the primitive flag to writeValue, so a
        // non-null Boolean is written here.
        this.flagged = (Boolean) parcel.readValue(null);
        this.key = HashWrapper.parse(DataChunkParcelable.fromParcel(parcel));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.identifier);
        dest.writeDouble(this.bounds.minX());
        dest.writeDouble(this.bounds.minY());
        dest.writeDouble(this.bounds.maxX());
        dest.writeDouble(this.bounds.maxY());
        dest.writeInt(this.kind);
        dest.writeDouble(this.length);
        dest.writeLong(this.timestamp);
        dest.writeString(this.label);
        dest.writeString(this.name);
        dest.writeString(this.firstPointName);
        dest.writeString(this.lastPointName);
        dest.writeValue(this.cost);
        dest.writeValue(this.fuel);
        // Splits the map into parallel arrays in iteration order; for example, {3=2, 7=1} becomes
        // keys [3,7] and values [2,1].
        int[] keys = new int[counts.size()];
        int[] values = new int[counts.size()];
        int i = 0;
        for (Map.Entry<Integer, Integer> entry: counts.entrySet()) {
            keys[i] = entry.getKey();
            values[i] = entry.getValue();
            i++;
        }
        dest.writeIntArray(keys);
        dest.writeIntArray(values);
        dest.writeStringList(this.streetNames);
        dest.writeValue(this.startMillis);
        dest.writeValue(this.stops);
        dest.writeValue(this.extra);
        dest.writeValue(this.flagged);
        dest.writeParcelable(DataChunkParcelable.wrap(this.key), flags);
    }

    /**
     * Legend mode 3 shows a departure-to-arrival span, with the end time computed as startMillis
     * plus timestamp times 1000. For example, startMillis 3,600,000 and timestamp 900 give an end
     * of 4,500,000. Any other mode returns the stored label.
     */
    public String formatLabel(int legendMode) {
        if (legendMode == 3) {
            return FormatUtils.formatTime(startMillis) + " - " + FormatUtils.formatTime(startMillis + (timestamp * 1000));
        } else {
            return label;
        }
    }

    /**
     * Returns one less than the number of street names, so three names give 2; returns null for
     * zero or one name.
     */
    public Integer getStopCount() {
        return this.streetNames.size() > 1 ? this.streetNames.size() - 1 : null;
    }

    public String getName() {
        return this.name;
    }

    /**
     * The caller's streetNames, startMillis and stops are used only when streetNames is non-null;
     * otherwise all three are recomputed from the route's navigation steps.
     */
    public RouteSummary(RouteDefinition route, RouteRequest request, List<String> streetNames, Long startMillis, int stops, List<IndexedPoint> points) {
        this.identifier = route.tokenHex();
        Bounds bounds;
        // Without indexed points, the box spans the route's landmark coordinates; otherwise it
        // spans the locations of the points.
        if (points == null || points.isEmpty()) {
            Landmarks landmarks = route.routePoints;
            Bounds.BoundsBuilder pointFactory = new Extent.PointFactory();
            Coordinate[] coordinates = landmarks.landmarks;
            for (int i = 0; i < coordinates.length; i++) {
                Coordinate coordinate = coordinates[i];
                pointFactory.includePoint(coordinate);
            }
            bounds = pointFactory.build();
        } else {
            Bounds.BoundsBuilder pointFactory = new Extent.PointFactory();

            for (int i = 0; i < points.size(); i++) {
                pointFactory.includePoint(points.get(i).getLocation());
            }
            bounds = pointFactory.build();
        }
        this.bounds = bounds;
        this.kind = route.typeId;
        this.length = route.totalDistance();
        this.timestamp = route.travelTime;
        this.label = route.description;
        this.name = route.provider;
        this.firstPointName = route.label;
        this.lastPointName = route.stats;
        this.cost = route.cost;
        this.fuel = route.fuel;
        Map<Integer, Integer> counts = new LinkedHashMap<Integer, Integer>();
        // Tallies warnings by typeId; for example, types 5, 5, 2 give {5=2, 2=1}.
        WarningList warnings = (WarningList) HashedWrapper.getObject(route.warnings);
        if (warnings != null) {
            Iterator iterator = new ItemIterator(warnings);
            while (iterator.hasNext()) {
                int type = ((Warning) iterator.next()).typeId;
                counts.put(type, counts.containsKey(type) ? counts.get(type) + 1 : 1);
            }
        }
        this.counts = counts;
        this.streetNames = streetNames != null ? streetNames : new ArrayList<String>();
        // For each public transport step, this adds the step's line name once and skips null
        // names. It takes the first such step's stop time as startMillis, and it counts the step
        // as a segment unless its vehicleType is 6.
        if (streetNames == null) {
            startMillis = null;
            stops = 0;

            for (int i = 0; i < route.navigationSteps.length; i++) {
                NavigationCue cue = route.navigationSteps[i];
                CueData data = cue.data;
                if (data instanceof PublicTransportOrder) {
                    final PublicTransportOrder order = (PublicTransportOrder) data;
                    String streetName = order.lineName;
                    if (!this.streetNames.contains(streetName) && streetName != null) {
                        this.streetNames.add(streetName);
                    }
                    if (startMillis == null) {
                        startMillis = order.stop.time;
                    }
                    if (order.vehicleType != 6) {
                        stops++;
                    }
                }
            }
        }
        Integer extra = null;
        // extra holds the preference mode only when the request settings are TripPreferences;
        // otherwise it stays null.
        Model settings = request.routeSettings;
        if (settings instanceof TripPreferences) {
            TripPreferences prefs = (TripPreferences) settings;
            extra = prefs.mode;

        }
        this.startMillis = startMillis;
        this.stops = stops;
        this.extra = extra;
        // flagged is true exactly when the route has live trip properties.
        this.flagged = route.liveTripProps != null;
        this.key = route.routeToken;
    }

    /**
     * Returns the stored stop counter, which can differ from getStopCount: this one counts transit
     * steps, while getStopCount is based on the number of names.
     */
    public Integer getSegmentCount() {
        return this.stops;
    }

    /**
     * Narrows timestamp to int before formatting it.
     */
    public String getFormattedTime() {
        return FormatUtils.formatRoundedClock((int) this.timestamp);
    }

    public Map<Integer, Integer> getCounts() {
        return this.counts;
    }

    /**
     * Parcelable creator; createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<RouteSummary> CREATOR = new Creator<RouteSummary>() {
        public RouteSummary createFromParcel(Parcel source) {
            return new RouteSummary(source);
        }

        public RouteSummary[] newArray(int size) {
            return new RouteSummary[size];
        }
    };
}
