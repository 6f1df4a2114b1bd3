/*
 * Groups requested tiles by zoom level in two working maps: setTiles fills one using each tile's
 * own level, and setFirstZoomTiles fills the other under a single level. After each change, a
 * merged copy is published through the snapshot reference. The merge copies the current map and
 * overlays the pending one, so pending tiles win where both have the same zoom. Both setters hold
 * snapshotLock, and this class never modifies a map after publishing it.
 */
package app.map.tiles.request;

import g.a.tf.model.binary.TileIdentifier;
import app.tiles.TileIdentifierAndVariant;
import app.map.tiles.request.sets.TileSetFlag;
import app.util.ViewUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class ZoomTileIndex implements TileSetFlag {
    public final LinkedHashMap<Byte, LinkedHashSet<TileIdentifierAndVariant>> tilesByZoomCurrent = new LinkedHashMap<Byte, LinkedHashSet<TileIdentifierAndVariant>>();
    public final LinkedHashMap<Byte, LinkedHashSet<TileIdentifierAndVariant>> tilesByZoomPending = new LinkedHashMap<Byte, LinkedHashSet<TileIdentifierAndVariant>>();
    /**
     * Starts as an empty map, so reads before any setter runs see no tiles.
     */
    public final AtomicReference<LinkedHashMap<Byte, LinkedHashSet<TileIdentifierAndVariant>>> snapshot = new AtomicReference<LinkedHashMap<Byte, LinkedHashSet<TileIdentifierAndVariant>>>(new LinkedHashMap<Byte, LinkedHashSet<TileIdentifierAndVariant>>());

    public final Object snapshotLock = new Object();

    public ZoomTileIndex() {
    }

    @Override
    public void setTiles(LinkedHashSet<TileIdentifierAndVariant> tiles) {
        synchronized (snapshotLock) {
            tilesByZoomPending.clear();
            for (TileIdentifierAndVariant tile : tiles) {
                TileIdentifier tileIdentifier = tile.tileIdentifier;
                byte zoom = tileIdentifier.level;
                LinkedHashSet<TileIdentifierAndVariant> tileIdentifierAndVariants = tilesByZoomPending.get(zoom);
                if (tileIdentifierAndVariants != null) {
                    tileIdentifierAndVariants.add(tile);
                } else {
                    tilesByZoomPending.put(zoom, ViewUtils.newLinkedSet(tile));
                }
            }
            LinkedHashMap<Byte, LinkedHashSet<TileIdentifierAndVariant>> snap1 = copyIndex(tilesByZoomPending);
            LinkedHashMap<Byte, LinkedHashSet<TileIdentifierAndVariant>> snap2 = copyIndex(tilesByZoomCurrent);
            // Example: current {12: a, b} and pending {12: c, 13: d} publish {12: c, 13: d}; zoom
            // 12 keeps its place because putAll on an existing LinkedHashMap key does not move it.
            snap2.putAll(snap1);
            snapshot.set(snap2);
        }
    }

    @Override
    public void setFirstZoomTiles(LinkedHashSet<TileIdentifierAndVariant> tiles) {
        synchronized (snapshotLock) {
            tilesByZoomCurrent.clear();
            if (!tiles.isEmpty()) {
                // Every tile is stored under the first tile's level without checking the others'
                // levels; an empty set just leaves the current map empty.
                byte firstZoom = kotlin.collections.CollectionsKt.first(tiles).tileIdentifier.level;
                LinkedHashSet<TileIdentifierAndVariant> tilesCurrent = new LinkedHashSet<TileIdentifierAndVariant>(tiles);
                tilesByZoomCurrent.put(firstZoom, tilesCurrent);
            }
            LinkedHashMap<Byte, LinkedHashSet<TileIdentifierAndVariant>> snap1 = copyIndex(tilesByZoomPending);
            LinkedHashMap<Byte, LinkedHashSet<TileIdentifierAndVariant>> snap2 = copyIndex(tilesByZoomCurrent);
            snap2.putAll(snap1);
            snapshot.set(snap2);
        }
    }

    /**
     * Copies each set as well as the map, so later edits to the working maps never reach a
     * published snapshot.
     */
    public final LinkedHashMap<Byte, LinkedHashSet<TileIdentifierAndVariant>>
    copyIndex(LinkedHashMap<Byte, LinkedHashSet<TileIdentifierAndVariant>> zoomedTiles) {
        LinkedHashMap<Byte, LinkedHashSet<TileIdentifierAndVariant>> copy =
                new LinkedHashMap<Byte, LinkedHashSet<TileIdentifierAndVariant>>();
        Iterator<Map.Entry<Byte, LinkedHashSet<TileIdentifierAndVariant>>> iterator =
                zoomedTiles.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Byte, LinkedHashSet<TileIdentifierAndVariant>> next = iterator.next();
            Byte key = next.getKey();
            LinkedHashSet<TileIdentifierAndVariant> value = next.getValue();
            copy.put(key, new LinkedHashSet<TileIdentifierAndVariant>(value));
        }
        return copy;
    }
}
