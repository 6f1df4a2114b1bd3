package app;

import android.app.Application;
import android.content.Context;

import app.eventlog.sender.ClientEventLogger;
import app.logs.wrapper.LogEventSender;
import app.preferences.PersistentPreferences;
import app.core.service.RoamingMonitor;
import app.eventlog.sender.DbConnector;
import app.logs.contract.HostBuildInfo;

/**
 * The tests' application (robolectric.properties). Robolectric builds every receiver that the
 * manifest names while it sets the application up, before any onCreate runs, where Android builds a
 * receiver only when a broadcast comes for it; BluetoothAutostartReceiver logs from its
 * constructor, so the client logger is set up here first, over the app's own sender.
 */
public class TestHostApplication extends Application implements dagger.android.HasActivityInjector {

    /**
     * The tests' host has no component and injects nothing: the screens whose tests need their
     * members run under StartApp.HostApplication, the app's own application.
     */
    @Override
    public dagger.android.AndroidInjector<android.app.Activity> activityInjector() {
        return activity -> { };
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        setUp(base);
    }

    /** The process's own uncaught-exception handler, before any test's application set one. */
    static final Thread.UncaughtExceptionHandler PROCESS_HANDLER = Thread.getDefaultUncaughtExceptionHandler();

    @SuppressWarnings({"rawtypes", "unchecked"})
    void setUp(Context base) {
        // A new process has the system's uncaught-exception handler, not an earlier test app's.
        Thread.setDefaultUncaughtExceptionHandler(PROCESS_HANDLER);
        // Each test's application is a new process: the local broadcasts' manager, a static of the
        // support library, starts without the receivers that an earlier test's services left.
        try {
            java.lang.reflect.Field instance = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (app.logs.client.ClientEventLogger.instance == null) {
            PersistentPreferences preferences = new PersistentPreferences(base);
            LogEventSender sender = new LogEventSender(base, (DbConnector) new ClientEventLogger(base, preferences),
                    new RoamingMonitor(base), new HostBuildInfo() { }, preferences);
            app.logs.client.ClientEventLogger.init(base, sender);
        }
    }
}
