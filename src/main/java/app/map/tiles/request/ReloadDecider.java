/*
 * Decides whether the tile regions for a view need reloading. It compares the requested tile set,
 * level and visibility with the values held in lastTime, lastLevel, wasFull and lastTiles. None of
 * these fields is written in this class, so the decision depends on whoever updates them.
 */
package app.map.tiles.request;

import com.google.common.base.Preconditions;
import android.os.SystemClock;

import app.injection.ElapsedClock;
import app.injection.TimeSynchronizerBase;
import g.a.tf.model.binary.MapRegion;
import g.a.tf.model.binary.TileData;
import app.tiles.TileIdentifierAndVariant;
import app.map.tiles.request.sets.TileSetKey;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Set;

public class ReloadDecider implements TileSetKey {
    public final TimeSynchronizerBase clock;
    public long lastTime;
    public byte lastLevel;
    public boolean wasFull;
    public Set<TileIdentifierAndVariant> lastTiles;

    public ReloadDecider(TimeSynchronizerBase clock) {
        this.clock = clock;
    }

    /**
     * Within 100 ms of lastTime, measured on SystemClock.elapsedRealtime, it always returns false.
     * After that it reloads when the level changed, when the previous view was full and the tile
     * count equals the region count, or when the tile set differs from lastTiles. It also reloads
     * when any region's validUntil has passed. Failing all of those, it reloads only if allVisible
     * differs from wasFull.
     */
    public boolean shouldReload(Set<TileIdentifierAndVariant> tiles, final Collection<MapRegion> regions, byte level, boolean allVisible) {
        if (SystemClock.elapsedRealtime() - lastTime > 100) {
            if (lastLevel != level
                    || wasFull && tiles.size() == regions.size()
                    || diff(tiles)) {
                return true;
            } else {
                for (MapRegion region : regions) {
                    TileData tileData = region;
                    // A positive elapsedSince means validUntil already lies in the past by the
                    // clock, so that region's data is stale.
                    if (((ElapsedClock) clock).elapsedSince(tileData.validUntil) > 0) {
                        return true;
                    }
                }
                return wasFull != allVisible;
            }
        } else return false;
    }

    // true when there is no previous tile set or the sets differ in either direction
    private boolean diff(Set<TileIdentifierAndVariant> tiles) {
        Set<TileIdentifierAndVariant> lastTiles = this.lastTiles;
        if (lastTiles == null) {
            return true;
        }
        Preconditions.checkNotNull(tiles, "set1");
        Preconditions.checkNotNull(lastTiles, "set2");
        Preconditions.checkNotNull(tiles, "set1");
        Preconditions.checkNotNull(lastTiles, "set2");
        Sets.SetView<TileIdentifierAndVariant> difference = Sets.difference(lastTiles, tiles);
        Sets.SetView<TileIdentifierAndVariant> union = Sets.union(tiles, lastTiles);
        Preconditions.checkNotNull(tiles, "set1");
        Preconditions.checkNotNull(lastTiles, "set2");
        Predicate inLastTiles = Predicates.in(lastTiles);
        // Union minus intersection is the symmetric difference. With last {A,B} and now {B,C} it
        // leaves {A,C}, which is non-empty, so the result is true; equal sets leave nothing.
        return !Sets.difference(union, Sets.intersection(tiles, lastTiles)).isEmpty();
    }
}
