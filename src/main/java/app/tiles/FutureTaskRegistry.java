package app.tiles;

import app.tiles.provider.FutureFactory;
import app.tiles.provider.ListenableTask;
import app.tiles.provider.TileSourceHandler;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

public class FutureTaskRegistry implements FutureFactory {
    public final Map<Callable, ListenableTask<Void>> tasksToFutures = new ConcurrentHashMap<>();

    /**
     * The callable unregisters its own future from the coordinator's tile registry when run. A
     * second run finds nothing and does nothing. The manager must be a TileJobManager, or
     * the cast throws at run time.
     */
    public ListenableTask<Void> createFuture(final TileSourceHandler manager) {
        final Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() {
                // this is the anonymous callable, the same key createFuture stored.
                final ListenableTask<Void> future = tasksToFutures.get(this);
                if (future != null) {
                    //the job has completed, make sure that remove future from all optional maps
                    final TileJobManager coordinator = (TileJobManager) manager;
                    coordinator.queueLock.lock.lock();
                    try {
                        coordinator.tileQueue.unregister(future);
                    } finally {
                        coordinator.queueLock.lock.unlock();
                    }
                    tasksToFutures.remove(this);
                }
                return null;
            }
        };
        final TileFuture<Void> future = new TileFuture<>(callable);
        tasksToFutures.put(callable, future);
        return future;
    }
}
