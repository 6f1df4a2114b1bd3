/*
 * Holds a progress value in an atomic reference, starting at zero, so threads can read and write
 * it.
 */
package app.map.tiles.request;

import app.map.tiles.request.sets.TileSetMarker;

import java.util.concurrent.atomic.AtomicReference;

public final class ProgressHolder implements TileSetMarker {
    public AtomicReference<Integer> progress = new AtomicReference<>(0);
}
