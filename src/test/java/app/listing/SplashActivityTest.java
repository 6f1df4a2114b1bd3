package app.listing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.StartApp;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

/**
 * The update notice: the splash screen compares the installed version with the one stored at the
 * last start; an upgrade asks for the "what's new" dialog, a first install does not.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class SplashActivityTest {

    PackageInfo installed(long firstInstall, long lastUpdate) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.setLongVersionCode(7);
        info.firstInstallTime = firstInstall;
        info.lastUpdateTime = lastUpdate;
        return info;
    }

    @Test
    public void anUpgradeAsksForWhatsNew() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DefaultPreferences preferences = new DefaultPreferences(app);
        preferences.putInt(PrefKey.APP_LAST_VERSION_CODE, 5);
        installed(1000L, 2000L);
        new StartApp().startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(preferences.getBoolean(PrefKey.SHOW_WHATS_NEW_DIALOG));
        assertEquals(7, preferences.getInt(PrefKey.APP_LAST_VERSION_CODE));
    }

    @Test
    public void aFirstInstallDoesNot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DefaultPreferences preferences = new DefaultPreferences(app);
        installed(1000L, 1000L);
        new StartApp().startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertFalse(preferences.getBoolean(PrefKey.SHOW_WHATS_NEW_DIALOG));
        assertEquals(7, preferences.getInt(PrefKey.APP_LAST_VERSION_CODE));
    }
}
