/*
 * Set of ints kept as an ascending, duplicate-free array so lookups can use binary search. Each
 * add or remove replaces values with a new array one slot longer or shorter, and toArray and the
 * copy constructor hand out copies. Because values is public, code that writes to it directly must
 * keep it ascending and free of repeats, or indexOf, contains, add and remove give wrong answers.
 */
package app.util;

public class IntArraySet {
    public int[] values;

    public IntArraySet() {
        values = new int[0];
    }

    public IntArraySet(IntArraySet source) {
        int size = source.values.length;
        values = new int[size];
        System.arraycopy(source.values, 0, values, 0, size);
    }

    /**
     * Copies the input, orders it with GeoMath.sortInts, then drops adjacent repeats: {5, 2, 5}
     * becomes {2, 5}. The first pass only counts repeats, so an input without any keeps the sorted
     * copy with no second allocation.
     */
    public IntArraySet(int[] e) {
        int size = e.length;
        values = new int[size];
        System.arraycopy(e, 0, values, 0, size);

        if (values.length > 0)
            GeoMath.sortInts(values, 0, values.length - 1);

        int skipCount = 0;
        for (int i = 1; i < size; ++i)
            if (values[i] == values[i - 1])
                ++skipCount;

        if (skipCount > 0) {
            int[] uniq = new int[size - skipCount];
            // skipCount is positive only when there are at least two elements, so uniq has a slot
            // 0 here.
            uniq[0] = values[0];
            int v = 1;
            for (int i = 1; i < size; ++i) {
                if (values[i] != values[i - 1])
                    uniq[v++] = values[i];
            }
            values = uniq;
        }
    }

    public boolean contains(int e) {
        return indexOf(e) != -1;
    }

    /**
     * Binary search that returns the position of e, or -1 when it is absent; it depends on values
     * being ascending.
     */
    public final int indexOf(int e) {
        int mid, high = values.length - 1, low = 0;
        while (low <= high) {
            mid = (low + high) / 2;
            if (e == values[mid])
                return mid;

            if (values[mid] < e)
                low = mid + 1;
            else
                high = mid - 1;
        }
        return -1;
    }

    /**
     * Returns true when e was already present and nothing changed, and false when it was inserted,
     * the reverse of Collection.add.
     */
    public boolean add(int e) {
        if (contains(e))
            return true;

        final int size = values.length;
        // The search leaves pos at the first index whose value exceeds e: adding 6 to {2, 5, 9}
        // finds pos 2 and gives {2, 5, 6, 9}.
        int mid, high = size - 1, low = 0, pos = 0;
        while (low <= high) {
            mid = (low + high) / 2;
            if (values[mid] < e) {
                low = mid + 1;
                pos = low;
            } else {
                high = mid - 1;
            }
        }
        int[] tmp = new int[size + 1];
        System.arraycopy(values, 0, tmp, 0, pos);
        tmp[pos] = e;
        System.arraycopy(values, pos, tmp, pos + 1, size - pos);
        values = tmp;
        return false;
    }

    /**
     * Returns false and leaves values untouched when val is absent; otherwise copies the elements
     * on both sides of it into an array one shorter.
     */
    public boolean remove(int val) {
        int pos = indexOf(val);
        if (pos == -1)
            return false;

        int[] tmp = new int[values.length - 1];
        System.arraycopy(values, 0, tmp, 0, pos);
        System.arraycopy(values, pos + 1, tmp, pos, tmp.length - pos);
        values = tmp;
        return true;
    }

    public void clear() {
        values = new int[0];
    }

    public int[] toArray() {
        int[] tmp = new int[values.length];
        System.arraycopy(values, 0, tmp, 0, tmp.length);
        return tmp;
    }
}
