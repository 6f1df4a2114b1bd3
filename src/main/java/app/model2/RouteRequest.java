/*
 * Describes a routing request: waypoints, user location, request kind, type id, kind-specific
 * settings, start time and flags. It is built either from arguments or from a JsonObject and
 * written back by toJsonObject, which emits each optional value only when it is non-null. equals
 * and hashCode compare it by value over all thirteen fields. The deprecated typeIdOld, toll and
 * ferry fields are filled only from JSON, and resolveTypeId prefers typeId, falling back to
 * typeIdOld.
 */
package app.model2;

import app.json.JsonNode;
import app.json.JsonObject;
import app.json.JsonObject.Convertible;
import app.util.GeoMath;
import java.util.Arrays;
import java.util.Date;

public class RouteRequest implements Convertible {
    public RouteRequest(WaypointList points, LocationList userLocation, Integer userLocationIndex, int kind, Integer typeId,
            Model sets, Date time, Boolean alternatives, Boolean force, Float restrictedDistance) {
        // typeIdOld, toll and ferry are always null on this path, so toJsonObject omits their keys
        // for requests built here.
        this.routePoints = points;
        this.userLocation = userLocation;
        this.userLocationIndex = userLocationIndex;
        this.kind = kind;
        this.typeId = typeId;
        this.typeIdOld = null;
        this.routeSettings = sets;
        this.toll = null;
        this.ferry = null;
        this.startDate = time;
        this.computeAlternative = alternatives;
        this.recompute = force;
        this.restrictedDistance = restrictedDistance;
    }

    public RouteRequest(JsonObject data) {
        // route.pts and user.loc are passed to their constructors even when the keys are missing.
        // kind is unboxed, so a missing kind throws NullPointerException.
        this.routePoints = new WaypointList((JsonObject) data.entries.get("route.pts"));
        this.userLocation = new LocationList((JsonObject) data.entries.get("user.loc"));
        this.userLocationIndex = (Integer) data.entries.get("user.idx");
        this.kind = (Integer) data.entries.get("kind");
        this.typeId = (Integer) data.entries.get("type.id");
        // Both type id keys are kept: type.id goes into typeId and the deprecated type_id into
        // typeIdOld, and resolveTypeId combines them.
        this.typeIdOld = (Integer) data.entries.get("type_id");
        int routeType = this.kind;
        // Kind 1 yields RouteOptions, kind 3 yields TripPreferences and any other kind yields
        // RawMapProperties. When route.sts is absent, routeSettings is null whatever the kind.
        JsonObject routeSettingsData = (JsonObject) data.entries.get("route.sts");
        // The settings type depends on the request kind
        this.routeSettings = routeSettingsData == null ? null : routeType != 1
                ? routeType != 3 ? new RawMapProperties(routeSettingsData) : new TripPreferences(routeSettingsData)
                : new RouteOptions(routeSettingsData);
        this.toll = (Boolean) data.entries.get("toll");
        this.ferry = (Boolean) data.entries.get("ferry");
        Object startDateData;
        // start holds epoch milliseconds and becomes a Date only when the key exists; otherwise
        // startDate is null.
        if (data.entries.containsKey("start")) {
            startDateData = new Date(((Long) data.entries.get("start")).longValue());
        } else {
            startDateData = null;
        }

        this.startDate = (Date) startDateData;
        this.computeAlternative = (Boolean) data.entries.get("alt");
        this.recompute = (Boolean) data.entries.get("recompute");
        this.restrictedDistance = (Float) data.entries.get("restricted.distance");
    }

    public static RouteRequest fromPayload(JsonNode payload) {
        return payload != null ? new RouteRequest(payload.asObject()) : null;
    }

    public Boolean getRecompute() {
        return this.recompute;
    }

    public Integer resolveTypeId() {
        // Prefers the newer key. typeId 4 with typeIdOld 2 gives 4, typeId null with typeIdOld 2
        // gives 2, and both null gives null.
        return this.typeId == null ? this.typeIdOld : this.typeId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (!(other instanceof RouteRequest)) {
            return false;
        } else {
            // kind is compared as a primitive, every other field goes through
            // GeoMath.equalsNullable, and the first mismatch returns false.
            RouteRequest request = (RouteRequest) other;
            if (!GeoMath.equalsNullable(this.routePoints, request.routePoints)) {
                return false;
            } else if (!GeoMath.equalsNullable(this.userLocation, request.userLocation)) {
                return false;
            } else if (!GeoMath.equalsNullable(this.userLocationIndex, request.userLocationIndex)) {
                return false;
            } else if (this.kind != request.kind) {
                return false;
            } else if (!GeoMath.equalsNullable(this.typeId, request.typeId)) {
                return false;
            } else if (!GeoMath.equalsNullable(this.typeIdOld, request.typeIdOld)) {
                return false;
            } else if (!GeoMath.equalsNullable(this.routeSettings, request.routeSettings)) {
                return false;
            } else if (!GeoMath.equalsNullable(this.toll, request.toll)) {
                return false;
            } else if (!GeoMath.equalsNullable(this.ferry, request.ferry)) {
                return false;
            } else if (!GeoMath.equalsNullable(this.startDate, request.startDate)) {
                return false;
            } else if (!GeoMath.equalsNullable(this.computeAlternative, request.computeAlternative)) {
                return false;
            } else if (!GeoMath.equalsNullable(this.recompute, request.recompute)) {
                return false;
            } else if (!GeoMath.equalsNullable(this.restrictedDistance, request.restrictedDistance)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same thirteen fields that equals compares, in the same order, with kind boxed
        // to Integer.
        return Arrays.hashCode(new Object[] {this.routePoints, this.userLocation, this.userLocationIndex, this.kind,
                this.typeId, this.typeIdOld, this.routeSettings, this.toll, this.ferry, this.startDate,
                this.computeAlternative, this.recompute, this.restrictedDistance});
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Lists every field, the deprecated ones included, as name: value pairs separated by
        // commas.
        builder.append("routePoints: ").append(this.routePoints).append(", ");
        builder.append("userLocation: ").append(this.userLocation).append(", ");
        builder.append("userLocationIndex: ").append(this.userLocationIndex).append(", ");
        builder.append("kind: ").append(this.kind).append(", ");
        builder.append("typeId: ").append(this.typeId).append(", ");
        builder.append("typeIdOld: ").append(this.typeIdOld).append(", ");
        builder.append("routeSettings: ").append(this.routeSettings).append(", ");
        builder.append("toll: ").append(this.toll).append(", ");
        builder.append("ferry: ").append(this.ferry).append(", ");
        builder.append("startDate: ").append(this.startDate).append(", ");
        builder.append("computeAlternative: ").append(this.computeAlternative).append(", ");
        builder.append("recompute: ").append(this.recompute).append(", ");
        builder.append("restrictedDistance: ").append(this.restrictedDistance);
        return builder.toString();
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject data = new JsonObject();
        // route.pts and user.loc are written without a null check, unlike every later field.
        data.putObject("route.pts", this.routePoints);
        data.putObject("user.loc", this.userLocation);
        if (this.userLocationIndex != null) {
            int userIndex = this.userLocationIndex;
            data.entries.put("user.idx", userIndex);
        }

        int kind = this.kind;
        data.entries.put("kind", kind);
        if (this.typeId != null) {
            int type = this.typeId;
            data.entries.put("type.id", type);
        }

        // The deprecated type_id key is written back when it is set, so a request parsed from old
        // JSON keeps both keys on a round trip.
        Integer typeId = this.typeIdOld;
        if (this.typeIdOld != null) {
            data.entries.put("type_id", (int) typeId);
        }

        // routeSettings is written without its class, and the reader picks the class again from
        // kind.
        if (this.routeSettings != null) {
            data.putObject("route.sts", this.routeSettings);
        }

        if (this.toll != null) {
            boolean toll = this.toll;
            data.entries.put("toll", toll);
        }

        if (this.ferry != null) {
            boolean ferry = this.ferry;
            data.entries.put("ferry", ferry);
        }

        if (this.startDate != null) {
            // Stored as epoch milliseconds, the form the JSON constructor turns back into a Date.
            long millis = this.startDate.getTime();
            data.entries.put("start", millis);
        }

        if (this.computeAlternative != null) {
            boolean alt = this.computeAlternative;
            data.entries.put("alt", alt);
        }

        if (this.recompute != null) {
            boolean recompute = this.recompute;
            data.entries.put("recompute", recompute);
        }

        if (this.restrictedDistance != null) {
            float restrictedDistance = this.restrictedDistance;
            data.entries.put("restricted.distance", restrictedDistance);
        }

        return data;
    }

    public final WaypointList routePoints;
    public final LocationList userLocation;
    public final Integer userLocationIndex;
    public final int kind;
    public final Integer typeId;
    /**
     * Holds a RouteOptions, TripPreferences or RawMapProperties, depending on kind, when parsed
     * from JSON; the argument constructor accepts any Model.
     */
    public final Model routeSettings;
    public final Date startDate;
    public final Boolean computeAlternative;
    public final Boolean recompute;
    public final Float restrictedDistance;
    @Deprecated
    public final Integer typeIdOld;
    @Deprecated
    public final Boolean toll;
    @Deprecated
    public final Boolean ferry;
}
