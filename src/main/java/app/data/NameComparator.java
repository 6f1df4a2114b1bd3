/*
 * Orders and scores favorite locations for search. compare sorts by display label with a collator,
 * then by waypoint description. score ranks a favorite by the first non-negative index
 * matcher.indexOf returns across its texts.
 */
package app.data;

import app.model2.FavoriteLocation;
import app.model2.Waypoint;
import app.search3.Matcher;
import app.util.FormatUtils;
import app.util.SortedMapper;

import java.text.Collator;

public class NameComparator extends SortedMapper {

    public final Collator collator = Collator.getInstance();

    public NameComparator() {
        // TERTIARY strength makes case and accent differences count, so "park" and "Park" do not
        // compare equal.
        collator.setStrength(Collator.TERTIARY);
    }

    @Override
    public int score(Matcher matcher, Object o) {
        return rankOf(matcher, (FavoriteLocation) o);
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compare((FavoriteLocation) lhs, (FavoriteLocation) rhs);
    }

    @Override
    public Object map(Object x) {
        // Identity mapping; the cast only checks the type.
        return (FavoriteLocation) x;
    }

    public int compare(FavoriteLocation l, FavoriteLocation r) {
        int value = collator.compare(l.getDisplayLabel(), r.getDisplayLabel());
        if (value == 0) {
            value = collator.compare(
                    l.location.describe(),
                    r.location.describe());
        }
        return value;
    }

    /**
     * Tries the label, then the waypoint name, then its description, and returns the first
     * non-negative index. A negative result means none of the three matched. A null label is
     * searched as empty text.
     */
    public int rankOf(Matcher matcher, FavoriteLocation favorite) {
        int index = matcher.indexOf(FormatUtils.nullToEmpty(favorite.label));
        if (index >= 0) return index;
        Waypoint waypoint = favorite.location;
        index = matcher.indexOf(waypoint.getName());
        if (index >= 0) return index;
        return matcher.indexOf(waypoint.describe());
    }
}
