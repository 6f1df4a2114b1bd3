package app.manager;

import app.model2.LocationInfo;
import app.model2.LocationList;
import app.model2.Model;
import app.model2.RouteRequest;
import app.model2.WaypointList;

import java.util.Date;

/**
 * Mutable builder for a RouteRequest; route and userLocation can never be set to null.
 */
public class RouteBuilder {
    public WaypointList route;
    public LocationList userLocation;
    public Integer userLocationIndex;
    public int kind;
    public Integer typeId;
    public Model routeSettings;
    public Date startDate;
    public Boolean computeAlternative;
    public Boolean recompute;
    public Float restrictedDistance;

    public RouteBuilder(WaypointList route, int kind) {
        if (route == null) {
            throw new NullPointerException();
        } else {
            this.route = route;
            this.userLocation = new LocationList(new LocationInfo[0]);
            this.kind = kind;
        }
    }

    public RouteBuilder setRoute(WaypointList route) {
        if (route == null) {
            throw new NullPointerException();
        } else {
            this.route = route;
            return this;
        }
    }

    /**
     * A set userLocationIndex always counts as short; without one, fewer than two points does.
     */
    public boolean isShort() {
        return this.userLocationIndex != null || this.route.items.length < 2;
    }

    /**
     * Without a userLocationIndex, true for more than one point. With one, true for at least one
     * point and more points than the index.
     */
    public boolean isLimitReached() {
        int count = this.route.items.length;
        if (this.userLocationIndex == null) {
            return count > 1;
        } else {
            return count > 0 && count > this.userLocationIndex;
        }
    }

    public RouteBuilder setUserLocation(LocationList userLocation) {
        if (userLocation == null) {
            throw new NullPointerException();
        } else {
            this.userLocation = userLocation;
            return this;
        }
    }

    public RouteBuilder setUserLocationIndex(int userLocationIndex) {
        this.userLocationIndex = userLocationIndex;
        return this;
    }

    public RouteRequest build() {
        return new RouteRequest(this.route, this.userLocation, this.userLocationIndex, this.kind, this.typeId, this.routeSettings, this.startDate, this.computeAlternative, this.recompute, this.restrictedDistance);
    }

    /**
     * Rebuilds a builder from an existing request, copying its fields.
     */
    public RouteBuilder(RouteRequest request) {
        this.setRoute(request.routePoints);
        this.setUserLocation(request.userLocation);
        this.userLocationIndex = request.userLocationIndex;
        this.kind = request.kind;
        this.typeId = request.resolveTypeId();
        this.routeSettings = request.routeSettings;
        Date startDate = request.startDate;
        Date currentDate = new Date();
        // A start date already in the past is moved to now; future or null dates are kept.
        this.startDate = startDate != null && startDate.before(currentDate) ? currentDate : startDate;
        this.computeAlternative = request.computeAlternative;
        this.recompute = request.recompute;
        this.restrictedDistance = request.restrictedDistance;
    }

    public RouteBuilder(RouteRequest request, boolean divertedByTraffic) {
        this(request);
        // Same copy, but computeAlternative comes from divertedByTraffic instead of the request.
        this.computeAlternative = divertedByTraffic;
    }
}
