/*
 * Four-corner geographic shape reported through Bounds by the smallest and largest values over its
 * corners, with x taken from longitude and y from latitude. The extremes are computed once in the
 * constructor and stored, and the copy constructor duplicates the corners while reusing those
 * stored values.
 */
package g.a.tf.model.binary;

import app.geo2.Coordinate;
import g.a.tf.model.Bounds;

public class Quad implements Bounds {
    public final Coordinate topLeft;
    public final Coordinate topRight;
    public final Coordinate bottomLeft;
    public final Coordinate bottomRight;
    public final double minX;
    public final double minY;
    public final double maxX;
    public final double maxY;

    public Quad(Coordinate topLeft,
                Coordinate topRight,
                Coordinate bottomLeft,
                Coordinate bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        // Example: corners at (lat 2, lon 1), (2, 3), (0, 1) and (0, 3) give minX 1, maxX 3, minY
        // 0 and maxY 2; the corners need not form an axis-aligned rectangle.
        this.minX = Math.min(Math.min(topLeft.getLongitude(), topRight.getLongitude()),
                Math.min(bottomLeft.getLongitude(), bottomRight.getLongitude()));
        this.minY = Math.min(Math.min(topLeft.getLatitude(), topRight.getLatitude()),
                Math.min(bottomLeft.getLatitude(), bottomRight.getLatitude()));
        this.maxX = Math.max(Math.max(topLeft.getLongitude(), topRight.getLongitude()),
                Math.max(bottomLeft.getLongitude(), bottomRight.getLongitude()));
        this.maxY = Math.max(Math.max(topLeft.getLatitude(), topRight.getLatitude()),
                Math.max(bottomLeft.getLatitude(), bottomRight.getLatitude()));

    }

    /**
     * Copies every corner, so the new quad shares no coordinate objects with the source.
     */
    public Quad(Quad quad) {
        this.topLeft = quad.topLeft.copy();
        this.topRight = quad.topRight.copy();
        this.bottomLeft = quad.bottomLeft.copy();
        this.bottomRight = quad.bottomRight.copy();
        this.minY = quad.minY;
        this.maxY = quad.maxY;
        this.minX = quad.minX;
        this.maxX = quad.maxX;
    }

    @Override
    public double minX() {
        return minX;
    }

    @Override
    public double minY() {
        return minY;
    }

    @Override
    public double maxX() {
        return maxX;
    }

    @Override
    public double maxY() {
        return maxY;
    }

    @Override
    public Bounds copy() {
        return new Quad(this);
    }

    @Override
    public Object clone() {
        return new Quad(this);
    }

    @Override
    public String toString() {
        // Prints the extremes in latitude, longitude order, then every corner after a line break.
        return minY + ", " + minX + " || " + maxY + ", " + maxX + "\n" +
                "topLeft: " + topLeft + ", topRight: " + topRight + "," +
                " bottomLeft: " + bottomLeft + ", bottomRight: " + bottomRight;
    }
}
