package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.registration.TMobileNaviWizardEntryPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelbelix.android.MicroEmulator;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import android.app.Activity;

import app.core.service.RegistrationManager;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.util.AppUpdateNotifier;
import com.welrira.WelriRa.R;
import com.welrira.ui.activity.menus.MainMenuActivity;
import org.robolectric.shadows.ShadowDialog;
import server.Accounts;
import server.DataSet;
import server.NavigationServer;

/**
 * The start as the host runs it: the application builds the component, the launcher is injected,
 * binds the core service, which the component injects and which initializes, and a first start
 * (nobody registered) goes on to registration: the operator's sign-on, the terms, the account
 * made on the server, the main menu.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class StartTest {

    @Test
    public void theLauncherBindsTheInjectedCoreServiceAndOpensRegistration() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp host = new StartApp();
        MicroEmulator launcher = (MicroEmulator) host.startActivity(
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        host.settle(app);

        // The launcher's members come from the component's bindings.
        assertTrue(launcher.updateManager instanceof AppUpdateNotifier);
        assertNotNull(launcher.updateListener);
        assertNotNull(launcher.navigationState);

        ContextService service = (ContextService) host.services.get(0).get();
        assertNotNull(service.jobExecutor);
        assertNotNull(service.navigationController);
        assertNotNull(service.registrationManager);
        assertSame(service.syncManager, service.navigationController.dataStore);
        assertTrue(service.isInitialized());
        assertSame(service, launcher.getContextService());

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TMobileNaviWizardEntryPoint.class.getName(), next.getComponent().getClassName());
    }

    /** The stand-in server, where the app's server-address setting points, and the device's GPS. */
    public static NavigationServer serve(Application app) throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        NavigationServer server = new NavigationServer(0).start();
        new DefaultPreferences(app).putString(PrefKey.SERVERS_LIST_KEY, server.getUrl());
        return server;
    }

    // The operator signs the device on (asking, as its row says, that Wi-Fi be switched off for
    // its sign-on); the new user accepts the terms; the account is created on the server and
    // signed in, and the app keeps it for the next start.
    @Test
    public void withTheOperatorsSimANewUserIsRegisteredOnTheWayToTheMainMenu() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (NavigationServer server = serve(app)) {
            StartApp.insertSim(app, DataSet.get().rows("sso.operator").get(0)[0]);
            StartApp host = new StartApp();
            Activity front = host.follow(app, host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));

            assertTrue(front instanceof MainMenuActivity);
            // The operator's sign-on asks to switch Wi-Fi off, as its row says.
            assertTrue(com.welrira.ui.activity.core.WiFiControlSupportActivity.isPromptEnabled(app));
            assertEquals(1, server.accounts.all().size());
            Accounts.Account account = server.accounts.all().get(0);
            assertTrue(((ContextService) host.services.get(0).get()).registrationManager.isRegistered());
            RegistrationManager nextStart = new RegistrationManager(app);
            nextStart.refresh();
            assertTrue(nextStart.isRegistered());
            assertEquals(account.id, nextStart.authToken);

            // Exit: the close action of the core service's notification ends the app; the user
            // takes its screens away and opens it from the launcher again, in the same process: a
            // new core service starts and signs in, and the main menu shows.
            ContextService first = (ContextService) host.services.get(0).get();
            shadowOf(first).getLastForegroundNotification().actions[0].actionIntent.send();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(15));
            host.activities.get(host.activities.size() - 1).pause().stop();
            for (org.robolectric.android.controller.ActivityController<? extends Activity> screen : host.activities) {
                screen.destroy();
            }
            host.activities.clear();
            host.settle(app);
            assertTrue(host.services.isEmpty());
            front = host.follow(app, host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
            assertTrue(front instanceof MainMenuActivity);
            assertTrue(((ContextService) host.services.get(0).get()).isInitialized());
        }
    }

    // Without the operator's SIM the wizard warns; closing the warning ends the start, and the
    // launcher starts no second wizard when the first one comes back.
    @Test
    public void withoutTheOperatorsSimTheWizardWarnsAndClosingItStartsNoSecondWizard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (NavigationServer server = serve(app)) {
            StartApp host = new StartApp();
            MicroEmulator launcher = (MicroEmulator) host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            Activity front = host.follow(app, launcher);
            assertTrue(front instanceof TMobileNaviWizardEntryPoint);
            android.app.Dialog warning = ShadowDialog.getLatestDialog();
            assertTrue(StartApp.texts(warning.getWindow().getDecorView()).contains(app.getString(R.string.sso_warning_sim_card)));

            warning.findViewById(android.R.id.button2).performClick();
            host.follow(app, front);
            assertEquals(1, host.activities.size());
            assertTrue(launcher.isFinishing());
            assertTrue(server.accounts.all().isEmpty());
        }
    }
}
