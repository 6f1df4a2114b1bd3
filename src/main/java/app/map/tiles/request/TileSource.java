/*
 * Supplies MapLevel iterators, with the order chosen by the reverse flag.
 */
package app.map.tiles.request;

import java.util.Iterator;

public interface TileSource {
    Iterator<MapLevel> iterator(boolean reverse);
}
