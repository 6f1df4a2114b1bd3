package app.roaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.tiles.context.StringResolver;
import g.a.sg.a.traffic.NetworkType;
import g.a.sg.a.traffic.TrafficCounter;
import g.a.sg.a.traffic.UidTrafficStats;

@RunWith(RobolectricTestRunner.class)
public class UidStatsStoreTest {

    @Test
    public void savedUidReadsBackWithItsCounters() {
        Context context = RuntimeEnvironment.getApplication();
        UidStatsStore store = new UidStatsStore(new StringResolver(context));
        UidTrafficStats stats = new UidTrafficStats("org.example.mail", 10123);
        TrafficCounter roaming = stats.countersFor(NetworkType.MOBILE_ROAM);
        roaming.update(new TrafficCounter.Counters(), 4000, 1000, 50, 25);
        stats.lastUpdate = 777L;

        store.saveUid(stats);
        String record = store.uidPrefs.getString("10123", null);
        UidTrafficStats read = store.deserializeUid(record, context.getPackageManager(), null, false);

        assertEquals("org.example.mail", read.uid.packageName);
        assertEquals(10123, read.uid.uid);
        assertEquals(5075L, read.countersFor(NetworkType.MOBILE_ROAM).total());
        assertEquals(0L, read.countersFor(NetworkType.WIFI).total());
        assertEquals(777L, read.lastUpdate);
        // A damaged record is not readable.
        assertNull(store.deserializeUid("not a record", context.getPackageManager(), null, false));
    }
}
