/*
 * Holds a TilePriority in an atomic reference that threads can read and replace.
 */
package app.tiles;

import java.util.concurrent.atomic.AtomicReference;

public class TileReferenceHolder implements TileListener {
    public final AtomicReference<TilePriority> tileReference = new AtomicReference<>();
}
