package app.render;

import android.util.Pair;

import app.ui.balloon.contract.Renderable;

import java.util.Comparator;
import java.util.Map;

/** Orders candidates by their number of usable corners, fewest first */
public class OcclusionIndex implements Comparator<Pair<Renderable, Map<Corner, VisibilityInfo>>> {

    @Override
    public int compare(Pair<Renderable, Map<Corner, VisibilityInfo>> lhs, Pair<Renderable, Map<Corner, VisibilityInfo>> rhs) {
        return Integer.compare(countFree(lhs.second), countFree(rhs.second));
    }

    // A corner is usable when it is inside the view, not occluded and clear of the main route.
    public static int countFree(Map<Corner, VisibilityInfo> corners) {
        int free = 0;
        for (VisibilityInfo info : corners.values()) {
            if (!info.occluded && !info.outsideViewport && !info.occludingMainRoute) {
                free++;
            }
        }
        return free;
    }
}
