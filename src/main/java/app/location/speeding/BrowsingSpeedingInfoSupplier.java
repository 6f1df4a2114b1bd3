/*
 * Reacts to each route snap that lies on a road. It picks the speed limit for the direction of
 * travel from the road segment and the label styles in limits, then computes how far the snapped
 * speed exceeds that limit. The result is sent as SpeedingData to every receiver and kept in
 * current. When no limit is found, it clears lastRoad and current, resets each controller's flags
 * and makes every presenter show an empty limit. newLimit is true only for the first snap onto a
 * road that differs from the previous one.
 */
package app.location.speeding;

import app.map.mvvm.MapOverlayViewModel;
import app.map.mvvm.SpeedingInfoController;
import app.manager.AlternativeRoute;
import app.route.RouteEntry;
import app.route.snap.SnapResult;
import app.util.GeoMath;
import app.gps.SpeedLimitInfo;
import app.util.WeakSet;

import g.a.tf.model.Area;
import g.a.tf.model.binary.LabelStyle;
import g.a.tf.model.binary.PointSource;
import g.a.tf.model.binary.RoadLayer;
import g.a.tf.model.binary.StyleProvider;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class BrowsingSpeedingInfoSupplier implements SpeedingInfoSupplier<Area> {

    /**
     * Every entry must be a SpeedingInfoController, because both notification paths cast to it.
     */
    public final WeakSet<SpeedingInfoSupplier.SpeedLimitListener> receivers;

    /**
     * While this is null, no limit is ever found and every snap takes the clearing path.
     */
    public PointSource limits;

    public final AtomicReference<Area> lastRoad = new AtomicReference<>(null);

    public final AtomicReference<SpeedingData> current = new AtomicReference<>(null);

    @Override
    public void onClear() {
    }

    @Override
    public void onRoutesReady(SnapResult snap, AlternativeRoute route, Collection<RouteEntry> routeEntries) {
        if (snap != null && snap.road != null) {
            float speed = snap.getSpeed();
            Area road = snap.road;
            StyleProvider styles = this.limits;

            // The cast requires the snapped road to be a RoadSegment.
            RoadLayer.RoadSegment segment = (RoadLayer.RoadSegment) road;

            int noForwardLanes = segment.getForwardLanes() == 0 ? 1 : 0;
            // The backward speed is chosen when exactly one lane count is zero or when cos(course)
            // ≥ 0. Example: forward 2 and backward 0 lanes give XOR 1, so the backward speed is
            // used whatever the course. With lanes both ways, course 0 gives cos 1, so backward;
            // course π gives -1, so forward.
            int driveBackward = ((segment.getBackwardLanes() == 0 ? 1 : 0) ^ noForwardLanes) != 0 || Math.cos(snap.getCourse()) >= 0 ? 1 : 0;

            LabelStyle limit;
            if (driveBackward != 0) {
                limit = styles != null ? styles.getLabel(((RoadLayer.RoadSegment) road).getBackwardSpeed()) : null;
            } else {
                limit = styles != null ? styles.getLabel(((RoadLayer.RoadSegment) road).getForwardSpeed()) : null;
            }

            if (limit != null) {
                // Positive when over the limit; for example, a speed of 60 on a limit of 50 gives
                // 10.
                float excess = speed - limit.limit;
                // lastRoad is written only when the road changes, so staying on the same road
                // keeps newLimit false.
                boolean newLimit = !GeoMath.equalsNullable(road, this.lastRoad.get());
                if (newLimit) {
                    this.lastRoad.set(road);
                }

                SpeedingData data = new SpeedingData(speed, excess, limit, newLimit);
                Iterator<SpeedingInfoSupplier.SpeedLimitListener> receiverIterator = this.receivers.iterator();

                while (receiverIterator.hasNext()) {
                    SpeedLimitListener receiver = receiverIterator.next();
                    ((SpeedingInfoController) receiver).onSpeedingInfoReceived(data);
                }

                // Stored after all receivers are notified, so current still holds the previous
                // data while they run.
                this.current.set(data);
            } else {
                // Clearing this makes the next road with a limit count as new, even if it is the
                // same road as before.
                this.lastRoad.set(null);
                this.current.set(null);
                Iterator<SpeedingInfoSupplier.SpeedLimitListener> controllerIterator = this.receivers.iterator();

                while (controllerIterator.hasNext()) {
                    SpeedingInfoController controller = (SpeedingInfoController) controllerIterator.next();
                    controller.hasSpeedLimit.set(false);
                    controller.wasSpeeding.set(false);
                    Iterable presenters = controller.presenters;
                    Iterator presenterIterator = presenters.iterator();

                    while (presenterIterator.hasNext()) {
                        Object presenter = presenterIterator.next();
                        SpeedLimitInfo info = SpeedLimitInfo.Companion.empty();
                        ((MapOverlayViewModel) presenter).emitSpeedLimit(info);
                    }
                }
            }
        }
    }

    public BrowsingSpeedingInfoSupplier() {
        this.receivers = new WeakSet<>();
    }
}
