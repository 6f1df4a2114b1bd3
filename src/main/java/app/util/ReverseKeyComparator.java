/*
 * Orders TripLeg objects by descending timestamp; arguments of any other type cause
 * ClassCastException.
 */
package app.util;

import app.model2.TripLeg;

import java.util.Comparator;

public final class ReverseKeyComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return ((TripLeg) o2).getTimestamp().compareTo(((TripLeg) o1).getTimestamp());
    }
}
