/*
 * Label that carries a timestamp; against another TimedItem it orders by time, earlier first, and
 * otherwise falls back to WeightedLabel's order.
 */
package app.map.overlay;

import app.geo2.Coordinate;

public class TimedItem extends WeightedLabel {
    public final long time;

    public TimedItem(Coordinate point, int fontIndex, String text, float importance, long timestamp) {
        super(point, fontIndex, text, importance);
        time = timestamp;
    }

    @Override
    public int compareTo(LocatedItem item) {
        if (item instanceof TimedItem) {
            TimedItem timedItem = (TimedItem)item;
            // signum reduces the difference to -1, 0 or 1: times 5 and 9 give -1.
            return Long.signum(time - timedItem.time);
        }
        return super.compareTo(item);
    }

}
