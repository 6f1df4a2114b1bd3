package com.welrira.ui.activity.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.StartApp;
import app.ar.ui.WelcomeActivity;
import app.json.JsonObject;
import app.model2.Greeting;
import app.registration.wizard.RegistrationAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.HostApplication.class)
public class WizardEntryPointActivityTest {

    /**
     * "Create account" opens the fill-data step; when the new account comes back with a greeting
     * the welcome screen is shown, and after it the wizard returns the account's data with OK.
     */
    @Test
    public void newAccountIsWelcomedAndHandedBackToTheCaller() {
        WizardEntryPointActivity wizard = Robolectric.buildActivity(WizardEntryPointActivity.class).create().get();

        wizard.onRegister(null);

        ShadowActivity.IntentForResult step = shadowOf(wizard).getNextStartedActivityForResult();
        assertEquals(WizardFillDataActivity.class.getName(), step.intent.getComponent().getClassName());
        assertSame(RegistrationAction.CREATE_NEW_USER, step.intent.getSerializableExtra("action"));

        JsonObject greeting = new JsonObject();
        greeting.entries.put("greeting.title", "Welcome, anna");
        greeting.entries.put("greeting.content", "Your account is ready");
        Intent account = WelcomeActivity.putWelcomeMessage(new Intent().putExtra("result.email_entered", true), new Greeting(greeting));
        wizard.handleActivityResult(step.requestCode, Activity.RESULT_OK, account);

        ShadowActivity.IntentForResult welcome = shadowOf(wizard).getNextStartedActivityForResult();
        assertEquals(WelcomeActivity.class.getName(), welcome.intent.getComponent().getClassName());
        assertFalse(wizard.isFinishing());

        wizard.handleActivityResult(welcome.requestCode, Activity.RESULT_OK, account);

        assertTrue(wizard.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());
        assertTrue(shadowOf(wizard).getResultIntent().getBooleanExtra("result.email_entered", false));
    }
}
