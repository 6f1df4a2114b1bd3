/*
 * Assembles one route section from a request and its route definition. It copies the requested
 * steps, picks public-transport orders out of the navigation steps and wraps the route points in a
 * Path2. It builds speed-limit markers for kinds other than 2 to 4, then creates the sampler and
 * location provider last, over the same Path2. A static great-circle interpolation serves Path2
 * when it locates points by distance.
 */
package app.manager;

import app.util.GeoMath;
import android.util.SparseArray;

import app.model2.BaseTripProperties;
import app.model2.CueData;
import app.model2.HashWrapper;
import app.model2.LiveTripProperties;
import app.model2.PublicTransportOrder;
import app.model2.RouteDetails.Detail;
import app.model2.RouteDefinition;
import app.model2.RouteOptions;
import app.model2.RouteRequest;
import app.model2.SearchResult;
import app.model2.Waypoint;
import app.core.brand.DebugFlags;
import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import g.a.tf.model.binary.Landmarks;
import app.core.render.SectionSampler;
import app.render.ValueRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RouteSection {
    public static final Logger log = LoggerFactory.getLogger(RouteSection.class);
    /**
     * With the debug flag set, a marker is forced once the distance since the last one passes 0.5.
     * Otherwise length never exceeds Double.MAX_VALUE, so only speed-limit changes place markers.
     */
    public static final double MAX_SEGMENT_LENGTH = (DebugFlags.debug ? 0.5 : Double.MAX_VALUE);
    public final PathSource pathSource;
    public final Collection<Waypoint> steps;
    public final SearchResult guide;  
    public final SectionSampler sampler;
    public final LocationProvider renderer;  

    public final LiveTripProperties guidance;
    public final BaseTripProperties meta;
    public final SparseArray<SpeedLimitPoint> headings;  
    public final boolean liveTrips;

    public final int kind;
    public final RouteDefinition info;  
    public final HashWrapper routeToken;

    public ValueRecord section;
    public final List<PublicTransportOrder> turns;  
    public final int index;

    public RouteSection(int index, RouteRequest request, RouteDefinition info, DistanceProfile distances, SegmentLengths lengths) {
        this.index = index;
        this.kind = request.kind;
        // The list is copied and then wrapped read-only, so later changes to request.routePoints
        // do not show here and callers cannot modify the steps.
        this.steps = Collections.unmodifiableList(new ArrayList<Waypoint>(request.routePoints));
        this.turns = filterByType(info, PublicTransportOrder.class);
        this.guide = info.warnings;
        Landmarks path = info.routePoints;
        this.info = info;
        this.guidance = info.liveTripProps;
        this.meta = info.baseTripProps;
        // False for any settings object that is not RouteOptions, including null.
        this.liveTrips = request.routeSettings instanceof RouteOptions && ((RouteOptions) request.routeSettings).liveTrips;
        this.routeToken = info.routeToken;

        this.pathSource = new Path2(this, path, distances, lengths);

        try {
            // Kinds 2 to 4 get no arrows. The failure is rethrown so that the final fields are
            // never left half-built.
            switch (this.kind) {
            case 4:
            case 3:
            case 2:
                this.headings = new SparseArray<SpeedLimitPoint>();
                break;
            default:
                this.headings = this.buildArrows(info);
            }
        }
        catch (Exception e) {
            log.error("Exception", e);
            throw e;
        }

        this.sampler = new SectionSampler(this.pathSource);
        this.renderer = new LocationProvider(this.pathSource);
    }

    public Collection<Waypoint> getSteps() {
        return steps;
    }

    public PublicTransportOrder[] getTurns() {
        return turns.toArray(new PublicTransportOrder[turns.size()]);
    }

    // Places a marker beside the path wherever the speed limit changes or the segment limit is exceeded
    public final SparseArray<SpeedLimitPoint> buildArrows(RouteDefinition info) {
        final SparseArray<SpeedLimitPoint> b = new SparseArray<SpeedLimitPoint>();

        double length = 0;
        Detail detail1, detail2;

        int i;
        final int iend = info.getLastPointIndex();
        // With iend <= 0, detail1 stays null, but the loop below then does not run, so it is never
        // dereferenced.
        if (iend > 0) {
            detail1 = info.roadData.detailAt(0);
        } else {
            detail1 = null;
        }

        // Starts at 1 because each step compares with point i - 1, and stops before iend, so index
        // iend never gets a marker.
        for (i = 1; i < iend; ++i) {
            detail2 = info.roadData.detailAt(i);

            final byte speedLimit = detail2.getSpeedLimit();

            Coordinate p, p2;
            p = info.routePoints.landmarks[i];
            p2 = info.routePoints.landmarks[i - 1];
            // Distance accumulated since the last marker, reset to zero each time one is placed.
            length += GeoMath.distance(p, p2);

            // Speed limits 50, 50, 70, 70 at points 0 to 3 (iend 4) place a single marker, keyed
            // by point index 2, with limit 70.
            if (length > MAX_SEGMENT_LENGTH || detail1.getSpeedLimit() != speedLimit)  {
                final double lt = Math.PI/2;
                final double angle = GeoMath.bearing(p2, p) + lt;
                final double r = 50;

                // The marker sits 50 away from p, at the bearing from p2 to p plus π/2, in
                // GeoMath's units.
                final Coordinate poi = GeoMath.destination(p, angle, r);

                b.put(i, new SpeedLimitPoint(poi, speedLimit, i));

                length = 0;

            }

            // The comparison is always with the immediately preceding point, not with the point of
            // the last marker.
            detail1 = detail2;
        }

        return b;
    }

    public boolean isLiveTrips() {
        return this.liveTrips;
    }

    /**
     * Returns info.baseRouteToken, not the routeToken field.
     */
    public HashWrapper getBaseRouteToken() {
        return this.info.baseRouteToken;
    }

    public int getKind() {
        return this.kind;
    }

    public SparseArray<SpeedLimitPoint> getHeadings() {
        return this.headings;
    }

    public RouteDefinition getInfo() {
        return this.info;
    }

    /**
     * Keeps, in order, each navigation step's data that is an instance of clazz; null data fails
     * isInstance and is skipped.
     */
    public static <T extends CueData> List<T> filterByType(RouteDefinition in, Class<T> clazz) {
        List<T> list = new ArrayList<T>();

        for (int i = 0; i < in.navigationSteps.length; ++i) {
            CueData maneuver = in.navigationSteps[i].data;

            if (clazz.isInstance(maneuver)) {
                list.add(clazz.cast(maneuver));
            }
        }

        return list;
    }

    // Great-circle interpolation: the point at distance a from g1 on a segment of the given length
    public static GeoPoint interpolate(GeoPoint g1, GeoPoint g2, double a, double length) {
        // Dividing by 6371000, the Earth's mean radius in metres, turns a and length into angles
        // in radians.
        final double angdst = (length - a) / 6371000;  
        final double angdst0 = length / 6371000;  

        // Slerp weights: a = 0 gives f0 = 1 and f1 = 0, returning g1, while a = length returns g2.
        // A length of 0 makes both 0/0 and yields NaN.
        final double f0 = Math.sin(angdst) / Math.sin(angdst0);
        final double f1 = Math.sin(a / 6371000) / Math.sin(angdst0);

        // Each point becomes a unit vector after conversion from degrees, and the weighted sum
        // points along the great circle between them.
        final double x = f0 * Math.cos(g1.getLatitude()*Math.PI/180) * Math.cos(g1.getLongitude()*Math.PI/180) + f1 * Math.cos(g2.getLatitude()*Math.PI/180) * Math.cos(g2.getLongitude()*Math.PI/180);
        final double y = f0 * Math.cos(g1.getLatitude()*Math.PI/180) * Math.sin(g1.getLongitude()*Math.PI/180) + f1 * Math.cos(g2.getLatitude()*Math.PI/180) * Math.sin(g2.getLongitude()*Math.PI/180);
        final double z = f0 * Math.sin(g1.getLatitude()*Math.PI/180) +                                       f1 * Math.sin(g2.getLatitude()*Math.PI/180);

        // Converts the vector back to latitude and longitude, then to degrees.
        double lat = Math.atan2(z,Math.sqrt(x*x + y*y));
        double lng = Math.atan2(y,x);         

        return new GeoPoint(lat * 180/Math.PI, lng * 180/Math.PI);
    }
}
