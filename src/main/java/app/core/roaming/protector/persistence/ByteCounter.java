package app.core.roaming.protector.persistence;

/**
 * Bytes received and sent. TrafficMonitor keeps its running totals in these and TrafficPersistence
 * stores them.
 */
public class ByteCounter {
    public long inBytes;
    public long outBytes;

    public ByteCounter() {
    }

    public ByteCounter(long inBytes, long outBytes) {
        this.inBytes = inBytes;
        this.outBytes = outBytes;
    }

    public ByteCounter(ByteCounter other) {
        this(other.inBytes, other.outBytes);
    }

    public long getTotal() {
        return inBytes + outBytes;
    }
}
