package app.tiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.map.panel.SelectionState;
import app.tiles.provider.ListenableTask;
import app.util.SingleThreadExecutorFactory;
import g.a.tf.model.binary.TileIdentifier;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TileJobManagerTest {

    private static TileJobManager manager() {
        TileReferenceHolder holder = new TileReferenceHolder();
        SingleThreadExecutorFactory executors = new SingleThreadExecutorFactory();
        TileDownloader downloader = new TileDownloader(null, null, null, holder, executors);
        return new TileJobManager(null, downloader, holder, new SelectionState(null), executors, null);
    }

    private static LinkedHashSet<TileIdentifierAndVariant> tiles() {
        return new LinkedHashSet<>(Arrays.asList(
                new TileIdentifierAndVariant(new TileIdentifier(0, (byte) 8), false),
                new TileIdentifierAndVariant(new TileIdentifier(0x100, (byte) 8), false)));
    }

    private static void drain(TileJobManager manager) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        manager.callbackExecutor.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void aCompletedRequestLeavesTheQueueAndACancelledOneReleasesItsTiles() throws Exception {
        TileJobManager manager = manager();

        ListenableTask<Void> done = manager.enqueueTiles(tiles());
        assertEquals(2, manager.tileQueue.getTiles(done).size());
        manager.executeTask(done);
        drain(manager);
        assertTrue(done.isDone());
        assertNull(manager.tileQueue.getTiles(done));

        LinkedHashSet<TileIdentifierAndVariant> tiles = tiles();
        ListenableTask<Void> cancelled = manager.enqueueTiles(tiles);
        manager.updatePriorities(tiles, TilePriority.HIGH);
        assertEquals(2, manager.tileJobs.size());
        cancelled.cancel(true);
        drain(manager);
        drain(manager);
        assertTrue(manager.tileJobs.isEmpty());
        assertNull(manager.tileQueue.getTiles(cancelled));
    }
}
