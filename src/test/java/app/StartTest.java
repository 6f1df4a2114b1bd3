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

import app.util.AppUpdateNotifier;

/**
 * The start as the host runs it: the application builds the component, the launcher is injected,
 * binds the core service, which the component injects and which initializes, and a first start
 * (nobody registered) goes on to registration.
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
}
