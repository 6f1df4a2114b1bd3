package app.render;

import android.util.Pair;

import app.ui.balloon.contract.Renderable;

import java.util.Comparator;
import java.util.Map;

/** Orders candidates by the score of their style, highest first, as ScoreComparator does */
public class SortKeyComparator implements Comparator<Pair<Renderable, Map<Corner, VisibilityInfo>>> {

    public final ScoreComparator scores = new ScoreComparator();

    @Override
    public int compare(Pair<Renderable, Map<Corner, VisibilityInfo>> lhs, Pair<Renderable, Map<Corner, VisibilityInfo>> rhs) {
        return scores.compare(lhs.first, rhs.first);
    }
}
