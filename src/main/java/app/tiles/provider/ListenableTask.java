package app.tiles.provider;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A future that is run by an executor and tells its listeners when it is done. The tile job
 * manager hands these out for tile requests and registers them with the tiles they wait for.
 */
public interface ListenableTask<V> extends ListenableFuture<V>, Runnable {
}
