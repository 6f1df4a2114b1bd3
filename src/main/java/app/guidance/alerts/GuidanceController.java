/*
 * Turns each snapped position into guidance: onRoutesReady updates street names and speed alerts,
 * projects the position onto the route to get distances and ETAs to pending checkpoints, builds up
 * to two upcoming steps, finds lane guidance, fires haptic alerts near route points, and finally
 * chooses among on-route, waypoint-choice, off-route and wrong-direction notifications.
 * onRouteEvent runs when a new route arrives; it seeds the ETA start and resets per-route state
 * through prepareRoute. The flags warmupCount, hasStarted, onRoute, choiceMode and choosePending
 * carry across updates and decide which notification an update may send. Every notification goes
 * to all entries of the listeners vector, which includes the floating icon when one is given.
 */
package app.guidance.alerts;

import kotlin.jvm.functions.Function1;
import app.analytics.firebase.FirebaseEvent;
import kotlin.Unit;
import app.audio.PlaybackListener;
import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import g.a.tf.model.binary.LabelStyle;
import g.a.tf.model.binary.Landmarks;
import g.a.tf.model.binary.PointSource;
import app.map.listeners.MapMarker;
import app.floating.FloatingIcon;
import app.floating.NavigationFloatingIconModel;
import app.floating.FloatingIconController;
import app.floating.NavigationFloatingDataBuilder;
import app.map.panel.EtaModel;
import app.map.panel.NearbyParkingsState;
import app.map.panel.RoadInfoState;
import app.map.panel.SelectedRouteOverlay;
import app.planner.listener.RouteListener;
import app.route.RouteEntry;
import app.map.listener.MapListener;
import app.route.snap.SnapResult;
import app.ui2.PoiLabelUpdater;
import app.manager.AlternativeRoute;
import app.manager.SectionRouteController;
import app.model2.CueData;
import app.model2.LaneBreakpoints;
import app.model2.LocationInfo;
import app.model2.NavigationCue;
import app.model2.RouteDefinition;
import app.model2.RouteDetails;
import app.model2.RouteOptions;
import app.model2.PublicTransportOrder;
import app.model2.RouteRequest;
import app.model2.Waypoint;
import app.render.ValueRecord;
import app.util.GeoMath;
import app.util.RouteFlag;
import app.util.Throttle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Vector;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GuidanceController extends AbstractGuidance implements MapListener, RouteListener {

    public static final Logger LOG = LoggerFactory.getLogger(GuidanceController.class);

    /**
     * Tracks over-limit and warning state per route detail; it writes to the same street-name
     * view, ETA model and floating icon held by this controller.
     */
    public final SpeedAlertTracker<RouteDetails.Detail> speedAlert;
    public final RoadInfoState streetNames;
    public final EtaModel announcer;
    /**
     * Receives every guidance notification in insertion order; the floating icon, when present, is
     * added by the constructor.
     */
    public final Vector<NavigationListener> listeners;
    /**
     * Each entry is cast to HapticAlerter during updates, so only HapticAlerter instances may be
     * registered here.
     */
    public final Vector<RouteMarker> observers;
    public final PointSource routeLookup;
    public final SelectedRouteOverlay mapView;
    public final NearbyParkingsState display;
    /**
     * Limits how often the landmark-progress computation in onRoutesReady runs; other parts of the
     * update run every time.
     */
    public final Throttle throttle;
    public final SectionRouteController routeSource;
    public final FloatingIcon floatingIcon;

    /**
     * Provider of the previous update, used to spot a switch from an imprecise to a precise
     * provider.
     */
    public LocationInfo.LocationProvider lastProvider;
    /**
     * Set by prepareRoute to whether the request is kind 1 with liveTrips on; while false,
     * listeners get onSpeedChanged with the remaining distance on every update.
     */
    public boolean wasValid;
    /**
     * While true, every position update takes the on-route branch, so off-route, wrong-direction
     * and waypoint-choice notifications are held back.
     */
    public boolean suspended;
    /**
     * Set by a CHOOSE sent. While the mode stays CHOOSE, it is not sent again and the off-route
     * and wrong-direction notifications are held back.
     */
    public boolean choosePending;
    public MapMarker mapMarker;
    /**
     * Written by updateTurnState, read and cleared to NONE by the event-detection block of the
     * same or the next update.
     */
    public volatile ChoiceMode choiceMode = ChoiceMode.NONE;
    /**
     * False until the first on-route update has been processed. It gates the initial onStopped
     * call, the start-point ETA seeding and the speed check before a waypoint prompt.
     */
    public boolean hasStarted;
    /**
     * Makes onRefreshed fire once per transition rather than on every update.
     */
    public boolean onRoute;
    /**
     * Counts down qualifying wrong-way updates; once it reaches zero, a snapped position stops
     * counting as on route.
     */
    public int warmupCount;

    public GuidanceController(
            PlaybackListener playbackListener,
            app.preferences.DefaultPreferences preferences,
            PointSource routeLookup,
            RoadInfoState streetNames,
            EtaModel announcer,
            SelectedRouteOverlay mapView,
            NearbyParkingsState display,
            PoiLabelUpdater poiLabelUpdater,
            SectionRouteController routeSource,
            FloatingIcon floatingIcon,
            MapMarker mapMarker,
            Function1<FirebaseEvent, Unit> analytics) {
        super(playbackListener, poiLabelUpdater, preferences, analytics);
        this.mapMarker = mapMarker;
        // The tracker shares the views this controller holds, so speed alerts and street names
        // update the same display.
        this.speedAlert = new SpeedAlertTracker<>(preferences, streetNames, announcer, floatingIcon);
        this.streetNames = streetNames;
        this.announcer = announcer;
        this.listeners = new Vector<>();
        this.observers = new Vector<>();
        this.routeLookup = routeLookup;
        this.mapView = mapView;
        this.display = display;
        this.throttle = new Throttle(5000L);
        this.routeSource = routeSource;
        this.floatingIcon = floatingIcon;

        // A null floating icon is allowed; later code checks for null before casting it.
        if (this.floatingIcon != null) {
            this.listeners.addElement(this.floatingIcon);
        }
    }

    @Override public void reset() {
        speedAlert.clearAlert();
    }

    /**
     * Resets all per-route state; onRouteEvent calls it after setting the ETA start time, so every
     * new route starts with a fresh warm-up and no pending waypoint prompt.
     */
    public void prepareRoute() {
        AlternativeRoute routeSnapshot = routeSource.getRoute();
        RouteRequest request = routeSnapshot != null ? routeSnapshot.routeRequest : null;
        // The cast to RouteOptions runs only for kind 1 requests, because the checks short-circuit
        // before it.
        boolean isRouteUsable = request != null && request.kind == 1 && ((RouteOptions) request.routeSettings).liveTrips;

        wasValid = isRouteUsable;
        hasStarted = false;
        suspended = false;
        choosePending = false;
        // Three qualifying updates must pass before a position on a segment is treated as going
        // the wrong way.
        warmupCount = 3;
        choiceMode = ChoiceMode.NONE;
    }

    // region Listeners

    public void clearAllListeners() {
        // Sends each listener the cleared lane state through clearListener.
        for (NavigationListener listener : listeners) {
            clearListener(listener);
        }
    }

    /** Clears the lane guidance shown by the listener. */
    public final void clearListener(NavigationListener listener) {
        listener.onLocationUpdated(null, Float.NaN, false);
    }

    // endregion

    // region Warm-Up State

    public final void resetCountdown() {
        warmupCount = 3;
    }

    // endregion

    // Route Event Handlers

    @Override public void updateSpeedAlert(SnapResult result) {
        // Shows only the limit icon, with both over-limit and warning flags false, and leaves the
        // tracker's stored state untouched; with no label it clears everything instead.
        LabelStyle limitRecord = findTarget(result);
        if (limitRecord != null) {
            SpeedAlertTracker<RouteDetails.Detail> tracker = this.speedAlert;
            int iconId = limitRecord.iconId;
            tracker.alerts.setSpeedLimit(iconId, false, false);
        } else {
            this.speedAlert.clearAlert();
        }
    }

    @Override public void onRouteEvent(AlternativeRoute route, RouteFlag reason) {
        // Listeners hear the route kind and token before the start time and per-route state are
        // reset.
        int routeType = route.routeRequest.kind;
        app.model2.HashWrapper cueData = route.routeToken;
        for (NavigationListener listener : listeners) {
            listener.onSegmentChanged(routeType, cueData);
        }
        // ETAs count from the route's start (a public transport route's first step, else the request's
        // departure) until the car moves.
        announcer.setStartTime(route.summary.startMillis != null ? new Date(route.summary.startMillis) : route.routeRequest.startDate);
        prepareRoute();
    }

    @Override public void onClear() {}

    @Override public void onReset2() {}

    /** Updates map overlays and UI state for the snapped position. */
    @Override public void onRoutesReady(SnapResult result, AlternativeRoute route, Collection<RouteEntry> candidates) {
        // Read before the null-route check, then stored as lastProvider near the end of the
        // update.
        LocationInfo.LocationProvider provider = result.getRecord().provider;
        // With no route, nothing is updated and no state changes.
        if (route == null) return;

        boolean isFerry = false;
        for (RouteEntry candidate : candidates) {
            // A type 40 link switches the speed handling below. The marker callback then fires at
            // 10 over the limit, and the spoken slow-down warning is suppressed.
            if (candidate.getLink().typeId == 40) {
                isFerry = true;
                break;
            }
        }

        // Street names and speed limits.
        if (!routeOptions.routeState.hidden) {
            String[] mroads = result.roadNames;
            // With no road names, a two-element array of nulls is used; when names are present,
            // the segment info is written into the snap's own array.
            if (mroads == null) mroads = new String[2];
            RouteDetails.Detail detail = result.getSegment();
            if (detail != null) mroads[1] = detail.getInfo();
            streetNames.setRoad(mroads[0], mroads[1]);

            LabelStyle limitRecord = findTarget(result);
            if (limitRecord != null) {
                if (isFerry) {
                    // True when speed minus the limit is at least 10, for example speed 60 under a
                    // limit of 50.
                    if (speedAlert.isDistanceReached(limitRecord, result.getSpeed(), 10)) {
                        ((VoiceWarningTimer) mapMarker).maybeWarn();
                    }
                }

                // updateAlert is called first, so alert state and display update on type 40 links
                // too; only the spoken warning is skipped there.
                if (speedAlert.updateAlert(detail, limitRecord, result.getSpeed()) && !isFerry) {
                    showSlowDownWarning();
                }
            } else {
                speedAlert.clearAlert();
            }
        }

        // Progress along the route.
        if (result.hasSegment()) {
            AlternativeRoute r = result.tracker;
            RouteProjection projection = computeProjection(result);
            double[] projectionDistances = projection.distances;
            int[] projectionEtas = projection.etas;

            int sectionStart = projection.segmentStart;
            int sectionEnd = projection.segmentEnd;
            double sectionCompletion = projection.projectedDistance;
            int lastOffset = projection.etaOffset;

            if (!this.wasValid) {
                // Reads the last pending checkpoint, so the projection must have at least one; the
                // result is the route total minus that distance, less 1.
                float remainingDistance = (float) (r.routeDefinition.totalDistance() - projectionDistances[projectionDistances.length - 1]) - 1.0F;
                for (NavigationListener listener : this.listeners) {
                    listener.onSpeedChanged(remainingDistance);
                }
            }
            // Fire listener events.
            this.announcer.setOffsets(projectionEtas, projectionDistances);
            for (NavigationListener listener : this.listeners) {
                listener.onDistancesUpdated(projectionEtas, projectionDistances);
            }
            // The panel shows the distance to the last pending checkpoint and the route kind.
            this.display.distance = projectionDistances[projectionDistances.length - 1];
            this.display.state = r.routeRequest.kind;
            this.display.notifyObservers();

            // Landmarks ahead, limited by a speed-dependent ETA window.
            if (this.throttle.tryAcquire()) {
                // ETA window grows with speed: at 50 or below it is 0, at 100 it is 0.5 times 240
                // = 120, and from 180 up it is capped at 1.3 times 240 = 312.
                final int distanceWindow =
                        Math.round(GeoMath.clamp((result.getSpeed() - 50.0F) / 100.0F, 0.0F, 1.3F) * 240.0F);

                float score = 0.0F;

                float distanceTraveled = (float) sectionCompletion;
                Landmarks notificationSnapshot = r.routeDefinition.routePoints;
                final int lastFirstPoint = sectionStart + 1;
                final int length = r.routeDefinition.getLastPointIndex();
                // Skipped when the segment starts at the last point, leaving the score at 0.
                if (sectionStart != length) {
                    int nextPoint = lastFirstPoint;
                    int tmp = nextPoint;
                    // Moves tmp forward from nextPoint and stops at the first point whose ETA gap
                    // from nextPoint, plus lastOffset, reaches the window, or at the last point.
                    // With a window of 120, lastOffset 10 and ETAs 500, 450, 380, the gaps give 60
                    // and then 130, so tmp stops two points past nextPoint.
                    do {
                        ++tmp;
                        int distInSegFirst = valueAt(nextPoint, r.routeDefinition);
                        int distInSegSecond = valueAt(Math.min(tmp, length), r.routeDefinition);
                        if (distInSegFirst - distInSegSecond + lastOffset >= distanceWindow) {
                            break;
                        }
                    } while (tmp < length);

                    // The score is the distance between nextPoint and the point where the search
                    // stopped.
                    score = r.getDistanceAt(nextPoint) - r.getDistanceAt(tmp);
                }
                // Listeners get the projected distance plus that look-ahead distance, along with
                // the route points and segment start.
                distanceTraveled += score;

                for (NavigationListener listener : this.listeners) {
                    listener.onProgressUpdated(notificationSnapshot, sectionStart, distanceTraveled);
                }
            }


            // ##Navigation Cues

            List<RouteStep> steps = new ArrayList<>(2);
            // Active step.
            int step = r.findNextStopIndex(sectionStart);
            double distance = sectionCompletion;
            if (step != sectionStart) {
                distance += r.getCumulativeLength(sectionEnd);
            }
            NavigationCue cueStep = r.findFirstStop(step + 1);
            // A step is kept only when the position is already within its cue's announcing
            // distance.
            if (distance <= cueStep.distance) {
                steps.add(createChoice(r, step, cueStep, distance));
            }
            // Pending step.
            float cueDistance = r.getCumulativeLength(step + 1);
            // The pending step is considered only when some length remains past the active step;
            // its distance adds that length, so at most two steps are built.
            if (cueDistance > 0) {
                int nextStep = r.findNextStopIndex(step + 1);
                cueStep = r.findFirstStop(nextStep + 1);
                distance += cueDistance;
                if (distance <= cueStep.distance) {
                    steps.add(createChoice(r, nextStep, cueStep, distance));
                }
            }

            // Before the first on-route update, the mode is cleared so only this update's steps
            // can set it.
            if (!this.hasStarted) {
                this.choiceMode = ChoiceMode.NONE;
            }
            // Scans in build order, active step first: a final step ends the scan, and the first
            // waypoint step sets the mode from its distance.
            for (RouteStep choice : steps) {
                if (choice.isFinalStep()) break;
                if (choice.segment.data instanceof Waypoint && !choice.isFinalStep()) {
                    updateTurnState(choice.distance);
                    break;
                }
            }

            // Sorts ascending by distance so the first step is the nearest.
            Collections.sort(steps, (left, right) -> Double.compare(left.distance, right.distance));

            // Lanes: the first lane cue ahead, otherwise clear the lane guidance.
            laneSearch:
            {
                // Looks up cues by the next point index; the first lane cue found ends the search
                // whether it is shown or cleared, and clearAllListeners after the loop runs only
                // when none exists.
                for (int idx = sectionStart; idx <= r.routeDefinition.getLastPointIndex(); ++idx) {
                    int offset = idx + 1;
                    List<NavigationCue> laneCues = r.stepsByIndex.get(offset);
                    if (laneCues == null) laneCues = Collections.emptyList();
                    for (NavigationCue cue : laneCues) {
                        if (cue.data instanceof LaneBreakpoints) {
                            LaneBreakpoints lanes = (LaneBreakpoints) cue.data;
                            float remaining = cue.distance;
                            // Distance to the cue point, scaled by 1000 to the unit of cue.distance.
                            float headDistMeters = (float) (sectionCompletion + (idx == sectionStart ? 0.0F : r.getDistanceAt(sectionStart + 1) - r.getDistanceAt(offset))) * 1000.0F;
                            if (headDistMeters <= remaining) {
                                // Fraction of the cue's distance already covered: with a cue
                                // distance of 400 and 100 to go it is 0.75, which is high priority
                                // for a breakpoint of 0.5.
                                float distFraction = 1.0F - (headDistMeters / remaining);
                                boolean highPriority = distFraction > lanes.breakpoint;
                                for (NavigationListener listener : listeners) {
                                    listener.onLocationUpdated(lanes, distFraction, highPriority);
                                }
                            } else {
                                // A lane cue that is still beyond its distance clears the lane
                                // display instead.
                                clearAllListeners();
                            }
                            break laneSearch;
                        }
                    }
                }
                clearAllListeners();
            }

            // Fire off step-related events.
            if (!steps.isEmpty()) {
                float speed = result.getSpeed();
                RouteDetails.Detail detail = result.getSegment();
                // Requires a route detail on the snap, since its roundabout flag is read directly.
                boolean roundabout = detail.routeDetails.roundabouts[detail.i];

                RouteStep nearestStep = null;
                // Takes the first, and after sorting the nearest, step.
                for (RouteStep choice : steps) {
                    if (nearestStep != null) break;
                    nearestStep = choice;
                }

                if (nearestStep != null) {
                    if (nearestStep.isFinalStep()) {
                        LOG.debug("notifyArrival");
                    }
                }

                // Steps are not sent while on a roundabout segment; listeners otherwise get them
                // nearest first.
                if (!roundabout) {
                    RouteStep[] stepArray = steps.toArray(new RouteStep[0]);
                    for (NavigationListener listener : listeners) {
                        listener.onStepsUpdated(stepArray, speed);
                    }
                }
            } else {
                // onStopped is sent only before the first on-route update.
                if (!this.hasStarted) {
                    for (NavigationListener listener : this.listeners) {
                        listener.onStopped();
                    }
                }
            }

            // Set after every update that lies on a segment, which ends the initial onStopped and
            // start-point seeding paths.
            this.hasStarted = true;
        }

        RouteDetails.Detail detail = result.getSegment();
        if (detail != null) {
            // When both parking arrays exist, the segment's entry is masked with 0xFFFF and read
            // as an unsigned 16-bit index into the payments; otherwise null is shown.
            mapView.setSelectedRoute(
                    RouteDetails.getParkingPaymentsIdxs(detail.routeDetails) != null
                            && RouteDetails.getParkingPayments(detail.routeDetails) != null
                            ? RouteDetails.getParkingPayments(detail.routeDetails)[
                                    RouteDetails.getParkingPaymentsIdxs(detail.routeDetails)[detail.i] & 0xFFFF]
                            : null);
            // Highlighting follows the route request kind, on for kind 1.
            mapView.setHighlighted(route.routeRequest.kind == 1);
        }

        // Speedometer.
        float speed = result.getSpeed();
        this.announcer.setSpeed(speed);
        // The icon must be a NavigationFloatingIconModel. Its model is rebuilt with only the speed
        // changed.
        if (this.floatingIcon != null) {
            NavigationFloatingIconModel controller = (NavigationFloatingIconModel) this.floatingIcon;
            NavigationFloatingDataBuilder builder = new NavigationFloatingDataBuilder(controller.model);
            builder.speed = speed;
            controller.model = builder.build();
            controller.execute();
        }

        // ETA.
        {
            // Stores the ETA model's last entry and base time on the route as its section value.
            EtaModel eta = this.announcer;
            int lastIdx = eta.getCount() - 1;
            Double distance = eta.getDistanceAt(lastIdx);
            Long time = eta.getEta(lastIdx);
            long time2 = eta.getBaseTime();
            route.section = new ValueRecord(distance, time, time2);
        }

        if (this.lastProvider != null) {
            // onReset fires only on a switch from an imprecise to a precise provider; the first
            // update never fires it, since there is no previous provider yet.
            if (provider.isPrecise() && !this.lastProvider.isPrecise()) {
                for (NavigationListener listener : this.listeners) {
                    listener.onReset();
                }
            }
        }
        this.lastProvider = provider;

        // Alerters for route points near the current position.
        for (RouteMarker _marker : observers) {
            HapticAlerter observer = (HapticAlerter) _marker;

            if (observer.segments == null) continue;
            // The index runs over all points, so each point keeps its position in the alerter's
            // list.
            int index = 0;
            for (PublicTransportOrder coordinate : observer.segments) {
                check:
                {
                    // Points at or before activeIndex have already produced their arrival and are
                    // skipped.
                    if (index > observer.activeIndex) {
                        GeoPoint target = coordinate.location;
                        GeoPoint current = result.getRecord().location;
                        // Flat-earth distance: the longitude span is scaled by kmPerLonDegree at
                        // the mean latitude and the latitude span by a fixed factor, then combined
                        // by Pythagoras and multiplied by 1000.
                        double averageLatitude = (target.getLatitude() + current.getLatitude()) / 2.0;
                        double distanceX = GeoMath.kmPerLonDegree(averageLatitude)
                                * Math.abs(current.getLongitude() - target.getLongitude());
                        double distanceY =
                                Math.abs(current.getLatitude() - target.getLatitude()) * 111.0635883412729;
                        double distance = Math.sqrt(distanceX * distanceX + distanceY * distanceY) * 1000.0;
                        // The radius is speed times 100 over 36, but never under 50: speed 36
                        // gives 100, speed 10 gives 50.
                        if (distance < Math.max(result.getSpeed() * 100.0F / 36.0F, 50.0F)) {
                            // An enabled alerter gives a double pulse only when both grid indices
                            // are within 8192, and then records that point as done and disables
                            // itself.
                            if (observer.enabled) {
                                GeoPoint here = result.getRecord().location;
                                if (Math.abs(here.lonIndex - target.lonIndex) < 8192 && Math.abs(here.latIndex - target.latIndex) < 8192) {
                                    observer.enabled = false;
                                    observer.vibrate(observer.doublePulsePattern);
                                    observer.activeIndex = index;
                                    break check;
                                }
                            }
                            // Inside the radius but not close enough on the grid, a disabled
                            // alerter gives a single pulse and is enabled again.
                            if (!observer.enabled) {
                                observer.vibrate(observer.pulsePattern);
                                observer.enabled = true;
                            }
                            // Only this point's check ends here; the loop goes on, so several
                            // points can fire in one update.
                            break check;
                        }
                    }
                }
                ++index;
            }
        }

        // Update the current map guidance state.
        for (NavigationListener listener : listeners) {
            // Listeners get the raw snap on every update, whatever the outcome below.
            listener.onRouteChanged(result);
        }

        for (RouteMarker _marker : this.observers) {
            HapticAlerter observer = (HapticAlerter) _marker;
            // Points are loaded lazily after the proximity check, so the update that loads them
            // emits nothing. activeIndex -1 makes every point eligible.
            if (observer.segments == null) {
                observer.segments = HapticAlerter.filterSegments(route.getTurns(), (short) 1, observer.segments);
                observer.activeIndex = -1;
            }
        }

        // ##Event Detection

        boolean validRoute = result.hasSegment();
        boolean hasEndedWarmup;

        // Warm-up advances only while the snapped position moves against the route (the snap's
        // active flag) at 20 or more. Anything else restarts it.
        if (result.active) {
            float currentSpeed = result.getSpeed();
            if (!Float.isNaN(currentSpeed) && currentSpeed >= 20.0F) {
                // The count keeps dropping below zero on later qualifying updates; starting from
                // 3, the third qualifying update ends the warm-up. A NaN or slow speed holds the
                // count without resetting it.
                hasEndedWarmup = --this.warmupCount <= 0;
            } else {
                hasEndedWarmup = false;
            }
        } else {
            resetCountdown();
            hasEndedWarmup = false;
        }

        boolean preventNotification = this.suspended;

        // On route when suspended, or when on a segment with the warm-up still running; a segment
        // with an ended warm-up reaches the wrong-direction branch.
        if (preventNotification || (validRoute && !hasEndedWarmup)) {
            // onRefreshed fires only on the update that enters this state.
            if (!this.onRoute) {
                this.onRoute = true;
                LOG.debug("notifyOnRoute");
                for (NavigationListener listener : this.listeners) {
                    listener.onRefreshed();
                }
            }
        } else {
            boolean inChooseMode = false;
            if (route.hasNextWaypoint()) {
                // If the step scan did not set a mode, the straight distance to the next waypoint
                // decides it.
                if (choiceMode == ChoiceMode.NONE) {
                    Coordinate point = result.data.snappedPosition;
                    Coordinate nextPoint = route.nextWaypoint().getLocationInfo();
                    if (nextPoint != null) {
                        double directionDiff = GeoMath.distance(nextPoint.getLatitude(), nextPoint.getLongitude(), point.getLatitude(), point.getLongitude());
                        updateTurnState(directionDiff);
                    }
                }
                inChooseMode = choiceMode != ChoiceMode.NONE;
            }
            // A CHOOSE sent stays pending only while the mode stays CHOOSE.
            this.choosePending &= inChooseMode && choiceMode == ChoiceMode.CHOOSE;
            if (inChooseMode) {
                // The prompt is sent only after the first on-route pass or above speed 3, and not
                // while a CHOOSE sent is pending. The mode is cleared either way, so it is evaluated
                // afresh next update.
                if (!this.choosePending && (hasStarted || !Float.isNaN(speed) && speed > 3.0F)) {
                    // Only CHOOSE becomes pending, so a SWITCH prompt is sent again on every
                    // update that qualifies.
                    this.choosePending = choiceMode == ChoiceMode.CHOOSE;
                    ChoiceMode mode = choiceMode;
                    LOG.debug("notifyChooseWaypoint");
                    for (NavigationListener listener : this.listeners) {
                        listener.onModeChanged(mode);
                    }
                }
                choiceMode = ChoiceMode.NONE;
            } else if (!validRoute) {
                LOG.debug("notifyOffRoute");
                for (NavigationListener listener : this.listeners) {
                    listener.onRouteRemoved(result);
                    this.clearListener(listener);
                }
                this.announcer.reset();
                if (this.onRoute) {
                    this.onRoute = false;
                }
                if (!this.hasStarted) {
                    // Before the first on-route update, a position within 1.0 of the route's first
                    // point seeds the ETA model with that point's ETA and distance.
                    Coordinate routeGeo = route.routeDefinition.routePoints.landmarks[0];
                    GeoPoint closestGeo = result.getRecord().location;
                    if (GeoMath.distance(routeGeo, closestGeo) < 1.0) {
                        int etaSeconds = valueAt(0, route.routeDefinition);
                        double distance = route.getDistanceAt(0);
                        int[] etas = new int[]{etaSeconds};
                        double[] distances = new double[]{distance};
                        this.announcer.setOffsets(etas, distances);
                    }
                }
            } else {
                // On a segment with the warm-up ended: each listener has its lanes cleared and
                // then gets onFinished.
                LOG.debug("notifyWrongDirection");
                for (NavigationListener listener : this.listeners) {
                    this.clearListener(listener);
                    listener.onFinished();
                }
                if (this.onRoute) {
                    this.onRoute = false;
                }
            }
        }
    }

    /** Retrieves the ETA value for a given point index within the specified route. */
    public static int valueAt(int index, RouteDefinition route) {
        // Indices past the last point yield 0, so callers may pass segmentEnd or a clamped index
        // without a bounds check.
        if (index <= route.getLastPointIndex()) {
            RouteDetails.Detail rd = route.roadData.detailAt(index);
            return rd.getEta();
        } else {
            return 0;
        }
    }

    /** Chooses how to handle an upcoming waypoint from the distance to it. */
    public final void updateTurnState(double argument) {
        // Thresholds apply to the distance as given: 0.1 gives SWITCH, 0.3 gives CHOOSE, 0.5 or
        // more gives NONE.
        if (argument < 0.15f) {
            choiceMode = ChoiceMode.SWITCH;
        } else if (argument < 0.5f) {
            choiceMode = ChoiceMode.CHOOSE;
        } else {
            choiceMode = ChoiceMode.NONE;
        }
    }

    /**
     * Projects the snapped position onto its route segment and derives the distances and ETAs
     * to the pending checkpoints.
     */
    public static RouteProjection computeProjection(SnapResult result) {
        // Returns null when the snap or its route is missing.
        RouteProjection projection = null;
        if (result != null && result.tracker != null) {
            AlternativeRoute r = result.tracker;
            int segmentStart = result.index;
            // The segment end is the next point, so the snap index must not be the route's last
            // point.
            int segmentEnd = segmentStart + 1;

            RouteDefinition routeRef = r.routeDefinition;
            Coordinate[] points = routeRef.routePoints.landmarks;
            double projectedDistance;
            double sectionCompletion;
            {
                Coordinate fromRoute = points[segmentStart];
                Coordinate toCoordinate = points[segmentEnd];
                Coordinate queryPoint = result.data.snappedPosition;

                double queryLatitude = queryPoint.getLatitude();
                double queryLongitude = queryPoint.getLongitude();
                // Local planar frame around the query point.
                double metersPerLongitude = GeoMath.kmPerLonDegree(queryLatitude) * 1000.0;

                double[] projectedDistances = new double[2];
                double toLatitude = toCoordinate.getLatitude();
                double toLongitude = toCoordinate.getLongitude();
                // The query point is the origin and both segment ends are placed relative to it in
                // metres; the two outputs are converted back to latitude and longitude on the next
                // lines.
                GeoMath.projectOntoSegment(projectedDistances,
                        0.0, 0.0,
                        (fromRoute.getLongitude() - queryLongitude) * metersPerLongitude,
                        (fromRoute.getLatitude() - queryLatitude) * 111063.5883412729,
                        (toLongitude - queryLongitude) * metersPerLongitude,
                        (toLatitude - queryLatitude) * 111063.5883412729);

                double frameY = projectedDistances[1] / 111063.5883412729 + queryLatitude;

                // Distance from the projected point to the segment's end point.
                projectedDistance = GeoMath.distance(frameY, projectedDistances[0] / metersPerLongitude + queryLongitude, toLatitude, toLongitude);

                double c0Distance = GeoMath.distance(fromRoute, toCoordinate);
                // Capped at 1: 30 out of a 120 long segment gives 0.25, and anything past the
                // segment length gives 1.
                sectionCompletion = Math.min(1.0, projectedDistance / c0Distance);
            }
            {
                int lastMin = valueAt(segmentStart, routeRef);
                int nextMin = valueAt(segmentEnd, routeRef);
                // Rounds half up: a fraction of 0.25 with segment ETAs 600 and 560 gives 0.25
                // times 40 plus 0.5 = 10.5, truncated to 10.
                int lastOffset = (int) (sectionCompletion * (lastMin - nextMin) + 0.5);

                // Only the checkpoints from the route's currentIndex onward are pending; an index
                // at the end yields empty arrays.
                int pendingCount = r.checkpointIndices.length - r.currentIndex;
                int[] pendingCheckpoints = new int[pendingCount];
                System.arraycopy(r.checkpointIndices, r.currentIndex, pendingCheckpoints, 0, pendingCount);
                int[] projectedEtas = new int[pendingCheckpoints.length];
                double[] projectionDistances = new double[pendingCheckpoints.length];

                for (int i = 0; i < pendingCheckpoints.length; ++i) {
                    // Each checkpoint's ETA is the in-segment offset plus the segment end's ETA
                    // minus the checkpoint's, and its distance is built the same way from route
                    // distances.
                    projectedEtas[i] = lastOffset + nextMin - valueAt(pendingCheckpoints[i], routeRef);
                    projectionDistances[i] = r.getDistanceAt(segmentEnd) + projectedDistance - r.getDistanceAt(pendingCheckpoints[i]);
                }
                projection = new RouteProjection(segmentStart, segmentEnd, projectionDistances, projectedEtas, projectedDistance, lastOffset);
            }
        }
        return projection;
    }

    /**
     * Snapshot of one projection, made by computeProjection and read field by field in
     * onRoutesReady.
     */
    public static class RouteProjection {
        /** Indices of the current segment's start and end points. */
        public final int segmentStart;
        public final int segmentEnd;
        /** Distances to all pending checkpoints. */
        public final double[] distances;
        /** ETA at each pending checkpoint. */
        public final int[] etas;
        /** Distance from the projected position to the end of the current segment. */
        public final double projectedDistance;
        /** The projected ETA within the current segment. */
        public final int etaOffset;

        public RouteProjection(int segmentStart, int segmentEnd, double[] distances, int[] etas, double projectedDistance, int etaOffset) {
            this.segmentStart = segmentStart;
            this.segmentEnd = segmentEnd;
            // Arrays are cloned, so later writes to the caller's arrays do not change the
            // projection.
            this.distances = distances.clone();
            this.etas = etas.clone();
            this.projectedDistance = projectedDistance;
            this.etaOffset = etaOffset;
        }
    }

    public final RouteStep createChoice(AlternativeRoute route, int idx, NavigationCue cueStep, double distance) {
        return new RouteStep(route, idx, cueStep, distance);
    }

    // region Street Names, Speed Limits

    public final LabelStyle findTarget(SnapResult match) {
        // A route detail's own limit wins; without one, chooseTarget picks by direction, which
        // gives null when the snap has no road.
        RouteDetails.Detail detail = match.getSegment();
        return detail != null ? this.routeLookup.getLabel(detail.getSpeedLimit()) : chooseTarget(match, this.routeLookup);
    }

    // endregion

}
