/*
 * HashKey pairing kind with an integer corner id, where equality needs the exact same class and
 * both ints. The hash is (31 + kind) * 31 + corner, so kind 1 with corner 2 gives 32 * 31 + 2 =
 * 994.
 */
package app.ui.balloon.shape;

public final class IntKey extends HashKey {

    public final int cornerId;

    public IntKey(int kind, int corner) {
        super(kind);
        cornerId = corner;
        hash = hash * 31 + corner;
    }

    @Override
    public boolean equals(Object t) {
        if (this == t) {
            return true;
        }
        if (t == null) {
            return false;
        }
        if (getClass() != t.getClass()) {
            return false;
        }
        IntKey other = (IntKey) t;
        if (cornerId != other.cornerId) {
            return false;
        }
        if (kind != other.kind) {
            return false;
        }
        return true;
    }
}
