/*
 * Runs one RollingHashMatcher per pattern over the same text and reports the smallest non-negative
 * result, or -1 when no matcher hits.
 */
package app.search3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CompositeMatcher implements Matcher {

    public final List<Matcher> matchers;
    public final boolean stopAtFirst;

    public CompositeMatcher(Collection<String> patterns) {
        List<Matcher> matchers = new ArrayList<Matcher>(patterns.size());
        for (String pattern : patterns) {
            matchers.add(new RollingHashMatcher(pattern));
        }

        this.matchers = new ArrayList<Matcher>(matchers);
        this.stopAtFirst = false;
    }

    /**
     * The only constructor sets stopAtFirst to false, so every matcher is tried unless one returns
     * 0, which cannot be beaten. For example, results -1, 5 and 2 give 2, and an empty pattern
     * collection gives -1.
     */
    public int indexOf(String text) {
        int minOccurrence = Integer.MAX_VALUE;
        for (Matcher matcher : matchers) {
            int occurrence = matcher.indexOf(text);
            if (occurrence == 0) {
                return 0;
            } else if (occurrence > 0) {
                if (stopAtFirst) {
                    return occurrence;
                }
                minOccurrence = Math.min(minOccurrence, occurrence);
            }
        }

        return minOccurrence == Integer.MAX_VALUE ? -1 : minOccurrence;
    }
}
