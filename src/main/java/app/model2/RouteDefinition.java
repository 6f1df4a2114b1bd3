/*
 * Holds one computed route parsed from a JsonObject, building each nested model object from its
 * sub-object and writing the same keys back in toJsonObject. The route points feed totalDistance
 * and getLastPointIndex, and the route token's sha1 bytes feed tokenHex. toTripRoute combines the
 * waypoint cues, the recomputed distance and the summary fields into a RouteInfo. Every field
 * except lock is final and set only by the constructor.
 */
package app.model2;

import app.util.GeoMath;
import app.geo2.Coordinate;
import g.a.tf.model.binary.Landmarks;
import app.json.JsonObject;
import app.json.JsonObject.Convertible;
import java.util.ArrayList;
import java.util.List;

public class RouteDefinition implements Convertible {
    public RouteDefinition(JsonObject data) {
        // route.token, route.pts and road.data are handed straight to their constructors without a
        // null check, while later sub-objects such as warnings and parkings are optional.
        JsonObject routeTokenData = (JsonObject) data.entries.get("route.token");
        this.routeToken = new HashWrapper(routeTokenData);
        JsonObject dataRP = (JsonObject) data.entries.get("route.pts");
        this.routePoints = new Landmarks(dataRP);
        JsonObject roadInfoData = (JsonObject) data.entries.get("road.data");
        this.roadData = new RouteDetails(roadInfoData);
        JsonObject[] dataN = (JsonObject[]) data.entries.get("navigation");
        // The navigation key is required, because a missing array makes dataN.length throw
        // NullPointerException. Each entry becomes one NavigationCue at the same index.
        NavigationCue[] navigationSteps = new NavigationCue[dataN.length];

        for (int idx = 0; idx < dataN.length; idx++) {
            JsonObject navigationCueData = dataN[idx];
            navigationSteps[idx] = new NavigationCue(navigationCueData);
        }

        this.navigationSteps = navigationSteps;
        this.description = (String) data.entries.get("description");
        // travel.time is unboxed directly and so must be present, whereas free.flow.travel.time
        // falls back to 0 when it is absent or null.
        this.travelTime = ((Long) data.entries.get("travel.time")).longValue();
        long free;
        if (data.entries.get("free.flow.travel.time") != null) {
            free = ((Long) data.entries.get("free.flow.travel.time")).longValue();
        } else {
            free = 0L;
        }

        this.freeFlowTravelTime = free;
        this.cost = (Float) data.entries.get("cost");
        this.fuel = (Float) data.entries.get("fuel");
        this.provider = (String) data.entries.get("provider");
        JsonObject warningsData = (JsonObject) data.entries.get("warnings");
        SearchResult warnings = null;
        if (warningsData != null) {
            warningsData.asObject();
            warnings = new SearchResult(warningsData);
        }

        this.warnings = warnings;
        this.abroad = (Boolean) data.entries.get("abroad");
        // type.id must be present as an Integer, while via.order and warn.msg may be null.
        this.typeId = ((Integer) data.entries.get("type.id")).intValue();
        this.viaOrder = (int[]) data.entries.get("via.order");
        this.warnMsg = (String) data.entries.get("warn.msg");
        JsonObject[] parkings = (JsonObject[]) data.entries.get("parkings");
        // parkings stays null, not an empty array, when the key is missing, so readers have to
        // check for null.
        TimedTrip[] parkingsTrip = null;
        if (parkings != null) {
            parkingsTrip = new TimedTrip[parkings.length];

            for (int idx = 0; idx < parkingsTrip.length; idx++) {
                JsonObject parkingData = parkings[idx];
                parkingsTrip[idx] = new TimedTrip(parkingData);
            }
        }

        this.parkings = parkingsTrip;
        // The $$srv.metadata, live.route.data, base.route.data and base.route.token sub-objects
        // are each optional and leave their field null when absent.
        JsonObject wrapper = (JsonObject) data.entries.get("$$srv.metadata");
        TripDirection srvMetadata = null;
        if (wrapper != null) {
            srvMetadata = new TripDirection(wrapper);
        }

        this.srvMetadata = srvMetadata;
        // A missing ferry flag reads as false, so hasFerry is never null, unlike abroad and
        // liveRoutesComputed, which can hold a null Boolean.
        this.hasFerry = ((Boolean) data.entries.get("ferry")) != null ? ((Boolean) data.entries.get("ferry")).booleanValue() : false;
        LiveTripProperties liveRouteData;
        if ((JsonObject) data.entries.get("live.route.data") != null) {
            JsonObject liveRouteDataData = (JsonObject) data.entries.get("live.route.data");
            liveRouteData = new LiveTripProperties(liveRouteDataData);
        } else {
            liveRouteData = null;
        }

        this.liveTripProps = liveRouteData;
        BaseTripProperties baseRouteData;
        if ((JsonObject) data.entries.get("base.route.data") != null) {
            JsonObject baseRouteDataData = (JsonObject) data.entries.get("base.route.data");
            baseRouteData = new BaseTripProperties(baseRouteDataData);
        } else {
            baseRouteData = null;
        }

        this.baseTripProps = baseRouteData;
        HashWrapper baseRouteToken = null;
        if ((JsonObject) data.entries.get("base.route.token") != null) {
            JsonObject baseRouteTokenData = (JsonObject) data.entries.get("base.route.token");
            baseRouteToken = new HashWrapper(baseRouteTokenData);
        }

        this.baseRouteToken = baseRouteToken;
        this.label = (String) data.entries.get("label");
        this.stats = (String) data.entries.get("stats");
        this.liveRoutesComputed = (Boolean) data.entries.get("live.routes.computed");
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject cn = new JsonObject();
        cn.putObject("route.token", this.routeToken);
        cn.putObject("route.pts", this.routePoints);
        cn.putObject("road.data", this.roadData);
        cn.putObjects("navigation", this.navigationSteps);
        cn.put2("description", this.description);
        long travelTime = this.travelTime;
        // travel.time, free.flow.travel.time, type.id and ferry are always written as primitives.
        // A route read without free.flow.travel.time or ferry therefore comes back with an
        // explicit 0 and false.
        cn.entries.put("travel.time", travelTime);
        long freeFlowTravelTime = this.freeFlowTravelTime;
        cn.entries.put("free.flow.travel.time", freeFlowTravelTime);
        cn.put2("cost", this.cost);
        cn.put2("fuel", this.fuel);
        cn.put2("provider", this.provider);
        cn.putObject("warnings", this.warnings);
        cn.put2("abroad", this.abroad);
        int typeId = this.typeId;
        cn.entries.put("type.id", typeId);
        cn.put2("via.order", this.viaOrder);
        cn.put2("warn.msg", this.warnMsg);
        cn.putObjects("parkings", this.parkings);
        cn.putObject("$$srv.metadata", this.srvMetadata);
        boolean ferry = this.hasFerry;
        cn.entries.put("ferry", ferry);
        cn.putObject("live.route.data", this.liveTripProps);
        cn.putObject("base.route.data", this.baseTripProps);
        cn.putObject("base.route.token", this.baseRouteToken);
        cn.put2("label", this.label);
        cn.put2("stats", this.stats);
        cn.put2("live.routes.computed", this.liveRoutesComputed);
        return cn;
    }

    // Sums the segment distances, walking from the last point back to the first
    public double totalDistance() {
        // An empty point array gives 0, and so does a single point, because the loop starts at len
        // - 2. With points p0, p1 and p2 the sum is distance(p2, p1) + distance(p1, p0), and each
        // step moves lat1 and lng1 to the point just measured.
        Landmarks routePoints = this.routePoints;
        Coordinate[] landmarks = routePoints.landmarks;
        int len = landmarks.length;
        double distance = 0.0D;
        if (len > 0) {
            Coordinate coordinate = landmarks[len - 1];
            double lat1 = coordinate.getLatitude();
            double lng1 = coordinate.getLongitude();

            for (int idx = len - 2; idx >= 0; idx--) {
                Coordinate gp = routePoints.landmarks[idx];
                double lat2 = gp.getLatitude();
                double lng2 = gp.getLongitude();
                double dst = GeoMath.distance(lat1, lng1, lat2, lng2);
                distance += dst;
                lat1 = lat2;
                lng1 = lng2;
            }
        }

        return distance;
    }

    public Float getCost() {
        return this.cost;
    }

    public String tokenHex() {
        // Each byte is masked with 255 to get a value from 0 to 255 and padded to two lowercase
        // hex digits, so -1 gives ff and 10 gives 0a. The string is twice as long as the hash.
        byte[] hashVal = this.routeToken.hash.sha1;
        StringBuilder sb = new StringBuilder();
        int len = hashVal.length;

        for (int idx = 0; idx < len; idx++) {
            byte bt = hashVal[idx];
            int i = bt & 255;
            if (i < 16) {
                sb.append('0');
            }

            sb.append(Integer.toHexString(i));
        }

        return sb.toString();
    }

    /**
     * Only cues whose data is a Waypoint become waypoints, kept in navigation order; other cues are
     * dropped. The distance is recomputed from the route points and narrowed to float.
     */
    public RouteInfo toTripRoute() {
        List<Waypoint> stops = new ArrayList<>();
        NavigationCue[] steps = this.navigationSteps;
        int count = steps.length;

        for (int idx = 0; idx < count; idx++) {
            NavigationCue cn = steps[idx];
            Object cue = cn.data;
            if (cue instanceof Waypoint) {
                Waypoint preview = (Waypoint) cn.data;
                stops.add(preview);
            }
        }

        WaypointList waypoints = new WaypointList(stops);
        // lock, warnings, parkings and the live and base route data are not carried into the
        // RouteInfo.
        return new RouteInfo(waypoints, this.viaOrder, this.typeId, this.description, this.travelTime,
                this.freeFlowTravelTime, this.cost, Float.valueOf((float) this.totalDistance()), this.fuel, this.provider,
                this.abroad, this.warnMsg, this.hasFerry);
    }

    public int getLastPointIndex() {
        // Returns -1 when there are no route points.
        return this.routePoints.landmarks.length - 1;
    }

    public String getStats() {
        return this.stats;
    }

    @Override
    public String toString() {
        // Appends only some fields: routeToken, route points, road data, navigation steps,
        // warnings, parkings and several others are left out, so two different routes can print
        // alike.
        StringBuffer sbu = new StringBuffer("RouteDefinition [");
        sbu.append("description=").append(this.description);
        sbu.append(", travelTime=").append(this.travelTime);
        sbu.append(", cost=").append(this.cost);
        sbu.append(", fuel=").append(this.fuel);
        sbu.append(", provider=").append(this.provider);
        sbu.append(", typeId=").append(this.typeId);
        sbu.append(", hasFerry=").append(this.hasFerry);
        sbu.append(", liveTripProps=").append(this.liveTripProps);
        sbu.append(", baseTripProps=").append(this.baseTripProps);
        sbu.append(", baseRouteToken=").append(this.baseRouteToken);
        sbu.append(", label=").append(this.label);
        sbu.append(", stats=").append(this.stats);
        sbu.append(", liveRoutesComputed=").append(this.liveRoutesComputed);
        sbu.append("]");
        return sbu.toString();
    }

    public final HashWrapper routeToken;
    public final Landmarks routePoints;
    public final RouteDetails roadData;
    public final NavigationCue[] navigationSteps;
    public final String description;
    /**
     * Read from travel.time, which is always present because the constructor unboxes it.
     */
    public final long travelTime;
    /**
     * 0 when the JSON had no free.flow.travel.time.
     */
    public final long freeFlowTravelTime;
    public final Float cost;
    public final Float fuel;
    public final String provider;
    public final SearchResult warnings;
    public final Boolean abroad;
    public final int typeId;
    /**
     * Passed unchanged to RouteInfo in toTripRoute, and may be null.
     */
    public final int[] viaOrder;
    public final String warnMsg;
    public final TimedTrip[] parkings;
    public final TripDirection srvMetadata;
    public final boolean hasFerry;
    public final LiveTripProperties liveTripProps;
    public final BaseTripProperties baseTripProps;
    public final HashWrapper baseRouteToken;
    public final String label;
    public final String stats;
    public final Boolean liveRoutesComputed;
    /** Null while the route is not locked; tap selection prefers unlocked routes. */
    public RouteLock lock;
}
