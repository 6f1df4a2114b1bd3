package app.render;

import android.graphics.Point;

import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import app.ui.balloon.contract.Event;
import app.ui.balloon.contract.EventListener;
import app.ui.balloon.contract.Measurable;
import app.ui.balloon.contract.Observer;

/**
 * Distance probe for tap selection: a route's point tree hands it its root with camera and tap
 * point set, and it leaves the screen distance in pixels from the tap to the nearest on-screen
 * route segment (NaN when no segment is on screen).
 */
public class RouteResult implements EventListener {
    public final Observer sphericalProjection;
    public final Measurable geometricalCalculationsUtils;

    public MapCamera camera;
    public Point point;
    public double bestDistance = Double.MAX_VALUE;
    public Coordinate nearest;
    public double distance = Double.NaN;

    public RouteResult(Observer sphericalProjection, Measurable geometricalCalculationsUtils) {
        this.sphericalProjection = sphericalProjection;
        this.geometricalCalculationsUtils = geometricalCalculationsUtils;
    }

    @Override
    public void accept(Event event) {
        visit((QuadNode) event);
        if (nearest != null) {
            distance = bestDistance;
        }
    }

    public final void visit(QuadNode node) {
        if (node == null) {
            return;
        }
        if (node.left != null || node.right != null) {
            visit(node.left);
            visit(node.right);
            return;
        }
        float[] a = new float[2];
        float[] b = new float[2];
        // A leaf covers points start to end inclusive; segments with an end off screen are skipped.
        for (int i = node.start; i < node.end; ++i) {
            GeoPoint first = node.items.get(i);
            GeoPoint second = node.items.get(i + 1);
            if (!camera.projectToScreen(a, first) || !camera.projectToScreen(b, second)) {
                continue;
            }
            double dx = b[0] - a[0];
            double dy = b[1] - a[1];
            double lengthSquared = dx * dx + dy * dy;
            double t = lengthSquared == 0.0 ? 0.0 : ((point.x - a[0]) * dx + (point.y - a[1]) * dy) / lengthSquared;
            t = Math.max(0.0, Math.min(1.0, t));
            double nx = a[0] + t * dx;
            double ny = a[1] + t * dy;
            double pointDistance = Math.hypot(point.x - nx, point.y - ny);
            if (pointDistance < bestDistance) {
                bestDistance = pointDistance;
                nearest = t < 0.5 ? first : second;
            }
        }
    }
}
