/*
 * Reacts to route snap results by updating road names, the speed-limit alert, a voice warning, the
 * selected-route overlay and the ETA speed. On each onRoutesReady it picks a target label through
 * chooseTarget. That target goes to the SpeedAlertTracker, or to the voice warning timer when the
 * snapped segments include a link of type 40. reset and updateSpeedAlert act on the same tracker.
 */
package app.guidance.alerts;

import kotlin.jvm.functions.Function1;
import app.analytics.firebase.FirebaseEvent;
import kotlin.Unit;
import app.audio.PlaybackListener;
import app.manager.AlternativeRoute;
import app.map.listeners.MapMarker;
import app.map.panel.EtaModel;
import app.map.panel.RoadInfoState;
import app.map.panel.SelectedRouteOverlay;
import g.a.tf.model.Area;
import g.a.tf.model.binary.LabelStyle;
import g.a.tf.model.binary.PointSource;
import g.a.tf.model.binary.RoadLayer.RoadSegment;
import app.planner.listener.RouteListener;
import app.preferences.DefaultPreferences;
import app.route.RouteEntry;
import app.route.snap.SnapResult;
import app.ui2.PoiLabelUpdater;

import java.util.Collection;

public class NavigationController extends AbstractGuidance implements
    RouteListener {

    public final PointSource navConfig;
    public final SelectedRouteOverlay voiceOutput;
    public final RoadInfoState guidance;
    public final EtaModel timeline;
    public final SpeedAlertTracker<Area> recalc;
    public MapMarker warning;


    public NavigationController(PlaybackListener playback, DefaultPreferences speedSettings,
                                PointSource alerts,
                                RoadInfoState recalc, EtaModel etaModel, SelectedRouteOverlay voiceOutput,
                                PoiLabelUpdater poiTracker,
                                MapMarker warning,
                                Function1<FirebaseEvent, Unit> logger) {
        super(playback, poiTracker, speedSettings, logger);
        this.navConfig = alerts;
        this.warning = warning;
        // The tracker shares speedSettings, the road info state and the ETA model; its fourth
        // argument is null.
        this.recalc = new SpeedAlertTracker<>(speedSettings, recalc, etaModel,
            null);
        guidance = recalc;
        timeline = etaModel;
        this.voiceOutput = voiceOutput;
    }

    @Override
    public void onClear() {

    }

    @Override
    public void onRoutesReady(SnapResult result, AlternativeRoute primary,
                              Collection<RouteEntry> segments) {
        // Without a snapped road, only the ETA speed is updated below.
        if (result.road != null) {
            boolean onDirtRoad = false;
            // A single link of type 40 among the segments switches the alert path to the
            // distance-based voice warning.
            for (RouteEntry snap : segments) {
                if (snap.getLink().typeId == 40) {
                    onDirtRoad = true;
                    break;
                }
            }
            if (!routeOptions.routeState.hidden) {
                String[] roadNames = result.roadNames;
                // Missing names become two nulls, so setRoad receives null for both parts instead
                // of failing on the index.
                if (roadNames == null) {
                    roadNames = new String[2];
                }
                guidance.setRoad(roadNames[0], roadNames[1]);
                float mph = result.getSpeed();
                Area road = result.road;
                LabelStyle target = chooseTarget(result, navConfig);
                if (target != null) {
                    if (onDirtRoad) {
                        // The cast requires warning to be a VoiceWarningTimer; maybeWarn then
                        // applies its own preference check and spacing.
                        if (recalc.isDistanceReached(target,
                            mph, 10)) {
                            ((VoiceWarningTimer) warning).maybeWarn();
                        }
                    } else {
                        if (recalc
                            .updateAlert(road, target, mph)) {
                            showSlowDownWarning();
                        }
                    }
                } else {
                    // With no target, any current alert is cleared.
                    recalc.clearAlert();
                }
            }
            // Runs even when the route state is hidden; the cast requires result.road to be a
            // RoadSegment.
            voiceOutput
                .setSelectedRoute(((RoadSegment) result.road).getParkingPayment());
        }
        timeline.setSpeed(result.getSpeed());
    }

    @Override
    public void reset() {
        recalc.clearAlert();
    }

    @Override
    public void updateSpeedAlert(SnapResult rd) {
        LabelStyle target = chooseTarget(rd, navConfig);
        if (target != null) {
            // Sets only the tracker's alert limit, with both flags false, and skips the distance
            // and speed checks of onRoutesReady.
            recalc.alerts.setSpeedLimit(target.iconId, false, false);
        } else {
            recalc.clearAlert();
        }
    }
}
