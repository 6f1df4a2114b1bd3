package app.telrorel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.activity.DrivingDetector;
import app.activity.DrivingState;
import app.billing.market.ActivityIntentHolder;
import app.core.service.RegistrationManager;
import app.core.service.RoamingMonitor;
import app.eventlog.sender.ClientEventLogger;
import app.eventlog.sender.DbConnector;
import app.floating.FloatingIconController;
import app.floating.FloatingIconPresenter;
import app.floating.OverlayPermissionHelper;
import app.gps.GpsLocationManager;
import app.lifecycle.ForegroundTracker;
import app.lifecycle.NavigationTracker;
import app.model2.LocationInfo;
import app.logs.contract.HostBuildInfo;
import app.logs.wrapper.LogEventSender;
import app.network.session.BaseConnection.ConnectionState;
import app.network.session.IdleTaskRunner;
import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;

@RunWith(RobolectricTestRunner.class)
public class ApplicationPetrificatorTest {

    private ForegroundTracker foreground;
    private DrivingDetector driving;
    private NavigationTracker navigation;
    private IdleTaskRunner connection;
    private ApplicationPetrificator petrificator;

    @Before
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        PersistentPreferences persistent = new PersistentPreferences(context);
        LogEventSender sender = new LogEventSender(context, (DbConnector) new ClientEventLogger(context, persistent),
                new RoamingMonitor(context), new HostBuildInfo() { }, persistent);
        DefaultPreferences preferences = new DefaultPreferences(context);
        FloatingIconPresenter icon = new FloatingIconPresenter(new FloatingIconController(context,
                new ActivityIntentHolder(context), preferences, new OverlayPermissionHelper(preferences)),
                context, new RegistrationManager(context), persistent);
        GpsLocationManager gps = new GpsLocationManager(context, null, null, null, sender);
        gps.refresh();
        foreground = new ForegroundTracker();
        driving = new DrivingDetector();
        navigation = new NavigationTracker();
        connection = new IdleTaskRunner(null, null, sender, null, null, null);
        connection.setState(ConnectionState.RUNNING);
        petrificator = new ApplicationPetrificator(gps, navigation, foreground, null, driving, connection,
                persistent, icon, sender);
    }

    private void toBackground() {
        foreground.onActivityStarted(null);
        foreground.onActivityStopped(null);
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void quarterHourInBackgroundStopsTheConnectionAndReturningRestartsIt() {
        toBackground();
        petrificator.onTick();
        idle();
        assertEquals(ConnectionState.STOPPED, connection.state);

        // The returning screen's first request may go out before the main thread runs again.
        foreground.onActivityStarted(null);
        assertEquals(ConnectionState.RUNNING, connection.state);
        idle();
        assertEquals(ConnectionState.RUNNING, connection.state);
    }

    @Test
    public void drivingOrNavigationKeepsTheAppAwakeUntilTheDriveEnds() {
        // 10 m/s is 36 km/h: driving.
        driving.positionUpdated(true, new LocationInfo(null, 10f, null, null, null, null, null, null, null), 1f, true);
        toBackground();
        petrificator.onTick();
        idle();
        assertEquals(ConnectionState.RUNNING, connection.state);

        driving.setState(DrivingState.NOT_DRIVING);
        idle();
        assertEquals(ConnectionState.STOPPED, connection.state);

        foreground.onActivityStarted(null);
        navigation.onNavigationStarted();
        foreground.onActivityStopped(null);
        petrificator.onTick();
        idle();
        assertNotEquals(ConnectionState.STOPPED, connection.state);
    }
}
