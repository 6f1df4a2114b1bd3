/*
 * Describes the map area seen through the camera as a quadrilateral in longitude and latitude.
 * updateShapeInset projects four screen corners through MapCamera.screenToLatLng. Only if all four
 * succeed does it rebuild the path, the bounding box, the four half-plane edges, the corner points
 * and the sides. containsPoint uses the box and the edges together. The copy constructor builds
 * fresh edges, points and sides from the source's values.
 */
package app.render;

import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import g.a.tf.model.Bounds;
import g.a.tf.model.binary.Extent;
import app.ui.balloon.contract.Copyable;

import java.util.Arrays;

public class HazeQuad implements Copyable {
    public double[] corners;
    /**
     * Longitude/latitude bounding box of the four corners; containsPoint tests it first as a quick
     * rejection before the edge tests.
     */
    public double maxX;
    public double maxY;
    public double minX;
    public double minY;
    public Coordinate pointA;
    public Coordinate pointB;
    public Coordinate pointC;
    public Coordinate pointD;
    public Extent.PointFactory pathBuilder;
    public Bounds shapePath;
    public HalfPlane bottomEdge;
    public HalfPlane topEdge;
    public HalfPlane leftEdge;
    public HalfPlane rightEdge;
    /**
     * The sides run around A, B, C, D in that order, and each side holds the same point objects as
     * the point fields.
     */
    public Pair2<Coordinate> sideAB;
    public Pair2<Coordinate> sideBC;
    public Pair2<Coordinate> sideCD;
    public Pair2<Coordinate> sideDA;

    public HazeQuad() {
        this.leftEdge = new HalfPlane();
        this.bottomEdge = new HalfPlane();
        this.rightEdge = new HalfPlane();
        this.topEdge = new HalfPlane();
        // Four lng/lat pairs written by screenToLatLng at offsets 0, 2, 4 and 6.
        this.corners = new double[8];
        this.pathBuilder = new Extent.PointFactory();
    }

    public boolean containsPoint(Coordinate point) {
        double x = point.getLongitude();
        double y = point.getLatitude();
        // x is longitude and y is latitude; the point must be inside the box and on the inner side
        // of all four edges.
        return !(x < this.minX || x > this.maxX || y < this.minY || y > this.maxY) && this.bottomEdge.contains(x, y) && this.rightEdge.contains(x, y) && this.topEdge.contains(x, y) && this.leftEdge.contains(x, y);
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public Copyable copy() {
        return new HazeQuad(this);
    }

    /**
     * Requires a source that has completed a successful updateShapeInset, since shapePath and the
     * four points are copied without null checks.
     */
    public HazeQuad(HazeQuad quad) {
        this.leftEdge = new HalfPlane();
        this.bottomEdge = new HalfPlane();
        this.rightEdge = new HalfPlane();
        this.topEdge = new HalfPlane();
        this.corners = new double[8];
        this.pathBuilder = new Extent.PointFactory();
        this.leftEdge = quad.leftEdge == null ? null : new HalfPlane(quad.leftEdge);
        this.bottomEdge = quad.bottomEdge == null ? null : new HalfPlane(quad.bottomEdge);
        this.rightEdge = quad.rightEdge == null ? null : new HalfPlane(quad.rightEdge);
        this.topEdge = quad.topEdge == null ? null : new HalfPlane(quad.topEdge);
        this.minX = quad.minX;
        this.maxX = quad.maxX;
        this.minY = quad.minY;
        this.maxY = quad.maxY;
        this.corners = quad.corners != null ? Arrays.copyOf(quad.corners, quad.corners.length) : null;
        this.shapePath = quad.shapePath.copy();
        this.pointA = quad.pointA.copy();
        this.pointB = quad.pointB.copy();
        this.pointD = quad.pointD.copy();
        this.pointC = quad.pointC.copy();
        // The sides are rebuilt from this copy's own points, so they stay in step with this copy's
        // point fields.
        this.sideDA = new Pair2<>(this.pointD, this.pointA);
        this.sideBC = new Pair2<>(this.pointB, this.pointC);
        this.sideCD = new Pair2<>(this.pointC, this.pointD);
        this.sideAB = new Pair2<>(this.pointA, this.pointB);
    }

    public boolean updateShape(MapCamera frame) {
        return updateShapeInset(frame, 0.0f, 0.0f, 0.0f, 0.0f);
    }

    public boolean updateShapeInset(MapCamera frame, float insetLeft, float insetBottom, float insetRight, float insetTop) {
        float zf = frame.zoomFactor;
        // Insets are fractions of the full screen span from -1 to 1. Example: insetLeft 0.1 gives
        // xLeft = -1 + 0.2 = -0.8.
        float xLeft = (-1.0f) + (2.0f * insetLeft);
        float yBottom = (-1.0f) + (2.0f * insetBottom);
        float xRight = 1.0f - (2.0f * insetRight);
        // The top edge starts from frame.zoomFactor rather than 1. Example: zoomFactor 0.8 and
        // insetTop 0.1 give yTop 0.6.
        float yTop = zf - (2.0f * insetTop);
        // Corners are projected in the order bottom-left, bottom-right, top-right, top-left. If
        // any projection fails, the method returns false: corners may already be partly
        // overwritten, while every other field keeps its previous value.
        if (frame.screenToLatLng(xLeft, yBottom, this.corners, 0)) {
            if (frame.screenToLatLng(xRight, yBottom, this.corners, 2)) {
                if (frame.screenToLatLng(xRight, yTop, this.corners, 4)) {
                    if (frame.screenToLatLng(xLeft, yTop, this.corners, 6)) {
                        double bottomLeftLon = this.corners[0];
                        double bottomLeftLat = this.corners[1];
                        double bottomRightLon = this.corners[2];
                        double bottomRightLat = this.corners[3];
                        double topRightLon = this.corners[4];
                        double topRightLat = this.corners[5];
                        double topLeftLon = this.corners[6];
                        double topLeftLat = this.corners[7];
                        Extent.PointFactory pathBuilder = this.pathBuilder;
                        pathBuilder.reset();
                        // Path points are added as (latitude, longitude).
                        pathBuilder.includeXY(bottomLeftLat, bottomLeftLon);
                        pathBuilder.includeXY(bottomRightLat, bottomRightLon);
                        pathBuilder.includeXY(topRightLat, topRightLon);
                        pathBuilder.includeXY(topLeftLat, topLeftLon);
                        this.shapePath = pathBuilder.build();
                        this.minX = Math.min(Math.min(Math.min(bottomLeftLon, bottomRightLon), topRightLon), topLeftLon);
                        this.maxX = Math.max(Math.max(Math.max(bottomLeftLon, bottomRightLon), topRightLon), topLeftLon);
                        this.minY = Math.min(Math.min(Math.min(bottomLeftLat, bottomRightLat), topRightLat), topLeftLat);
                        this.maxY = Math.max(Math.max(Math.max(bottomLeftLat, bottomRightLat), topRightLat), topLeftLat);
                        // Each edge is built from two consecutive corners, going around in the
                        // same order as the sides.
                        this.bottomEdge.setFromPoints(bottomLeftLon, bottomLeftLat, bottomRightLon, bottomRightLat);
                        this.rightEdge.setFromPoints(bottomRightLon, bottomRightLat, topRightLon, topRightLat);
                        this.topEdge.setFromPoints(topRightLon, topRightLat, topLeftLon, topLeftLat);
                        this.leftEdge.setFromPoints(topLeftLon, topLeftLat, bottomLeftLon, bottomLeftLat);
                        // GeoPoint takes latitude first. A is bottom-left, B bottom-right, C
                        // top-right and D top-left.
                        this.pointA = new GeoPoint(bottomLeftLat, bottomLeftLon);
                        this.pointB = new GeoPoint(bottomRightLat, bottomRightLon);
                        this.pointC = new GeoPoint(topRightLat, topRightLon);
                        this.pointD = new GeoPoint(topLeftLat, topLeftLon);
                        this.sideDA = new Pair2<>(this.pointD, this.pointA);
                        this.sideBC = new Pair2<>(this.pointB, this.pointC);
                        this.sideCD = new Pair2<>(this.pointC, this.pointD);
                        this.sideAB = new Pair2<>(this.pointA, this.pointB);
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
