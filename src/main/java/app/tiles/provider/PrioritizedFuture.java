package app.tiles.provider;

/**
 * The future that delivers one tile, loaded from the disk cache or downloaded. Its priority is
 * read and changed through PriorityCallable.
 */
public interface PrioritizedFuture<V> extends ListenableTask<V> {
}
