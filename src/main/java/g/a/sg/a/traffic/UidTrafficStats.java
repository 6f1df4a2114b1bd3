/*
 * Tracks one app's traffic, identified by package name and uid, with a TrafficCounter for every
 * network type created up front. total and currentTotal read those counters. readStat reads raw
 * per-uid values from /proc/uid_stat/<uid>/ and returns -1 when no value is available, the same
 * value TrafficCounter.update treats as absent.
 */
package g.a.sg.a.traffic;

import com.welrira.roamingprotector.light.data.UidDescriptor;

import app.protector.RoamingProtector;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

public class UidTrafficStats {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(UidTrafficStats.class);

    public final Map<NetworkType, TrafficCounter> countersByType;

    public final UidDescriptor uid;
    public long lastUpdate = 0;

    public TrafficCounter current;

    public TrafficCounter.Counters totals = new TrafficCounter.Counters();

    public NetworkType lastNetwork;

    public UidTrafficStats(String packageName, int uid) {
        this.uid = new UidDescriptor(packageName, uid);

        // Filling in every enum constant means get never returns null for a non-null type.
        this.countersByType = new EnumMap<NetworkType, TrafficCounter>(NetworkType.class);
        for (NetworkType type : NetworkType.values()) {
            this.countersByType.put(type, new TrafficCounter(type));
        }
    }

    /**
     * Sums the home, roaming and Wi-Fi counters; UNKNOWN traffic is left out.
     */
    public long total() {
        long totalBytes = 0;

        totalBytes += this.countersByType.get(NetworkType.MOBILE_HOME).total();
        totalBytes += this.countersByType.get(NetworkType.MOBILE_ROAM).total();
        totalBytes += this.countersByType.get(NetworkType.WIFI).total();

        return totalBytes;
    }

    public long currentTotal() {
        return this.countersByType.get(RoamingProtector.getRoamingType()).total();
    }

    /**
     * Returns the first line parsed as a long, or -1 when the file is missing, empty, not a number
     * or unreadable; errors are logged.
     */
    public final long readStat(String statName) {
        File statFile = new File(statFile(), statName);

        if (!statFile.exists()) {
            return -1;
        }

        try (BufferedReader stream = new BufferedReader(new FileReader(statFile))) {
            String line = stream.readLine();
            if (line == null) {
                return -1;
            }

            return Long.parseLong(line);
        } catch (NumberFormatException | IOException e) {
            LOG.error("", e);
        }

        return -1;
    }

    public final File statFile() {
        return new File(new StringBuilder("/proc/uid_stat/")
                .append(uid.uid)
                .toString());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Requires an exact class match, so subclass instances never compare equal; equals and
        // hashCode both use package name and uid.
        if (UidTrafficStats.class != o.getClass()) return false;

        UidTrafficStats that = (UidTrafficStats) o;

        if (!this.uid.packageName.equals(that.uid.packageName)) return false;
        if (this.uid.uid != that.uid.uid) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{uid.packageName, uid.uid});
    }

    @Override
    public String toString() {
        return "" + this.uid;
    }

    public TrafficCounter countersFor(final NetworkType networkType) {
        // Null in, null out; every other type has a counter.
        if (networkType == null) {
            return null;
        }

        return countersByType.get(networkType);
    }

    private String byType() {
        StringBuilder b = new StringBuilder();

        for (NetworkType type : NetworkType.values()) {
            b.append(type).append(":").append(this.countersByType.get(type)).append(" ");
        }

        return b.toString();
    }
}
