/*
 * Orders ActivePoint entries by a fixed rank so that richer items come first.
 */
package app.map.di;

import app.map.draw.ActivePoint;
import app.map.overlay.MapItem;
import app.render.DrawableEntry;

import java.util.Comparator;

public final class DistanceComparator implements Comparator<ActivePoint> {
    /**
     * Ranks 10 when members are set, else 5 when a style is set, else 0. The cast requires each
     * point to be a DrawableEntry.
     */
    public final int distanceOf(ActivePoint item) {
        MapItem mi = ((DrawableEntry) item).item;
        if(mi.getMembers() != null) {
            return 10;
        }
        if(mi.getStyle() != null) {
            return 5;
        }
        return 0;
    }
    @Override
    public int compare(ActivePoint a, ActivePoint b) {
        // b minus a sorts in descending order. For example, members (10) against style only (5)
        // gives -5, so the item with members goes first. Ranks stay within 0..10, so the
        // subtraction cannot overflow.
        return  distanceOf(b) - distanceOf(a);
    }
}
