/*
 * Computes the tile sets for the visible bounds at the current level. It hands them to the tile
 * acquisition organizer behind the clock field, together with fallback tiles from the previous
 * level. The current and previous level are kept across calls. Tile ids come from
 * TileIdentifier.tileCodes via tilesFor.
 */
package app.map.tiles.request;

import g.a.tf.model.Bounds;
import g.a.tf.model.binary.TileIdentifier;
import app.tiles.MapTileSource;
import app.tiles.TileIdentifierAndVariant;
import app.tiles.TileLock;
import app.tiles.radial.provider.TilesInViewSelector;
import app.map.tiles.request.sets.TileSetKey;
import app.ui.balloon.contract.Notifier;

import java.util.LinkedHashSet;

public class TileCache implements TilesInViewSelector {
    public final TileSetKey tileSetKey;
    public final MapTileSource settings;
    public volatile byte currentLevel;
    public volatile byte previousLevel;
    public boolean tilesChanged;
    public final TileLock log = new TileLock(TileCache.class.getName());
    /**
     * setViewTiles casts this to TileAcquisitionOrganizer, so it must be one.
     */
    public Notifier clock;

    public TileCache(MapTileSource settings, TileSetKey tileSetKey, Notifier clock) {
        this.clock = clock;
        this.tileSetKey = tileSetKey;
        this.settings = settings;
        // levels(false).get(0) is level 16, the first entry after MapLevel's descending sort, so
        // both levels start at 16.
        currentLevel = MapLevel.levels(false).get(0).level;
        previousLevel = currentLevel;
    }

    /**
     * The frame's view: its tiles at the shown level are wanted; when the level shown before was
     * coarser, its tiles stand in until they come. Returns the wanted ones.
     */
    public LinkedHashSet<TileIdentifierAndVariant> setViewTiles(Bounds bounds, byte level, boolean simple) {
        // previousLevel changes only on a level switch. After 12 → 14, the level-12 fallback is
        // still requested on later frames at 14 until the level changes again.
        if (level != currentLevel) {
            previousLevel = currentLevel;
            currentLevel = level;
        }
        LinkedHashSet<TileIdentifierAndVariant> desired = tilesFor(bounds, level, simple);
        // A fallback is built only when the previous code is lower. 12 → 14 adds the level-12
        // tiles; 14 → 12 passes an empty set.
        LinkedHashSet<TileIdentifierAndVariant> fallback = previousLevel < level
                ? tilesFor(bounds, previousLevel, simple) : new LinkedHashSet<TileIdentifierAndVariant>();
        ((app.render.TileAcquisitionOrganizer) clock).setViewTileIds(fallback, desired);
        return desired;
    }

    public static LinkedHashSet<TileIdentifierAndVariant> tilesFor(Bounds b, byte level, boolean simple) {
        // Insertion order follows tileCodes, and repeated codes collapse to one entry.
        final LinkedHashSet<TileIdentifierAndVariant> tiles = new LinkedHashSet<TileIdentifierAndVariant>();
        // tile codes covering the bounds at the given level
        for (int tile : TileIdentifier.tileCodes(b, level)) {
            tiles.add(new TileIdentifierAndVariant(new TileIdentifier(tile, level), simple));
        }
        return tiles;
    }
}
