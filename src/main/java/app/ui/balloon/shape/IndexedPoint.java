/*
 * FloatPoint that also carries an integer index, which is folded into the hash and must match in
 * equals.
 */
package app.ui.balloon.shape;

public class IndexedPoint extends FloatPoint {

    public final int index;

    public IndexedPoint(int kind, float offsetX, float offsetY, int index) {
        super(kind, offsetX, offsetY);
        this.index = index;
        // Runs after FloatPoint's constructor, so the index is mixed in last: the offset hash
        // times 31, plus index.
        hash = hash * 31 + index;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o instanceof IndexedPoint) {
            IndexedPoint ir = (IndexedPoint) o;
            return (index == ir.index) && super.equals(o);
        }
        return false;
    }
}
