package app.protector;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.roaming.UidStatsStore;
import app.tiles.context.StringResolver;

@RunWith(RobolectricTestRunner.class)
public class ProtectorNotificationsTest {

    @Test
    public void dataWarningComesOnlyWhenAStepIsCrossed() {
        Context context = RuntimeEnvironment.getApplication();
        StringResolver resolver = new StringResolver(context);
        UidStatsStore.instance = null;
        long mb = 1 << 20;

        assertNotNull(ProtectorNotifications.buildDataWarning(resolver, 2 * mb, mb / 2));
        assertNull(ProtectorNotifications.buildDataWarning(resolver, 3 * mb, 2 * mb));
        // Every further 10 MB warns again, with the big-data text above the downloaded limit.
        UidStatsStore.getInstance(resolver).moreArchivePrefs.edit().putLong("big.data.limit", 15 * mb).apply();
        String plain = ProtectorNotifications.buildDataWarning(resolver, 12 * mb, 9 * mb);
        String big = ProtectorNotifications.buildDataWarning(resolver, 21 * mb, 19 * mb);
        assertFalse(plain.contains("\n\n"));
        assertTrue(big.contains("\n\n"));
    }
}
