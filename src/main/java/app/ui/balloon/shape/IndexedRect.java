/*
 * Same layout as IndexedPoint, a FloatPoint plus an index hashed and checked in equals, but an
 * IndexedRect and an IndexedPoint never equal each other.
 */
package app.ui.balloon.shape;

public class IndexedRect extends FloatPoint {

    public final int index;

    public IndexedRect(int kind, float x, float y, int i) {
        super(kind, x, y);
        this.index = i;
        hash = hash * 31 + i;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o instanceof IndexedRect) {
            IndexedRect ir = (IndexedRect) o;
            return (index == ir.index) && super.equals(o);
        }
        return false;
    }
}
