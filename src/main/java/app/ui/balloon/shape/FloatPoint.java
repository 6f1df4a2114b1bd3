/*
 * HashKey holding two float offsets, compared by kind and by the exact bit patterns of both
 * offsets.
 */
package app.ui.balloon.shape;

public class FloatPoint extends HashKey {

    public final float offsetX;
    public final float offsetY;

    public FloatPoint(int kind, float x, float y) {
        super(kind);
        this.offsetX = x;
        this.offsetY = y;
        // Extends the base hash 31 + kind. Comparing bits rather than values makes NaN equal
        // itself and 0.0 differ from -0.0, which keeps equals consistent with this hash.
        hash = ((((hash * 31) + Float.floatToIntBits(offsetX)) * 31) + Float.floatToIntBits(offsetY));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o instanceof FloatPoint) {
            FloatPoint fp = (FloatPoint) o;
            return (kind == fp.kind) &&
                    (Float.floatToIntBits(offsetX) == Float.floatToIntBits(fp.offsetX)) &&
                    (Float.floatToIntBits(offsetY) == Float.floatToIntBits(fp.offsetY));
        }
        return false;
    }
}
