package app.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.RegulatoryActivity;
import com.welrira.ui.activity.dialogs.DialogActivityForResult;
import com.welrira.ui.activity.registration.TMobileNaviWizardEntryPoint;
import com.welrira.ui.utils.SsoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.StartApp;
import app.StartTest;
import server.NavigationServer;

/**
 * Terms rejected in the wizard open them again in renewal mode, which has no secondary
 * texts and shows the renewal message.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class TermsRenewalTest {

    @Test
    public void rejectedTermsReopenInRenewalMode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (NavigationServer server = StartTest.serve(app)) {
            StartApp host = new StartApp();
            TMobileNaviWizardEntryPoint wizard = (TMobileNaviWizardEntryPoint) host.startActivity(new Intent(app, TMobileNaviWizardEntryPoint.class));
            host.settle(app);

            wizard.handleActivityResult(5888, Activity.RESULT_CANCELED, new Intent());
            Intent reopened = shadowOf(app).getNextStartedActivity();
            assertFalse(RegulatoryActivity.isNotRenewal(reopened));
            Activity renewal = host.startActivity(reopened);
            host.settle(app);
            String shown = String.join("\n", StartApp.texts(renewal.getWindow().getDecorView()));
            assertTrue(shown.contains(app.getString(R.string.eula_renewal_popup_message)));
            // The texts' markup is drawn, not shown.
            assertFalse(shown.contains("<"));
        }
    }

    // Renewed terms rejected after a sign-on whose answer had a login page but no link: the
    // message telling where the terms can be read is shown.
    @Test
    public void rejectedTermsWithoutSsoLinkShowTheMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (NavigationServer server = StartTest.serve(app)) {
            StartApp host = new StartApp();
            TMobileNaviWizardEntryPoint wizard = (TMobileNaviWizardEntryPoint) host.startActivity(new Intent(app, TMobileNaviWizardEntryPoint.class));
            host.settle(app);
            wizard.ssoData = new SsoData(true, "http://localhost/login", null, null);

            wizard.handleActivityResult(5888, Activity.RESULT_CANCELED, new Intent().putExtra("mode", "RENEWAL").putExtra("extra.negative_button_clicked", true));
            Intent shown = shadowOf(app).getNextStartedActivity();
            assertEquals(DialogActivityForResult.class.getName(), shown.getComponent().getClassName());
        }
    }
}
