/*
 * Holds the route-planning choices for one trip: a type id, car options, public transport options,
 * an alternatives mode and an optional departure time. It can be filled from saved preferences,
 * from explicit values, from a parcel, or from an existing RouteRequest through loadFrom.
 * createRequest turns it back into a request and picks the options that match the request kind.
 * The setters never change an options object in place; they build a new one that copies every
 * other field. Parcel writing and reading follow one fixed field order.
 */
package com.welrira.ui.workflow.util;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.utils.DataChunkParcelable;

import app.model2.Model;
import app.model2.RoadClassWeights;
import app.model2.RouteOptions;
import app.model2.RouteRequest;
import app.model2.RouteType;
import app.model2.RouteTypeList;
import app.model2.TripPreferences;
import app.model2.Waypoint;
import app.model2.WaypointList;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.manager.RouteBuilder;
import app.settings.trip.TripAlternativesMode;
import app.util.GeoMath;
import app.util.ImmutableArrayCollection;

import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;

public class MultiRouteSettings implements Parcelable {
    /**
     * Type id looked up in a RouteTypeList; it is null when the saved preference is -1.
     */
    public Integer tripType;

    public RouteOptions carTripOptions;
    public TripPreferences publicTripOptions;
    public TripAlternativesMode liveTripsMode;

    /**
     * Null means no departure time is set; the preferences constructor leaves it null.
     */
    public Date departureTime;

    /**
     * Reads every option from the default preferences; parseInt throws NumberFormatException if
     * the saved public mode string is not a number.
     */
    public MultiRouteSettings(Context context) {
        DefaultPreferences preferences = new DefaultPreferences(context);

        int tripTypeId = preferences.getStringAsInt(PrefKey.SETTINGS_TRIP_TYPE);
        TripAlternativesMode liveTripsMode = TripAlternativesMode.fromSettings(preferences);

        RouteOptions carTripOptions = new RouteOptions(preferences.getBoolean(PrefKey.SETTINGS_TRIP_CAR_AVOID_TOLL_ROADS),
                preferences.getBoolean(PrefKey.SETTINGS_TRIP_CAR_AVOID_FERRIES),
                new RoadClassWeights(preferences.getFloat(PrefKey.FUEL_CONSUMPTION_MAX),
                        preferences.getFloat(PrefKey.FUEL_CONSUMPTION_MIN),
                        preferences.getFloat(PrefKey.FUEL_CONSUMPTION_HWS)),
                preferences.getBoolean(PrefKey.SETTINGS_LIVE_TRIPS_MODE));

        // The first argument, arrival, is left null here.
        TripPreferences publicTripOptions = new TripPreferences(null,
                preferences.getBoolean(PrefKey.SETTINGS_TRIP_PUBLIC_AVOID_CHANGES),
                preferences.getBoolean(PrefKey.SETTINGS_TRIP_PUBLIC_AVOID_BUSES),
                preferences.getStringOrDefault(PrefKey.SETTINGS_TRIP_PUBLIC_AVOID_LINES),
                preferences.getStringOrDefault(PrefKey.SETTINGS_TRIP_PUBLIC_PREFER_LINES),
                Integer.parseInt(preferences.getStringOrDefault(PrefKey.SETTINGS_TRIP_PUBLIC_MODE)));

        // A preference of -1 is mapped to null, so later lookups pass null to findById instead of
        // -1.
        this.tripType = tripTypeId != -1 ? tripTypeId : null;
        this.carTripOptions = carTripOptions;
        this.liveTripsMode = liveTripsMode;
        this.publicTripOptions = publicTripOptions;
    }

    public MultiRouteSettings(
            Integer tripType,
            RouteOptions carTripOptions,
            TripPreferences publicTripOptions,
            TripAlternativesMode liveTripsMode,
            Date departureTime) {

        this.tripType = tripType;
        this.carTripOptions = carTripOptions;
        this.publicTripOptions = publicTripOptions;
        this.liveTripsMode = liveTripsMode;
        this.departureTime = departureTime;
    }

    /**
     * Kind 1 returns the car options and kind 3 the public options, either of which may be null;
     * any other kind gives null, which createRequest then stores as the builder's route settings.
     */
    public Model getOptionsForMode(int kind) {
        switch (kind) {
            case 1:
                return carTripOptions;

            case 3:
                return publicTripOptions;

            default:
                return null;
        }
    }

    /**
     * Whether alternative routes are always suggested.
     */
    public boolean isAlternativeRoutesEnabled() {
        return this.liveTripsMode == TripAlternativesMode.ALWAYS;
    }

    /**
     * Whether car routes are compared with the live trips.
     */
    public boolean isRouteComparisonEnabled() {
        // Null car options count as disabled.
        return this.carTripOptions != null && this.carTripOptions.liveTrips;
    }

    /**
     * Each setter below rebuilds its whole options object with one field changed, and a null
     * argument leaves it untouched. The car setters read carTripOptions and the public ones read
     * publicTripOptions, so that object must already be non-null.
     */
    public void setAvoidTollRoads(Boolean value) {
        if (value != null) {
            this.carTripOptions = new RouteOptions(value,
                    carTripOptions.ferry,
                    carTripOptions.fuel,
                    carTripOptions.liveTrips);
        }
    }

    public void setAvoidFerries(Boolean value) {
        if (value != null) {
            this.carTripOptions = new RouteOptions(carTripOptions.toll,
                    value,
                    carTripOptions.fuel,
                    carTripOptions.liveTrips);
        }
    }

    /**
     * Only two modes can be set here: true gives ALWAYS and false gives NEVER.
     */
    public void setLiveTripsMode(boolean value) {
        this.liveTripsMode = value ? TripAlternativesMode.ALWAYS : TripAlternativesMode.NEVER;
    }

    public void setCarLiveTripsFlag(Boolean value) {
        if (value != null) {
            this.carTripOptions = new RouteOptions(carTripOptions.toll,
                    carTripOptions.ferry,
                    carTripOptions.fuel,
                    value);
        }
    }

    public void setPublicAvoidBuses(Boolean value) {
        if (value != null) {
            this.publicTripOptions = new TripPreferences(publicTripOptions.arrival,
                    publicTripOptions.avoidChanges,
                    value,
                    publicTripOptions.avoidLines,
                    publicTripOptions.preferLines,
                    publicTripOptions.mode);
        }
    }

    public void setPublicAvoidChanges(Boolean value) {
        if (value != null) {
            this.publicTripOptions = new TripPreferences(publicTripOptions.arrival,
                    value,
                    publicTripOptions.avoidBuses,
                    publicTripOptions.avoidLines,
                    publicTripOptions.preferLines,
                    publicTripOptions.mode);
        }
    }

    public void setPublicPreferLines(String value) {
        if (value != null) {
            this.publicTripOptions = new TripPreferences(publicTripOptions.arrival,
                    publicTripOptions.avoidChanges,
                    publicTripOptions.avoidBuses,
                    publicTripOptions.avoidLines,
                    value,
                    publicTripOptions.mode);
        }
    }

    public void setPublicAvoidLines(String value) {
        if (value != null) {
            this.publicTripOptions = new TripPreferences(publicTripOptions.arrival,
                    publicTripOptions.avoidChanges,
                    publicTripOptions.avoidBuses,
                    value,
                    publicTripOptions.preferLines,
                    publicTripOptions.mode);
        }
    }

    /**
     * Builds a request for a single waypoint, which is also marked as the user location at index
     * 0. The route settings come from getOptionsForMode, so only kinds 1 and 3 carry options, and
     * the departure time is passed on as is, null included.
     */
    public RouteRequest createRequest(Waypoint waypoint,
                                      int kind,
                                      RouteTypeList types) {
        RouteBuilder builder = new RouteBuilder(
                new WaypointList(new Waypoint[]{waypoint}),
                kind
        );

        // The builder's computeAlternative flag is set only when alternatives are ALWAYS; otherwise
        // the builder's default stays.
        if (isLiveTripsAlways()) {
            builder.computeAlternative = true;
        }

        builder.setUserLocationIndex(0);
        builder.routeSettings = getOptionsForMode(kind);
        // The typeId is a type id whose kind matches the request kind, falling back to tripType
        // (see findIdByType).
        builder.typeId = findIdByType(types, kind);
        builder.startDate = departureTime;

        return builder.build();
    }

    /**
     * Looks up the type whose id equals the given value (null is passed on to findById) and
     * returns its kind, or 1 when no type matches.
     */
    public final int getTypeFor(RouteTypeList routeTypeList, Integer kind) {
        RouteType routeType = routeTypeList.findById(kind);
        return routeType != null ? routeType.kind : 1;
    }

    /**
     * Reads the raw preference on each call; unlike the preferences constructor, it returns -1 as
     * -1 rather than turning it into null.
     */
    public int readTripType(Context context) {
        DefaultPreferences preferences = new DefaultPreferences(context);
        return preferences.getStringAsInt(PrefKey.SETTINGS_TRIP_TYPE);
    }

    /**
     * Same as getTypeFor applied to the stored tripType: returns the kind of that type, or 1 when
     * tripType is null or not in the list.
     */
    public int getType(RouteTypeList routeTypeList) {
        RouteType routeType = routeTypeList.findById(tripType);
        return routeType != null ? routeType.kind : 1;
    }

    public boolean isLiveTripsAlways() {
        return liveTripsMode == TripAlternativesMode.ALWAYS;
    }

    /**
     * True for ALWAYS and also for a null mode; only NEVER counts as disabled.
     */
    public boolean isLiveTripsEnabled() {
        return liveTripsMode != TripAlternativesMode.NEVER;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is tripType, departure time as epoch milliseconds, car options, public options,
     * then the mode value. The parcel constructor reads in exactly this order, so the two must
     * change together.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeValue(tripType);
        // writeValue is used so that null values come back as null; a Date is stored as its long
        // time.
        dest.writeValue(departureTime != null ? departureTime.getTime() : null);

        // wrap returns null for null options, writeParcelable writes that as a null entry, and
        // fromParcel reads it back as null.
        dest.writeParcelable(DataChunkParcelable.wrap(carTripOptions), flags);
        dest.writeParcelable(DataChunkParcelable.wrap(publicTripOptions), flags);
        // A null mode is written as ALWAYS, so after a round trip it is no longer null.
        TripAlternativesMode mode = liveTripsMode == null ? TripAlternativesMode.ALWAYS : liveTripsMode;
        dest.writeValue(mode.value);
    }

    public MultiRouteSettings(Parcel in) {
        this.tripType = (Integer) in.readValue(null);
        Long departureTime = (Long) in.readValue(null);
        this.departureTime = departureTime != null ? new Date(departureTime) : null;
        final DataChunkParcelable carTripOptions = DataChunkParcelable.fromParcel(in);
        // Options are rebuilt from the chunk's JSON object; a missing chunk gives null.
        this.carTripOptions = carTripOptions != null ? new RouteOptions(carTripOptions.getChunk()) : null;
        final DataChunkParcelable publicTripOptions = DataChunkParcelable.fromParcel(in);
        this.publicTripOptions = publicTripOptions != null ? new TripPreferences(publicTripOptions.getChunk()) : null;
        // A stored 0 becomes NEVER and any other value becomes ALWAYS, so only these two modes can
        // come back from a parcel.
        this.liveTripsMode = (Integer) in.readValue(null) == 0 ? TripAlternativesMode.NEVER : TripAlternativesMode.ALWAYS;
    }

    /**
     * All five fields are compared null-aware; hashCode hashes the same five fields, so equal
     * settings get equal hashes.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (!(obj instanceof MultiRouteSettings)) {
            return false;
        }

        MultiRouteSettings other = (MultiRouteSettings) obj;

        if (!GeoMath.equalsNullable(tripType, other.tripType)) {
            return false;
        }

        if (!GeoMath.equalsNullable(carTripOptions, other.carTripOptions)) {
            return false;
        }

        if (!GeoMath.equalsNullable(publicTripOptions, other.publicTripOptions)) {
            return false;
        }

        if (!GeoMath.equalsNullable(liveTripsMode, other.liveTripsMode)) {
            return false;
        }

        return GeoMath.equalsNullable(departureTime, other.departureTime);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{tripType, carTripOptions, publicTripOptions, liveTripsMode, departureTime});
    }

    public static final Parcelable.Creator<MultiRouteSettings> CREATOR = new Parcelable.Creator<MultiRouteSettings>() {
        public MultiRouteSettings createFromParcel(Parcel in) {
            return new MultiRouteSettings(in);
        }

        public MultiRouteSettings[] newArray(int size) {
            return new MultiRouteSettings[size];
        }
    };

    /**
     * Returns a new instance with only the toll flag changed. The other option objects and the
     * date are shared by reference with the source, whose carTripOptions must be non-null.
     */
    public static MultiRouteSettings copyWithAvoidTolls(MultiRouteSettings multiRouteSettings, boolean avoid) {
        return new MultiRouteSettings(multiRouteSettings.tripType,
                new RouteOptions(avoid,
                        multiRouteSettings.carTripOptions.ferry,
                        multiRouteSettings.carTripOptions.fuel,
                        multiRouteSettings.carTripOptions.liveTrips),
                multiRouteSettings.publicTripOptions,
                multiRouteSettings.liveTripsMode,
                multiRouteSettings.departureTime);
    }

    /**
     * Copies a request's state back into these settings, the reverse of createRequest.
     */
    public void loadFrom(RouteRequest request) {
        this.tripType = request.resolveTypeId();

        // Only the options for the request's kind are replaced; the options of the other kind keep
        // their current value.
        switch (request.kind) {
            case 1:
                this.carTripOptions = (RouteOptions) request.routeSettings;
                break;

            case 3:
                this.publicTripOptions = (TripPreferences) request.routeSettings;
                break;

            default:
                break;
        }

        Date timestamp = request.startDate;

        // A start time at or before the current clock is dropped and stored as null. For example,
        // a request that started an hour ago gives a null departureTime, while one for tomorrow
        // keeps its time.
        if (timestamp != null && timestamp.getTime() <= System.currentTimeMillis()) {
            timestamp = null;
        }

        this.departureTime = timestamp;
        // computeAlternative is a Boolean, so null and false both give NEVER.
        this.liveTripsMode = Boolean.TRUE.equals(request.computeAlternative) ? TripAlternativesMode.ALWAYS : TripAlternativesMode.NEVER;
    }

    /**
     * Keeps tripType when it names a type of the requested kind; otherwise returns the id of the
     * first type of that kind in iteration order. Example: tripType 5 has kind 1, kind 3 is
     * requested, and the list holds id 7 with kind 3, so 7 is returned.
     */
    public Integer findIdByType(RouteTypeList routeTypeList, int type) {
        final RouteType routeTypeOld = routeTypeList.findById(tripType);

        if (routeTypeOld == null || routeTypeOld.kind != type) {
            Iterator iterator = routeTypeList.iterator();
            while (iterator.hasNext()) {
                final RouteType routeType = (RouteType) iterator.next();
                if (routeType.kind == type) {
                    return routeType.identifier;
                }
            }
        }

        // Reached when tripType already matches, or when no type of this kind exists; in the
        // second case the returned id may be null or belong to another kind.
        return tripType;
    }
}
