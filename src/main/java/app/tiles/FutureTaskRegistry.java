package app.tiles;

import app.core.tiles.api.FutureFactory;
import app.core.tiles.api.TaskFuture;
import app.core.tiles.api.TileRequestManager;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

public class FutureTaskRegistry implements FutureFactory {
    public final Map<Callable, TaskFuture<Void>> tasksToFutures = new ConcurrentHashMap<>();

    /**
     * The callable unregisters its own future from the coordinator's tile registry when run. A
     * second run finds nothing and does nothing. The manager must be a TileRequestCoordinator, or
     * the cast throws at run time.
     */
    public TaskFuture<Void> createFuture(final TileRequestManager manager) {
        final Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() {
                // this is the anonymous callable, the same key createFuture stored.
                final TaskFuture<Void> future = tasksToFutures.get(this);
                if (future != null) {
                    //the job has completed, make sure that remove future from all optional maps
                    final TileRequestCoordinator coordinator = (TileRequestCoordinator) manager;
                    coordinator.lock.lock.lock();
                    try {
                        coordinator.futureTileRegistry.unregister(future);
                    } finally {
                        coordinator.lock.lock.unlock();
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
