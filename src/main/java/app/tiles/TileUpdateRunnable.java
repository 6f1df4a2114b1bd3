/*
 * Adapts a TilesInNeighborhood to Runnable so its scheduler can call runUpdate, and through it
 * updateNeighborhood, on each tick.
 */
package app.tiles;

public final class TileUpdateRunnable implements Runnable {
    @Override
    public final void run() {
        TilesInNeighborhood.runUpdate(owner);
    }
    public final TilesInNeighborhood owner;

    public TileUpdateRunnable(final TilesInNeighborhood owner) {
        this.owner = owner;
    }
}
