/*
 * Exposes a SparseIntArray as a CountedIndexMap. Position i gives the i-th key as the source and
 * its value as the target, in ascending key order.
 */
package app.util;

import android.util.SparseIntArray;

public class SparseIntSource implements CountedIndexMap {
    public final SparseIntArray sparse;

    public SparseIntSource(SparseIntArray sparse) {
        this.sparse = sparse;
    }

    @Override
    public int getCount() {
        return this.sparse.size();
    }

    @Override
    public int toTargetIndex(int sourceIndex) {
        return this.sparse.valueAt(sourceIndex);
    }

    @Override
    public int toSourceIndex(int targetIndex) {
        return this.sparse.keyAt(targetIndex);
    }
}
