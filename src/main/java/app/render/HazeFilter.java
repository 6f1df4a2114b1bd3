/*
 * Decides, on each filterHazes call, which hazes must give up their current position, by setting
 * their state to INVALID_POSITION or LIVE_NOT_IN_VIEW rather than removing them from the list. The
 * call first lays out a screen rectangle per haze and checks each live location against the camera
 * quad held in shape. Then, in order, it invalidates every position after an enable switch, hazes
 * whose rectangle geometry does not report as covered by the screen, hazes whose rectangles
 * overlap, and hazes whose rectangle meets the main route. frame and shape must be assigned before
 * filtering; the layout map, the screen rectangle and both visitors are shared state reused by
 * each step.
 */
package app.render;

import android.graphics.Rect;

import app.core.service.HazeStatistics;
import app.geo2.Coordinate;
import app.ui.balloon.contract.Copyable;
import app.ui.balloon.contract.Renderable;
import app.ui.balloon.contract.Sink;
import app.ui.balloon.contract.Switchable;
import app.ui.balloon.contract.Tintable;
import app.util.RectGeometry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HazeFilter implements Switchable {
    public static final Logger log = LoggerFactory.getLogger(HazeFilter.class);
    /**
     * Set by setEnabled only when the value actually changes; the next filterHazes invalidates
     * every haze that is still valid and clears the flag.
     */
    public boolean dirty;
    public boolean enabled;
    public MapCamera frame;
    public final RectGeometry geometry;
    public final Tintable hazeSource;
    public final TreeQueryVisitor liveCheck;
    /**
     * Rebuilt from the layout on every filterHazes call; hazes without an entry are skipped by the
     * overlap and viewport checks.
     */
    public HashMap<Renderable, Rect> rectsByHaze;
    public Rect screenRect;
    public final BoundsVisitor routeProbe;
    public Copyable shape;

    public HazeFilter(RectGeometry geometry, Tintable calculator, BoundsVisitor routeVisitor, TreeQueryVisitor liveCheck) {
        this.hazeSource = calculator;
        this.geometry = geometry;
        this.routeProbe = routeVisitor;
        this.liveCheck = liveCheck;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.dirty = true;
            this.enabled = enabled;
        }
    }

    public List<Renderable> filterHazes(List<Renderable> hazes, Sink route) {
        List<Renderable> filtered = new ArrayList();
        // A null list yields a new empty list, and any exception thrown later is logged and also
        // yields an empty list; on success the input list itself is returned with its states
        // updated.
        if (hazes == null) {
            return filtered;
        }
        try {
            RenderLogger.logNodes("notifierStartTest");
            this.screenRect = new Rect(0, 0, this.frame.getViewWidth(), this.frame.getViewHeight());
            this.rectsByHaze = ((LabelLayout) this.hazeSource).layout(hazes, this.frame);
            // Runs before the dirty pass, so a haze just marked LIVE_NOT_IN_VIEW already counts as
            // invalid there and keeps that state.
            checkLiveViewport(hazes);
            if (this.dirty) {
                for (Renderable haze : hazes) {
                    if (!isInvalid(haze)) {
                        PositionState state = PositionState.INVALID_POSITION;
                        ((HazeInstance) haze).state = state;
                        RenderLogger.logNodes("hazeInvalidatedByCameraViewModeChanged", haze);
                    }
                }
                this.dirty = false;
            }
            invalidateOutsideViewport(hazes);
            invalidateOverlapping(hazes);
            checkRouteIntersections(hazes, route);
            HazeStatistics.getInstance().verifyHazesCount++;
            return hazes;
        } catch (Exception e) {
            log.error("", e);
        }
        return new ArrayList<>();
    }

    public final void invalidateOverlapping(List<Renderable> hazes) {
        Iterator it = hazes.iterator();
        while (it.hasNext()) {
            Renderable haze1 = (Renderable) it.next();
            if (!isInvalid(haze1)) {
                Iterator it2 = hazes.iterator();
                while (it2.hasNext()) {
                    Renderable haze2 = (Renderable) it2.next();
                    // Both hazes of an overlapping pair are invalidated, and invalid hazes are
                    // skipped afterwards. Example: A overlaps B, B overlaps C, A misses C; the
                    // pass over A invalidates A and B, so C is then compared only with invalid
                    // hazes and stays valid.
                    if (!isInvalid(haze2) && this.rectsByHaze.get(haze2) != null && this.rectsByHaze.get(haze1) != null && haze1 != haze2 && this.geometry.intersects(this.rectsByHaze.get(haze1), this.rectsByHaze.get(haze2))) {
                        PositionState state = PositionState.INVALID_POSITION;
                        ((HazeInstance) haze1).state = state;
                        ((HazeInstance) haze2).state = state;
                        RenderLogger.logNodes("hazesInvalidatedByOverlappingEachOther", haze1, haze2);
                    }
                }
            }
        }
    }

    public final void checkLiveViewport(List<Renderable> hazes) {
        Iterator it = hazes.iterator();
        while (it.hasNext()) {
            HazeInstance haze = (HazeInstance) ((Renderable) it.next());
            List<Coordinate> points = new ArrayList();
            points.add(((HazeQuad) this.shape).pointA);
            points.add(((HazeQuad) this.shape).pointB);
            points.add(((HazeQuad) this.shape).pointC);
            points.add(((HazeQuad) this.shape).pointD);
            TreeQueryVisitor liveCheck = this.liveCheck;
            liveCheck.tree.reset();
            liveCheck.candidates = new ConvexPolygon<>(points);
            ((PolygonalChainHierarchy) haze.routeInfo.provider.locationSource).finish(this.liveCheck);
            if (this.liveCheck.found) {
                // A haze that was out of view and is found again becomes INVALID_POSITION with no
                // pinpoint; a found haze in any other state keeps that state.
                if (haze.state == PositionState.LIVE_NOT_IN_VIEW) {
                    haze.state = PositionState.INVALID_POSITION;
                    haze.pinpoint = null;
                    RenderLogger.logNodes("hazeLiveGotBackIntoViewport", haze);
                }
            } else {
                haze.state = PositionState.LIVE_NOT_IN_VIEW;
                haze.pinpoint = null;
                RenderLogger.logNodes("hazeLiveGoOutsideViewport", haze);
            }
        }
    }

    public final void invalidateOutsideViewport(List<Renderable> hazes) {
        for (Renderable haze : hazes) {
            if (!(isInvalid(haze) || this.rectsByHaze.get(haze) == null || this.geometry.isFullyCovered(this.screenRect, this.rectsByHaze.get(haze)))) {
                ((HazeInstance) haze).state = PositionState.INVALID_POSITION;
                RenderLogger.logNodes("hazeInvalidatedByLiveIsOutsideViewport", haze);
            }
        }
    }

    public final void checkRouteIntersections(List<Renderable> hazes, Sink mainRoute) {
        RenderLogger.logNodes("notifierCheckIntersectingWithRoute");
        List<Rect> rectHazList = new ArrayList();
        for (Renderable haze : hazes) {
            if (!isInvalid(haze)) {
                HazeInstance instance = (HazeInstance) haze;
                // Only hazes with a pinpoint and a variant, and whose route is not enabled, are
                // tested against the main route.
                if (!(instance.pinpoint == null || instance.variant == null || instance.routeInfo.enabled)) {
                    rectHazList.add(this.rectsByHaze.get(haze));
                    BoundsVisitor routeProbe = this.routeProbe;
                    routeProbe.bounds = this.rectsByHaze.get(haze);
                    routeProbe.query = this.frame;
                    ((PolygonalChainHierarchy) mainRoute).finish(this.routeProbe);
                    if (this.routeProbe.found) {
                        instance.state = PositionState.INVALID_POSITION;
                        RenderLogger.logNodes("hazeInvalidatedByIntersectingWithMainRoute", haze);
                    }
                }
            }
        }
        rectHazList.isEmpty();
    }

    public final boolean isInvalid(Renderable element) {
        // LIVE_NOT_IN_VIEW and INVALID_POSITION both count as invalid, so every later check skips
        // hazes in either state.
        return ((HazeInstance) element).state == PositionState.LIVE_NOT_IN_VIEW || ((HazeInstance) element).state == PositionState.INVALID_POSITION;
    }
}
