/*
 * Accumulates one network type's traffic from raw, increasing readings for two rx/tx pairs. update
 * takes a caller-owned session holding the previous raw readings, stores each difference in
 * lastDelta, adds it to total and replaces the session value. serialize and deserialize persist
 * only total, as four pipe-separated numbers.
 */
package g.a.sg.a.traffic;

import app.protector.ProtectorNotifications;

public class TrafficCounter {

    public static class Counters {
        public long rxPrimary;
        public long txPrimary;
        public long rxSecondary;
        public long txSecondary;

        public long totalRx() {
            return rxPrimary + rxSecondary;
        }

        public long totalTx() {
            return txPrimary + txSecondary;
        }

        public void copyFrom(Counters other) {
            this.rxPrimary = other.rxPrimary;
            this.txPrimary = other.txPrimary;
            this.rxSecondary = other.rxSecondary;
            this.txSecondary = other.txSecondary;
        }
    }

    public final NetworkType type;
    public volatile boolean dirty;
    /**
     * When set, the next update only re-baselines the session, recording zero deltas, and then
     * clears the flag.
     */
    public boolean reset;

    public final Counters lastDelta = new Counters();
    public final Counters total = new Counters();
    public final Counters sessionTotal = new Counters();

    public TrafficCounter(NetworkType type) {
        this.type = type;
    }

    /**
     * A reading of -1 leaves that field's session, delta and total untouched. Returns false if any
     * supplied reading is below its session value, and that difference is still recorded. For
     * example, session.rxPrimary 1000 and reading 1500 give delta 500, total.rxPrimary +500 and
     * session 1500.
     */
    public boolean update(Counters session, long rxPrimary, long txPrimary, long rxSecondary, final long txSecondary) {
        boolean success = true;

        if (rxPrimary != -1) {
            success &= (session.rxPrimary <= rxPrimary);
            this.lastDelta.rxPrimary = reset ? 0 : rxPrimary - session.rxPrimary;
            session.rxPrimary = rxPrimary;
            this.total.rxPrimary += this.lastDelta.rxPrimary;
        }

        if (txPrimary != -1) {
            success &= (session.txPrimary <= txPrimary);
            this.lastDelta.txPrimary = reset ? 0 : txPrimary - session.txPrimary;
            session.txPrimary = txPrimary;
            this.total.txPrimary += this.lastDelta.txPrimary;
        }

        if (rxSecondary != -1) {
            success &= (session.rxSecondary <= rxSecondary);
            this.lastDelta.rxSecondary = reset ? 0 : rxSecondary - session.rxSecondary;
            session.rxSecondary = rxSecondary;
            this.total.rxSecondary += this.lastDelta.rxSecondary;
        }

        if (txSecondary != -1) {
            success &= (session.txSecondary <= txSecondary);
            this.lastDelta.txSecondary = reset ? 0 : txSecondary - session.txSecondary;
            session.txSecondary = txSecondary;
            this.total.txSecondary += this.lastDelta.txSecondary;
        }

        reset = false;

        return success;
    }

    public String serialize() {
        return new StringBuilder("")
                .append(total.rxPrimary).append("|")
                .append(total.txPrimary).append("|")
                .append(total.rxSecondary).append("|")
                .append(total.txSecondary)
                .toString();
    }

    public long total() {
        return total.totalRx() + total.totalTx();
    }

    public String toString() {
        return "" + ProtectorNotifications.formatSize(total());
    }

    /**
     * Only positive deltas count, so an update with zero or negative differences reports no delta.
     */
    public boolean hasDelta() {
        return this.lastDelta.rxPrimary > 0 || this.lastDelta.txPrimary > 0 || this.lastDelta.rxSecondary > 0 || this.lastDelta.txSecondary > 0;
    }

    /**
     * Expects at least four tokens in serialize order. Fewer tokens throw
     * ArrayIndexOutOfBoundsException and a non-numeric token throws NumberFormatException, leaving
     * any earlier fields already overwritten.
     */
    public void deserialize(final String data) {
        final String[] tokens = ProtectorNotifications.splitTokens(data, "|");

        this.total.rxPrimary = Long.parseLong(tokens[0]);
        this.total.txPrimary = Long.parseLong(tokens[1]);
        this.total.rxSecondary = Long.parseLong(tokens[2]);
        this.total.txSecondary = Long.parseLong(tokens[3]);
    }
}
