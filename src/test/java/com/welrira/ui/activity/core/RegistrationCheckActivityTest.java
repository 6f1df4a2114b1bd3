package com.welrira.ui.activity.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.welrira.ui.activity.registration.TMobileNaviWizardEntryPoint;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.StartApp;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class RegistrationCheckActivityTest {

    // The check the map opens for an unregistered user (with its message), brought back by the
    // system in a new process, so that it binds the core service while the service still starts:
    // the message first, then, once the user confirms it, the operator's wizard once.
    @Test
    public void anUnregisteredUserConfirmsTheMessageAndGetsOneWizard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp host = new StartApp();
        host.startActivity(new Intent(app, RegistrationCheckActivity.class).putExtra("message", "Sign in to navigate"));
        host.settle(app);
        assertNull(shadowOf(app).getNextStartedActivity());
        Dialog message = ShadowDialog.getLatestDialog();
        assertEquals("Sign in to navigate", StartApp.texts(message.getWindow().getDecorView()).get(0));

        message.findViewById(android.R.id.button1).performClick();
        host.settle(app);

        Intent wizard = shadowOf(app).getNextStartedActivity();
        assertEquals(TMobileNaviWizardEntryPoint.class.getName(), wizard.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
