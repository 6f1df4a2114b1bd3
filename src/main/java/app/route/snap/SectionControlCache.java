/*
 * Keeps section-control gateway snapshots keyed by warning id, restores them from preferences and
 * drops stale ones. The constructor parses each stored JSON string and keeps entries at most 20
 * minutes old. It then starts a single-thread scheduler that runs removeExpired every 2 minutes
 * after a 2-minute delay. SnappedSectionFinder looks up gateways by route id through
 * RouteTracker's controlCache.
 */
package app.route.snap;

import app.manager.SectionEntrySnapshot;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.util.NamedThreadFactory;
import android.support.v4.util.LongSparseArray;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SectionControlCache {

    public final DefaultPreferences prefs;
    public LongSparseArray<SectionEntrySnapshot> gateways = new LongSparseArray<>();
    public ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(NamedThreadFactory.create("SectionControlGateways"));

    public SectionControlCache(DefaultPreferences prefs) {
        this.prefs = prefs;
        String[] stringArray = prefs.getStringArray(PrefKey.SECTION_CONTROL_GATEWAYS);
        for (String string : stringArray) {
            SectionEntrySnapshot entry = SectionEntrySnapshot.fromJson(string);
            // Null results and entries older than 1,200,000 ms are skipped; a later entry with the
            // same warning id replaces an earlier one.
            if (entry != null && System.currentTimeMillis() - entry.timestamp <= 20 * 60 * 1000) {
                gateways.put(entry.warningId, entry);
            }
        }
        scheduler.scheduleAtFixedRate(this::removeExpired, 2, 2, TimeUnit.MINUTES);
    }

    /**
     * The removal limit, 1,195,000 ms (19 min 55 s), is shorter than the 20 minutes used for
     * loading, so an entry 19 min 58 s old survives loading but goes at the next sweep.
     */
    public void removeExpired() {
        long currentTimeMillis = System.currentTimeMillis();
        // From the end, so a removal does not shift the entries still to be checked.
        for (int i = gateways.size() - 1; i >= 0; i--) {
            LongSparseArray<SectionEntrySnapshot> current = gateways;
            // Reads the value at index i through its key.
            SectionEntrySnapshot entrySnapshot = current.get(current.keyAt(i));
            if (entrySnapshot != null && currentTimeMillis - entrySnapshot.timestamp > 19 * 60 * 1000 + 55 * 1000) {
                // mark the slot at this index as deleted
                gateways.removeAt(i);
            }
        }
    }

    /**
     * Swaps the executor and schedules removeExpired on it as the constructor does.
     */
    public void restartScheduler() {
        scheduler = Executors.newSingleThreadScheduledExecutor(NamedThreadFactory.create("SectionControlGateways"));
        scheduler.scheduleAtFixedRate(this::removeExpired, 2, 2, TimeUnit.MINUTES);
    }
}
