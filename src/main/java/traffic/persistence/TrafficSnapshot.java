package traffic.persistence;

import app.core.roaming.protector.persistence.ByteCounter;

/**
 * One reading of the cumulative counters: this app's uid, the mobile interfaces and all
 * interfaces.
 */
public class TrafficSnapshot {
    public final ByteCounter uid;
    public final ByteCounter mobile;
    public final ByteCounter total;

    public TrafficSnapshot(ByteCounter uid, ByteCounter mobile, ByteCounter total) {
        this.uid = uid;
        this.mobile = mobile;
        this.total = total;
    }
}
