package app.render;

import android.graphics.Point;
import android.graphics.Rect;

import app.ui.balloon.contract.Renderable;
import app.ui.balloon.contract.Scalable;

import java.util.Map;

/**
 * An item whose label is being placed: its projected point, the radius its label boxes reach
 * around it, and its box at each corner.
 */
public class Candidate implements Scalable {
    public final float radius;
    public final Point point;
    public final Map<Corner, Rect> corners;
    public final Renderable item;

    public Candidate(float radius, Point point, Map<Corner, Rect> corners, Renderable item) {
        this.radius = radius;
        this.point = point;
        this.corners = corners;
        this.item = item;
    }

    public Renderable getItem() {
        return item;
    }

    public float getRadius() {
        return radius;
    }

    public Point getPoint() {
        return point;
    }
}
