package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.analytics.firebase.FirebaseEvent;
import app.preferences.AppPreference;
import app.preferences.PersistentPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LicenseCheckerTest {

    @Test
    public void eventIsLoggedOnlyWhileAnalyticsIsAllowed() {
        Context context = RuntimeEnvironment.getApplication();
        PersistentPreferences preferences = new PersistentPreferences(context);
        LicenseChecker bridge = new LicenseChecker(context, preferences);
        // The stand-in keeps its collection switch for the whole run, as the SDK does per process.
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true);

        preferences.putBoolean(AppPreference.GOOGLE_ANALYTICS_ENABLED, false);
        bridge.invoke(FirebaseEvent.Companion.gpsConsentEvent());
        assertTrue(ShadowLog.getLogsForTag("FA").isEmpty());

        preferences.putBoolean(AppPreference.GOOGLE_ANALYTICS_ENABLED, true);
        bridge.invoke(FirebaseEvent.Companion.gpsConsentEvent());
        List<ShadowLog.LogItem> logged = ShadowLog.getLogsForTag("FA");
        assertEquals(1, logged.size());
        assertTrue(logged.get(0).msg.contains("partner_zgoda_GPS"));
    }
}
