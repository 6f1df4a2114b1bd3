package app.settings.menu.debug;

import android.os.SystemClock;

import com.welrira.ui.activity.menus.settings.SettingsDebugActivity;

/**
 * Crashes the app after three seconds, for testing crash reporting.
 */
public class CrashTestThread extends Thread {
    public CrashTestThread(SettingsDebugActivity settingsDebugActivity) {
    }

    @Override
    public void run() {
        SystemClock.sleep(3000L);
        // Uncaught on this thread, so it goes to the default uncaught exception handler.
        throw new RuntimeException("Don't worry, test only!");
    }
}
