/*
 * A rectangle given by a centre point and half extents derived from a radius; each Bounds edge is
 * the centre plus or minus the matching half extent.
 */
package g.a.tf.model.binary;

import app.util.GeoMath;
import g.a.tf.model.Bounds;

public class BoundingBox implements Bounds {
    public final double x;
    public final double y;
    public final double halfWidth;
    public final double halfHeight;

    public BoundingBox(double x, double y, double rad) {
        this.x = x;
        this.y = y;
        // The radius is divided by a fixed constant for x and by GeoMath.kmPerLonDegree(x) for y,
        // so the y half extent depends on where x lies.
        this.halfWidth = rad / 111.0635883412729;
        this.halfHeight = rad / GeoMath.kmPerLonDegree(x);
    }

    @Override
    public double minX() {
        // For x = 10 and halfWidth 0.5 the x range runs from 9.5 to 10.5.
        return this.x - this.halfWidth;
    }

    @Override
    public double maxX() {
        return this.x + this.halfWidth;
    }

    @Override
    public double minY() {
        return this.y - this.halfHeight;
    }

    @Override
    public double maxY() {
        return this.y + this.halfHeight;
    }

    @Override
    public Bounds copy() {
        // Goes through the copy constructor, so the stored half extents are reused rather than
        // recomputed.
        return new BoundingBox(this);
    }

    @Override
    public Object clone() {
        return new BoundingBox(this);
    }

    public BoundingBox(BoundingBox other) {
        this.x = other.x;
        this.y = other.y;
        this.halfWidth = other.halfWidth;
        this.halfHeight = other.halfHeight;
    }
}
