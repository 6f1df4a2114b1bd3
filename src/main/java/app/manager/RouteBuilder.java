package app.manager;

import app.model2.LocationInfo;
import app.model2.LocationList;
import app.model2.Model;
import app.model2.RouteRequest;
import app.model2.WaypointList;

import java.util.Date;

/**
 * Mutable builder for a RouteRequest; route and options can never be set to null.
 */
public class RouteBuilder {
    public WaypointList route;
    public LocationList options;
    public Integer limit;
    public int type;
    public Integer reference;
    public Model vehicle;
    public Date expiryDate;
    public Boolean computeAlternative;
    public Boolean recompute;
    public Float weight;

    public RouteBuilder(WaypointList route, int type) {
        if (route == null) {
            throw new NullPointerException();
        } else {
            this.route = route;
            this.options = new LocationList(new LocationInfo[0]);
            this.type = type;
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
     * A set limit always counts as short; without one, fewer than two route points does.
     */
    public boolean isShort() {
        return this.limit != null || this.route.items.length < 2;
    }

    /**
     * Without a limit, true for more than one point. With a limit, true for at least one point and
     * more points than the limit.
     */
    public boolean isLimitReached() {
        int count = this.route.items.length;
        if (this.limit == null) {
            return count > 1;
        } else {
            return count > 0 && count > this.limit;
        }
    }

    public RouteBuilder setOptions(LocationList options) {
        if (options == null) {
            throw new NullPointerException();
        } else {
            this.options = options;
            return this;
        }
    }

    public RouteBuilder setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public RouteRequest build() {
        return new RouteRequest(this.route, this.options, this.limit, this.type, this.reference, this.vehicle, this.expiryDate, this.computeAlternative, this.recompute, this.weight);
    }

    /**
     * Rebuilds a builder from an existing request, copying its fields.
     */
    public RouteBuilder(RouteRequest request) {
        this.setRoute(request.routePoints);
        this.setOptions(request.userLocation);
        this.limit = request.userLocationIndex;
        this.type = request.kind;
        this.reference = request.resolveTypeId();
        this.vehicle = request.routeSettings;
        Date startDate = request.startDate;
        Date currentDate = new Date();
        // A start date already in the past is moved to now; future or null dates are kept.
        this.expiryDate = startDate != null && startDate.before(currentDate) ? currentDate : startDate;
        this.computeAlternative = request.computeAlternative;
        this.recompute = request.recompute;
        this.weight = request.restrictedDistance;
    }

    public RouteBuilder(RouteRequest request, boolean divertedByTraffic) {
        this(request);
        // Same copy, but computeAlternative comes from divertedByTraffic instead of the request.
        this.computeAlternative = divertedByTraffic;
    }
}
