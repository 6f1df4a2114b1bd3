/*
 * Base key that caches its hash in a mutable field, which subclass constructors extend after
 * calling super.
 */
package app.ui.balloon.shape;

public abstract class HashKey {

    public final int kind;
    public int hash;

    public HashKey(int kind) {
        this.kind = kind;
        hash = 31 + kind;
    }

    @Override
    public final int hashCode() {
        return hash;
    }
}
