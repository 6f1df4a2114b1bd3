/*
 * Counts repeats of identical network error reports and probes connectivity when one repeats
 * quickly, logging it to the server as an anomaly if the probe succeeds. onError builds a text
 * report and keys it by its String hash, then recordError updates the count. A third occurrence
 * starts a ConnectivityReporter probe. On HTTP 200 the reporter passes the same text back to
 * onAnomaly, so its hash finds the same entry. setConnectivityManager must come first, because
 * while the manager is null onError neither counts nor probes.
 */
package app.network;

import android.net.ConnectivityManager;
import android.util.Log;
import android.util.SparseArray;

import app.logs.client.ClientEventLogger;
import app.logs.client.LogCategory2;

public class NetworkMonitor implements NetworkListener {

    public static final NetworkListener INSTANCE = new NetworkMonitor();

    public final SparseArray<ErrorEntry> errorCounts = new SparseArray<>();
    private static final long EVENT_TIME_BUFFER = 61000;

    public ConnectivityManager connectivityManager;

    // Set-up method

    @Override
    public void setConnectivityManager(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public synchronized void onError(Exception exception, String extraData) {
        if (connectivityManager == null) return;
        StringBuilder messageToSubmitBuilder = new StringBuilder();
        messageToSubmitBuilder.append("-- Exception --\n\n")
                .append("Message:\n").append(exception.getMessage()).append("\n\n")
                .append("Stacktrace:\n").append(Log.getStackTraceString(exception)).append("\n\n")
                .append("-- Additional information --\n")
                .append(extraData);

        String messageToSubmit = messageToSubmitBuilder.toString();
        // Reports with equal hashCode values share one entry and one count.
        int hash = messageToSubmitBuilder.toString().hashCode();
        recordError(hash);

        ErrorEntry entry = errorCounts.get(hash);
        // The check is for exactly 3, so later errors in the same burst start no further probe. An
        // entry already marked reported by onAnomaly is also skipped.
        if (entry.count == 3 && !entry.reported) {
            new ConnectivityReporter(this, connectivityManager, messageToSubmit).task.execute();
        }
    }

    @Override
    public synchronized void onAnomaly(String extraData) {
        // Runs on the probe's worker thread; synchronized keeps it from interleaving with onError
        // on errorCounts.
        ErrorEntry entry = errorCounts.get(extraData.hashCode());
        entry.reported = true;

        StringBuilder messageToSubmitBuilder = new StringBuilder();
        messageToSubmitBuilder.append("--- Network connection anomaly occurred ---\n\n")
                .append(extraData);

        ClientEventLogger.getInstance().logToServer(LogCategory2.NETWORK_ANOMALY, "network_anomaly", messageToSubmitBuilder.toString());
    }

    public final void recordError(int hash) {
        long currentTime = System.currentTimeMillis();
        if (errorCounts.indexOfKey(hash) < 0) {
            errorCounts.put(hash, new ErrorEntry(System.currentTimeMillis()));
        } else {
            ErrorEntry entry = errorCounts.get(hash);
            // Each gap is measured from the previous occurrence, not the first. Errors at 0, 50
            // and 100 seconds reach count 3, while a gap of 62 seconds restarts the count at 1.
            if (currentTime - entry.lastOccurrenceTime <= EVENT_TIME_BUFFER) {
                entry.count += 1;
                entry.lastOccurrenceTime = currentTime;
            } else {
                entry.lastOccurrenceTime = currentTime;
                entry.count = 1;
            }
        }
    }
}
