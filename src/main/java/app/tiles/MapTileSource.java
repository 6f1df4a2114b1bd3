package app.tiles;

import navi.ui.route.dialog.DismissListener;

/**
 * Adds no members; TileSetProvider casts its instance to TileJobManager.
 */
public interface MapTileSource extends DismissListener {
}
