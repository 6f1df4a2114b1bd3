package app.render;

import android.util.Pair;

import java.util.Comparator;

/** Orders pairs by the first position coordinate of their first element */
public class LeftEdgeComparator implements Comparator<Pair<HazeInstance, ?>> {

    @Override
    public int compare(Pair<HazeInstance, ?> lhs, Pair<HazeInstance, ?> rhs) {
        // Sorts in ascending order of position[0].
        return Double.compare(lhs.first.routeInfo.colors[0], rhs.first.routeInfo.colors[0]);
    }
}
