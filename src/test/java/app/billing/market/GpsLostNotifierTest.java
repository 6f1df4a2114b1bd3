package app.billing.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.welrira.ui.activity.core.TelematicsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.service.RegistrationManager;
import app.core.service.RoamingMonitor;
import app.eventlog.sender.ClientEventLogger;
import app.eventlog.sender.DbConnector;
import app.logs.contract.HostBuildInfo;
import app.logs.wrapper.LogEventSender;
import app.model2.LocationInfo;
import app.preferences.PersistentPreferences;
import app.tiles.context.TimeSource;

@RunWith(RobolectricTestRunner.class)
public class GpsLostNotifierTest {

    private Application context;
    private long now = 1_000_000L;
    private GpsLostNotifier notifier;
    private PoorGpsNotifier poorGps;

    @Before
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        PersistentPreferences persistent = new PersistentPreferences(context);
        LogEventSender sender = new LogEventSender(context, (DbConnector) new ClientEventLogger(context, persistent),
                new RoamingMonitor(context), new HostBuildInfo() { }, persistent);
        RegistrationManager registration = new RegistrationManager(context);
        registration.userId = "user";
        registration.authToken = "token";
        notifier = new GpsLostNotifier(context, registration, sender, new RoamingMonitor(context), new TimeSource() {
            @Override
            public long now() {
                return now;
            }
        });
        // As the core service joins them.
        poorGps = new PoorGpsNotifier(context);
        notifier.handlers.put(poorGps, null);
    }

    @After
    public void tearDown() {
        notifier.scheduler.shutdownNow();
    }

    private Notification shown() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
    }

    private static LocationInfo gpsFix() {
        return new LocationInfo(null, 0f, null, null, null, null, null, null, LocationInfo.LocationProvider.GPS);
    }

    @Test
    public void gpsLostForHalfAMinuteNotifiesAndTapOpensTheExplanation() throws Exception {
        notifier.positionLost();
        now += 31_000;
        notifier.onTick();

        Notification notification = shown();
        assertNotNull(notification);
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(TelematicsActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(started.getBundleExtra("extra.cause"));
    }

    @Test
    public void shortLossOrRepeatedLossBeforeAFixShowsNoFurtherNotice() throws Exception {
        notifier.positionLost();
        now += 20_000;
        notifier.onTick();
        assertNull(shown());

        notifier.positionUpdated(false, gpsFix(), 1f, true);
        notifier.positionLost();
        now += 31_000;
        notifier.onTick();
        assertNotNull(shown());

        // Dismissed, but GPS has not come back: no second notice.
        shown().deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(7);
        now += 31_000;
        notifier.onTick();
        assertNull(shown());

        notifier.positionUpdated(false, gpsFix(), 1f, true);
        notifier.positionLost();
        now += 31_000;
        notifier.onTick();
        assertNotNull(shown());
    }
}
