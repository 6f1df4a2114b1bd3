package app.collections;

import java.util.Arrays;

/**
 * A growable list of ints.
 */
public final class IntList {

    private int[] values;
    private int size;

    public IntList(int capacity) {
        this.values = new int[capacity];
    }

    public void add(int value) {
        if (size == values.length) {
            values = Arrays.copyOf(values, Math.max(4, size * 2));
        }
        values[size++] = value;
    }

    public int[] toArray() {
        return Arrays.copyOf(values, size);
    }

}
