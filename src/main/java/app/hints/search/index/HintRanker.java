package app.hints.search.index;

import app.hints.Hint;
import app.hints.HintData;
import app.search3.Matcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps the stored hints whose name the matcher finds, best match first. Hints that match
 * equally well keep their stored order.
 */
public class HintRanker {

    public List<Hint> rank(Iterable<HintData> hints, Matcher matcher) {
        final List<HintData> found = new ArrayList<HintData>();
        final List<Integer> scores = new ArrayList<Integer>();
        for (HintData hint : hints) {
            String name = hint.getName();
            if (name == null) {
                continue;
            }
            int score = matcher.indexOf(name);
            if (score >= 0) {
                found.add(hint);
                scores.add(score);
            }
        }

        List<Integer> order = new ArrayList<Integer>(found.size());
        for (int i = 0; i < found.size(); i++) {
            order.add(i);
        }
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return scores.get(a).compareTo(scores.get(b));
            }
        });

        List<Hint> ranked = new ArrayList<Hint>(found.size());
        for (Integer i : order) {
            ranked.add(found.get(i));
        }
        return ranked;
    }
}
