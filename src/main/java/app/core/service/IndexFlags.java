/*
 * Marks integer indexes as set by storing true for each one in a sparse boolean map.
 */
package app.core.service;

import android.util.SparseBooleanArray;

public class IndexFlags {
    public final SparseBooleanArray flags = new SparseBooleanArray();

    public void mark(int index) {
        flags.put(index, true);
    }
}
