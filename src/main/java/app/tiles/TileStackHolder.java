/*
 * Holds the current RenderMode in an atomic reference so threads can read and swap it without
 * locking.
 */
package app.tiles;

import app.render.RenderMode;
import app.tiles.radial.provider.ViewModeProvider;

import java.util.concurrent.atomic.AtomicReference;

public class TileStackHolder implements ViewModeProvider {
    public final AtomicReference<RenderMode> tileStackReference = new AtomicReference<>();
}
