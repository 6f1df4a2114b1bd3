package com.welrira.ui.activity.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.StartApp;
import app.error.RemoteServiceError;
import app.model2.ClientConfig;
import app.model2.DeviceInfo;
import com.welrira.WelriRa.R;
import com.welrira.view.EditableSpinner;
import game.response.messages.ErrorResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.HostApplication.class)
public class RemindCredentialsActivityTest {

    private static ClientConfig config() {
        DeviceInfo device = new DeviceInfo(480, 800, null, null, null, null, "vendor", "model", "android", "35", false, null);
        return new ClientConfig("1.0", "1", "pl", null, null, "brand", 1, false, null, device, null, null);
    }

    private static RemoteServiceError serverError(int errno, String message) {
        ErrorResponse detail = new ErrorResponse();
        detail.getDefaultAttribute().entries.put("errno", errno);
        detail.getDefaultAttribute().entries.put("loc.msg", message);
        return new RemoteServiceError(detail);
    }

    /**
     * The "forgot" screen refuses an address that is not an e-mail before asking the server, and
     * puts the server's "no such e-mail" answer (errno 10) under the field; other errors are left
     * to the toast.
     */
    @Test
    public void checksTheAddressAndShowsTheServersEmailErrorUnderTheField() {
        RemindCredentialsActivity screen = Robolectric.buildActivity(RemindCredentialsActivity.class,
                RemindCredentialsActivity.newIntent(RuntimeEnvironment.getApplication(), "jan@example.com")).create().get();
        assertEquals("jan@example.com", screen.getIntent().getStringExtra("extra.email"));
        screen.config = config();
        EditableSpinner email = screen.findViewById(R.id.accountEmailSpinner);
        email.updateText("jan.example.com", true);

        screen.onNextClicked(null);

        assertEquals(screen.getString(R.string.email_registration_error), email.errorMessage);

        email.setErrorMessage(null);
        assertFalse(screen.applyEmailError(serverError(12, "Try later")));
        assertNull(email.errorMessage);
        assertTrue(screen.applyEmailError(serverError(10, "No account with this e-mail")));
        assertEquals("No account with this e-mail", email.errorMessage);
    }
}
