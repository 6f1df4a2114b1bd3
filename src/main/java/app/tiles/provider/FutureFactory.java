package app.tiles.provider;

/**
 * Creates the task that a tile request returns.
 */
public interface FutureFactory {

    ListenableTask<Void> createFuture(TileSourceHandler manager);
}
