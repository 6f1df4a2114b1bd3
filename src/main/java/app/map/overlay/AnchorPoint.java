/*
 * A 2D point tagged with an integer index and compared by value: instances are equal only when the
 * index and the bit patterns of both coordinates match, and hashCode mixes the same three values.
 */
package app.map.overlay;

public class AnchorPoint extends Point2D {

    public final int index;

    public AnchorPoint(float x, float y, int index) {
        super(x, y);
        this.index = index;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj instanceof AnchorPoint) {
            AnchorPoint other = (AnchorPoint) obj;
            // Comparing float bit patterns makes NaN equal to itself and keeps 0.0 and -0.0 apart,
            // matching what hashCode mixes.
            return index == other.index && Float.floatToIntBits(x) == Float.floatToIntBits(other.x) && Float.floatToIntBits(y) == Float.floatToIntBits(other.y);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = result * 31 + Float.floatToIntBits(x);
        result = result * 31 + Float.floatToIntBits(y);
        result = result * 31 + index;
        return result;
    }

}
