/*
 * Filters, ranks and converts objects. Each is scored against a Matcher and dropped when the score
 * is negative. The rest are sorted by ascending score, with the subclass's compare breaking ties,
 * and each is mapped to the output type in that order.
 */
package app.util;

import app.search3.Matcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class SortedMapper<T, U> implements Comparator<T> {
    public abstract int score(Matcher matcher, T object);

    public abstract U map(T object);

    public List<U> mapSorted(Iterable<T> objects, Matcher matcher) {
        List<ScoredItem> items = new ArrayList<>();

        for (T object : objects) {
            int score = score(matcher, object);
            if (score >= 0)
                items.add(new ScoredItem(object, score));
        }

        // Collections.sort is stable, so items equal on both score and compare keep their input
        // order.
        Collections.sort(items);

        List<U> result = new ArrayList<>(items.size());
        for (ScoredItem item : items) {
            result.add(map(item.item));
        }
        return result;
    }

    /**
     * Inner rather than static so compareTo can call the enclosing mapper's compare.
     */
    public class ScoredItem implements Comparable {
        public final T item;
        public final int score;

        public ScoredItem(T item, int score) {
            this.item = item;
            this.score = score;
        }

        @Override
        public int compareTo(Object o) {
            ScoredItem i = (ScoredItem) o;
            // Both scores are at least 0, because mapSorted drops negative ones, so this
            // subtraction cannot overflow.
            int delta = score - i.score;

            if (delta == 0)
                delta = compare(this.item, i.item);

            return delta;
        }
    }
}
