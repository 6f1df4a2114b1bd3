/*
 * Base for details rows that keep their entries as pairs of typed values in insertion order,
 * together with their row type.
 */
package app.search.list;

import android.util.Pair;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public abstract class TypedPairList<T, V> implements DetailsRow<Pair<T, V>> {

    public final DetailsRowType type;
    public final List<Pair<T, V>> pairs;

    public TypedPairList(DetailsRowType type) {
        // A null type is rejected with an exception.
        if (type == null) {
            Intrinsics.checkParameterIsNotNull(type, "type");
            throw null;
        }
        this.type = type;
        this.pairs = new ArrayList();
    }

    public final void addPair(T left, V right) {
        pairs.add(new Pair(left, right));
    }

    /**
     * The number of entries, which is also the index the next added pair will get.
     */
    public int count() {
        return this.pairs.size();
    }
}
