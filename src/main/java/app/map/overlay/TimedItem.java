package app.map.overlay;

import app.geo2.Coordinate;

public class TimedItem extends WeightedLabel {
    public final long time;

    public TimedItem(Coordinate $sample, int $point, String $label, float $multiplier, long $time) {
        super($sample, $point, $label, $multiplier);
        time = $time;
    }

    /**
     * Two timed items order by time, earlier first. Against any other item, the parent order
     * applies.
     */
    @Override
    public int compareTo(LocatedItem $node) {
        if ($node instanceof TimedItem) {
            TimedItem $other = (TimedItem)$node;
            return Long.signum(time - $other.time);
        }
        return super.compareTo($node);
    }

}
