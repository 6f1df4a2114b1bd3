/*
 * Defines the fixed map zoom levels, each with a level code, pixels per tile, a ratio and a scale
 * range, and picks the level for a given scale. The static list is sorted by descending level code
 * and made unmodifiable. Two sublist views drop its first one or two entries. forScale scans the
 * chosen list for the range that contains the scale.
 */
package app.map.tiles.request;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MapLevel implements Comparable {
    public static final List<MapLevel> LEVELS;

    static {
        // The ranges are contiguous: each max equals the next min, so every scale from 0 up to
        // 5100 falls in exactly one level.
        List<MapLevel> list = Arrays.asList(
                new MapLevel((byte) 16, 5, 0.5f, new MapLevel.Range(0.0, 1.017)),
                new MapLevel((byte) 14, 7, 1.5f, new MapLevel.Range(1.017, 4.07)),
                new MapLevel((byte) 12, 9, 4.5f, new MapLevel.Range(4.07, 16.25)),
                new MapLevel((byte) 10, 11, 13.5f, new MapLevel.Range(16.25, 65.0)),
                new MapLevel((byte) 8, 13, 40.5f, new MapLevel.Range(65.0, 450.0)),
                new MapLevel((byte) 6, 15, 121.5f, new MapLevel.Range(450.0, 1041.0)),
                new MapLevel((byte) 4, 17, 364.5f, new MapLevel.Range(1041.0, 5100.0))
        );
        // compareTo orders by descending code, giving 16, 14, 12, 10, 8, 6, 4. The sublists below
        // and TileCache's starting level depend on this order.
        Collections.sort(list);
        LEVELS = Collections.unmodifiableList(list);
    }

    /**
     * These are views over LEVELS. LEVELS_WITHOUT_FIRST omits level 16, and
     * LEVELS_WITHOUT_TWO_FIRST omits 16 and 14. They come after the static block, so LEVELS is
     * already assigned when they are initialized.
     */
    public static final List<MapLevel> LEVELS_WITHOUT_FIRST = LEVELS.subList(1, LEVELS.size());

    public static final List<MapLevel> LEVELS_WITHOUT_TWO_FIRST = LEVELS.subList(2, LEVELS.size());
    public final float ratio;
    public final byte level;
    public final int pixelsPerTile;
    public final Range range;

    public MapLevel(byte level, int pixelsPerTile, float ratio, Range range) {
        this.level = level;
        this.pixelsPerTile = pixelsPerTile;
        this.ratio = ratio;
        this.range = range;
    }

    public static MapLevel forLevel(byte level) {
        for (MapLevel mapLevel : LEVELS) {
            if (level == mapLevel.level) return mapLevel;
        }
        // Any code outside the seven listed, such as 15, throws.
        throw new IllegalArgumentException();
    }

    // higher level codes sort first
    @Override
    public int compareTo(Object o) {
        return Byte.compare(((MapLevel) o).level, level);
    }

    @Override
    public String toString() {
        return "MapLevel: l=" + level + " p=" + pixelsPerTile + " r=" + ratio;
    }

    public static List<MapLevel> levels(boolean withoutFirstLevel) {
        if (withoutFirstLevel) {
            return LEVELS_WITHOUT_FIRST;
        } else {
            return LEVELS;
        }
    }

    /**
     * Example: scale 5.0 lies in [4.07, 16.25) and returns level 12. Scale 0.5 with
     * withoutFirstLevel skips level 16 and returns null. Any scale at or above 5100, or below 0,
     * also returns null.
     */
    public static MapLevel forScale(float scale, boolean withoutFirstLevel) {
        List<MapLevel> levels = levels(withoutFirstLevel);
        for (MapLevel level : levels) {
            if (level.range.min <= scale && scale < level.range.max) {
                return level;
            }
        }
        return null;
    }

    // scale range covered by a level, min inclusive, max exclusive
    public static class Range {
        public final double min, max;

        public Range(double min, double max) {
            this.min = min;
            this.max = max;
        }
    }
}
