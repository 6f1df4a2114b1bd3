/*
 * Wraps one computed route definition with lookup tables that the constructor builds once:
 * navigation cues grouped by point index, checkpoint indices from Waypoint cues, a distance-to-end
 * profile shared with the superclass, and per-point distances to the next cue point. The
 * constructor then starts a background thread that cuts the geometry into RouteSlice pieces. That
 * thread writes routeSlices and sliceCount under lock while other threads read them through
 * getRouteSlices and getSliceCount. Each finished slice triggers notifySliceListeners on the main
 * thread. Waypoint progress is kept in currentIndex and mapped onto the request's points by
 * nextWaypointIndex and nextWaypoint.
 */
package app.manager;

import android.util.SparseArray;

import app.collections.IntList;
import g.a.tf.model.Bounds;
import g.a.tf.model.binary.Landmarks;
import app.map.tiles.request.MainThreadExecutor;
import app.map.tiles.request.MapLevel;
import app.model2.NavigationCue;
import app.model2.NavigationCueBase;
import app.model2.PublicTransportOrder;
import app.model2.RouteDefinition;
import app.model2.RouteRequest;
import app.model2.Waypoint;
import app.util.NamedThreadFactory;

import com.welrira.services.navigation.RouteSummary;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AlternativeRoute extends RouteSection {

    /**
     * Guards routeSlices and sliceCount, which the slice thread extends and replaces while callers
     * read them.
     */
    public final Object lock = new Object();
    /**
     * Cues of the route grouped by their point index, each list in the order the steps appear in
     * the route.
     */
    public final SparseArray<List<NavigationCue>> stepsByIndex;
    public final RouteDefinition routeDefinition;
    /**
     * Point indices of Waypoint cues, in step order.
     */
    public final int[] checkpointIndices;
    public final List<Waypoint> waypoints;
    public final DistanceProfile distanceProfile;
    /**
     * Per point, the distance to the next later point carrying a NavigationCueBase cue, or to the
     * route's end; filled by the backward loop in the constructor.
     */
    public final float[] cumulativeLengths;
    public int currentIndex;
    /**
     * Grows while slices are generated, then becomes unmodifiable; read through getRouteSlices
     * under lock.
     */
    public List<RouteSlice> routeSlices;
    /**
     * First an estimate from the route length, replaced by the real slice count once generation
     * ends.
     */
    public int sliceCount;
    public final List<RouteSlice.SliceListener> sliceListeners = new ArrayList();
    public final MainThreadExecutor mainHandler = new MainThreadExecutor();
    public RouteRequest routeRequest;
    public final RouteSummary summary;

    public AlternativeRoute(int version, RouteRequest request, RouteDefinition route, int recentPointIndex) {
        this(version, request, route, recentPointIndex, new DistanceProfile(route));
    }

    // The same distance profile is shared with the superclass.
    private AlternativeRoute(int version, RouteRequest request, RouteDefinition route, int recentPointIndex, DistanceProfile distanceProfile) {
        super(version, request, route, distanceProfile, new SegmentLengths(route));
        this.routeRequest = request;
        this.routeDefinition = route;
        this.stepsByIndex = new SparseArray();
        List<String> routeNameParts = new ArrayList();
        Long stopId = null;
        int shortNoticePublicTransportSteps = 0;

        for(int i = 0; i < route.navigationSteps.length; ++i) {
            NavigationCue step = route.navigationSteps[i];
            int pointIndex = step.index;
            List<NavigationCue> stepsAtPoint = this.stepsByIndex.get(pointIndex);
            if (stepsAtPoint == null) {
                stepsAtPoint = new ArrayList();
                this.stepsByIndex.put(pointIndex, stepsAtPoint);
            }

            stepsAtPoint.add(step);
            // Collects distinct non-null line names in first-seen order, the stop time of the
            // first public transport step, and a count of such steps whose vehicleType is not 6,
            // all passed to RouteSummary.
            if (step.data instanceof PublicTransportOrder) {
                PublicTransportOrder transport = (PublicTransportOrder)step.data;
                String lineName = transport.lineName;
                if (!routeNameParts.contains(lineName) && lineName != null) {
                    routeNameParts.add(lineName);
                }

                if (stopId == null) {
                    stopId = transport.stop.time;
                }

                if (transport.vehicleType != 6) {
                    ++shortNoticePublicTransportSteps;
                }
            }
        }

        this.summary = new RouteSummary(route, request, routeNameParts, stopId, shortNoticePublicTransportSteps, this.sampler.levels.get((byte)8));
        IntList checkpoints = new IntList(4);

        for(int i = 0; i < route.navigationSteps.length; ++i) {
            NavigationCue step = route.navigationSteps[i];
            if (step.data instanceof Waypoint) {
                checkpoints.add(step.index);
            }
        }

        this.checkpointIndices = checkpoints.toArray();
        // Starts one past recentPointIndex; nextWaypointIndex, nextWaypoint and hasNextWaypoint
        // read it.
        this.currentIndex = recentPointIndex + 1;
        this.waypoints = filterByType(this.routeDefinition, Waypoint.class);
        // Must be set before the loop below and startSliceGeneration, both of which read it
        // through getDistanceAt.
        this.distanceProfile = distanceProfile;
        Landmarks geometry = this.routeDefinition.routePoints;
        int pointCount = geometry.landmarks.length;
        float[] remainingDistances = new float[pointCount];
        if (pointCount > 0) {
            float nextDistance = getDistanceAt(pointCount - 1);
            float accumulatedDistance = 0.0F;

            // Walks backwards, adding each segment length (difference of distances to end),
            // storing the sum, then resetting it after a point with a NavigationCueBase cue, so a
            // point's own cue does not zero its value. Example: distances to end 30, 20, 5, 0 with
            // a cue at point 1 give 10, 20, 5, 0. The last point stays 0.
            for(int i = pointCount - 2; i >= 0; --i) {
                float currentDistance = getDistanceAt(i);
                accumulatedDistance += currentDistance - nextDistance;
                remainingDistances[i] = accumulatedDistance;
                List<NavigationCue> cues = this.stepsByIndex.get(i);
                if (cues != null) {
                    for(NavigationCue cue : cues) {
                        if (cue.data instanceof NavigationCueBase) {
                            accumulatedDistance = 0.0F;
                            break;
                        }
                    }
                }

                nextDistance = currentDistance;
            }
        }

        this.cumulativeLengths = remainingDistances;
        // getDistanceAt(0) is the whole route length, used to size the slices.
        this.startSliceGeneration(geometry, (double)this.getDistanceAt(0), isAbroadRoute(route));
    }

    @Override
    public RouteDefinition getInfo() {
        return this.routeDefinition;
    }

    /**
     * Returns the first NavigationCueBase cue at this point in step order, or null when the
     * point's cues hold none.
     */
    public NavigationCue findFirstStop(int sectionIndex) {
        for(NavigationCue cue : (Iterable<NavigationCue>) this.stepsByIndex.get(sectionIndex)) {
            if (cue.data instanceof NavigationCueBase) {
                return cue;
            }
        }

        return null;
    }

    @Override
    public int getKind() {
        return this.routeRequest.kind;
    }

    @Override
    public Collection<Waypoint> getSteps() {
        return this.routeRequest.routePoints;
    }

    /**
     * Runs on the main thread through mainHandler, once per slice added by startSliceGeneration.
     */
    public final void notifySliceListeners() {
        for(RouteSlice.SliceListener sliceListener : this.sliceListeners) {
            sliceListener.onSliceChanged();
        }

    }

    /**
     * The route's waypoints before its final destination, as points for a list.
     */
    public List<app.model2.FavoriteLocation> getStops() {
        List<app.model2.FavoriteLocation> stops = new ArrayList<app.model2.FavoriteLocation>();
        // Stops short of the last waypoint, so one or no waypoints give an empty list.
        for (int i = 0; i < this.waypoints.size() - 1; i++) {
            stops.add(new app.model2.FavoriteLocation(null, this.waypoints.get(i)));
        }
        return stops;
    }

    public boolean hasNextWaypoint() {
        // Example: with 4 waypoints, true while currentIndex is at most 2.
        return this.currentIndex < this.waypoints.size() - 1;
    }

    /**
     * The index among the request's points of the waypoint driven to: userLocationIndex, or 1 when
     * that is unset, after the waypoints passed since (currentIndex counts from 1).
     */
    public int nextWaypointIndex() {
        int nextWaypointIndex = 1;
        if(routeRequest.userLocationIndex != null) {
            nextWaypointIndex = routeRequest.userLocationIndex;
        }
        // Example: userLocationIndex 2 and currentIndex 3 give 4; an unset index with currentIndex
        // 1 gives 1.
        return nextWaypointIndex + this.currentIndex - 1;
    }

    /**
     * Prefers the request's point at nextWaypointIndex. Falls back to waypoints at currentIndex
     * when the index is past the request's points.
     */
    public Waypoint nextWaypoint() {
        int nextWaypointIndex = nextWaypointIndex();
        if (nextWaypointIndex < routeRequest.routePoints.items.length) {
            return routeRequest.routePoints.items[nextWaypointIndex];
        } else {
            return this.waypoints.get(this.currentIndex);
        }
    }

    public Bounds getSummary() {
        return this.summary.bounds;
    }

    public List<RouteSlice> getRouteSlices() {
        synchronized(this.lock) {
            // A copy taken under the lock, so the caller's list is unaffected by slices added
            // later.
            return this.routeSlices == null ? Collections.EMPTY_LIST : new ArrayList(this.routeSlices);
        }
    }

    public int getSliceCount() {
        synchronized(this.lock) {
            return this.sliceCount;
        }
    }

    public boolean isAbroad() {
        Boolean abroad = this.routeDefinition.abroad;
        return abroad != null && abroad;
    }

    public boolean isRouteTypeOne() {
        return this.routeRequest.kind == 1;
    }

    public boolean isRouteTypeThree() {
        return this.routeRequest.kind == 3;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("routeDefinition: ").append(this.routeDefinition);
        return builder.toString();
    }

    public float getCumulativeLength(int pointIndex) {
        // Indices at or past the end read as 0.
        return pointIndex >= this.cumulativeLengths.length ? 0.0F : this.cumulativeLengths[pointIndex];
    }

    public int findNextStopIndex(int pointIndex) {
        // Checks the cues at i + 1 and returns i, the start of the segment that reaches the cue
        // point: with a NavigationCueBase cue at point 5 and pointIndex 2 the result is 4. Without
        // one, getLastPointIndex is returned.
        int pointCount = this.routeDefinition.getLastPointIndex();
        for(int i = pointIndex; i < pointCount; ++i) {
            List<NavigationCue> cues = this.stepsByIndex.get(i + 1);
            if (cues != null) {
                for(NavigationCue cue : cues) {
                    if (cue.data instanceof NavigationCueBase) {
                        return i;
                    }
                }
            }
        }

        return pointCount;
    }

    public static boolean isAbroadRoute(RouteDefinition route) {
        Boolean abroad = route.abroad;
        return abroad != null && abroad;
    }

    public final void startSliceGeneration(Landmarks geometry, double totalLength, boolean abroad) {
        // Target slice length is the square root of the route length, taken as at least 1 and
        // capped at 20: a length of 100 gives 10, and 10000 gives 20.
        float desiredDistanceMeters = (float)Math.min(Math.sqrt(Math.max(1.0, totalLength)), (double)20.0F);
        synchronized(this.lock) {
            // Estimate only, for example 100 / 10 gives 10 slices; the background task replaces it
            // with the real count.
            this.sliceCount = (int)Math.ceil(totalLength / (double)desiredDistanceMeters);
            this.routeSlices = new ArrayList(this.sliceCount);
        }

        // A single thread builds the slices in order; shutdown below lets the queued task finish
        // and then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor(NamedThreadFactory.create("Route"));
        executor.execute(() -> {
            int endIndex;
            for(int startIndex = 1; startIndex < geometry.landmarks.length; startIndex = endIndex) {
                // Each slice starts one point before the previous slice's exclusive end, so
                // neighbouring slices share their boundary point; the first starts at point 0.
                // With fewer than two points no slice is made.
                endIndex = startIndex - 1;
                RouteSlice slice = new RouteSlice(geometry, endIndex, desiredDistanceMeters, MapLevel.levels(abroad));
                synchronized(this.lock) {
                    this.routeSlices.add(slice);
                }

                // Listeners are told on the main thread after each slice is added.
                this.mainHandler.handler.post(this::notifySliceListeners);
                endIndex = slice.endIndex;
            }

            synchronized(this.lock) {
                // When generation is done the list becomes read-only and sliceCount holds the
                // actual number of slices.
                this.routeSlices = Collections.unmodifiableList(this.routeSlices);
                this.sliceCount = this.routeSlices.size();
            }
        });
        executor.shutdown();
    }

    public float getDistanceAt(int pointIndex) {
        // Reads the shared profile; indices at or past the end give 0.
        return pointIndex >= this.distanceProfile.distances.length ? 0.0F : this.distanceProfile.distances[pointIndex];
    }
}
