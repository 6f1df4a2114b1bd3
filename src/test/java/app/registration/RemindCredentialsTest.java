package app.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.registration.RemindCredentialsActivity;
import com.welrira.view.EditableSpinner;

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
 * The login screen's "forgot" opens the reminder, which sends the e-mail to the server
 * before anyone is signed in; the server knows the e-mail from its accounts.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class RemindCredentialsTest {

    @Test
    public void aReminderGoesOnlyToAnEmailThatAnAccountHolds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (NavigationServer server = StartTest.serve(app)) {
            server.accounts.create("driver@example.com");
            StartApp host = new StartApp();
            RemindCredentialsActivity screen = (RemindCredentialsActivity) host.startActivity(RemindCredentialsActivity.newIntent(app, null));
            host.settle(app);
            EditableSpinner email = screen.findViewById(R.id.accountEmailSpinner);
            TextView error = screen.findViewById(R.id.emailError);

            email.updateText("driver@", true);
            screen.onNextClicked(null);
            assertEquals(app.getString(R.string.email_registration_error), error.getText().toString());

            email.updateText("nobody@example.com", true);
            screen.onNextClicked(null);
            host.settle(app);
            assertEquals("No account holds this e-mail", error.getText().toString());
            assertFalse(screen.isFinishing());

            email.updateText("driver@example.com", true);
            screen.onNextClicked(null);
            host.settle(app);
            assertTrue(screen.isFinishing());
        }
    }
}
