/*
 * Per-error record for NetworkMonitor: an occurrence count starting at 1, the last occurrence time
 * in milliseconds, and whether the error was reported. toString leaves out reported.
 */
package app.network;

public class ErrorEntry {

    public int count;
    public long lastOccurrenceTime;
    public boolean reported;

    public ErrorEntry(long lastOccurrenceTime) {
        this.lastOccurrenceTime = lastOccurrenceTime;
        this.count = 1;
    }

    @Override
    public String toString() {
        return new StringBuilder("Count: ")
                .append(count).append(", ")
                .append("lastOccurrenceTime: ").append(lastOccurrenceTime)
                .toString();
    }
}
