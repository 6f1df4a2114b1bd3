package app.util;

/**
 * A range of route point indices, from start to end. SegmentIndex uses it as a map key, so equal
 * bounds mean equal ranges.
 */
public final class IntRange {
    public final int start;
    public final int end;

    public IntRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IntRange)) {
            return false;
        }
        IntRange other = (IntRange) o;
        return start == other.start && end == other.end;
    }

    @Override
    public int hashCode() {
        return 31 * start + end;
    }

    @Override
    public String toString() {
        return "[" + start + ", " + end + "]";
    }
}
