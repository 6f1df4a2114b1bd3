/*
 * Orders elements, which must be non-null Strings, by passing their lower-cased forms to
 * ViewUtils.compareValues, so "Apple" and "apple" reach the comparison as the same string.
 */
package app.dialogs;

import java.util.Comparator;

import app.util.ViewUtils;

public final class CaseInsensitiveComparator<T>
implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        String first = (String) t;
        String firstLower = first.toLowerCase();
        String second = (String) t2;
        String secondLower = second.toLowerCase();
        return ViewUtils.compareValues((Comparable) firstLower, (Comparable) secondLower);
    }
}
