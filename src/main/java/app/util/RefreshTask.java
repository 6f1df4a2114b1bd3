/*
 * Runs a storage analysis on whichever thread executes it; onDemandAnalysis submits it to a
 * background executor.
 */
package app.util;

public final class RefreshTask implements Runnable {
    public final StorageMonitoring storage;

    @Override
    public final void run() {
        this.storage.analyseStorage();
    }

    public RefreshTask(StorageMonitoring storage) {
        this.storage = storage;
    }
}
