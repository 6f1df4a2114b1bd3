package com.welrira.ui.activity.registration;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.welrira.WelriRa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.StartApp;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class WizardFillDataActivityTest {

    // The registration wizard's "create account" (the wizard of the variants without the
    // operator's sign-on) opens the form for the new account, with its register button.
    @Test
    public void createAccountOpensTheNewAccountForm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp host = new StartApp();
        WizardEntryPointActivity wizard = (WizardEntryPointActivity) host.startActivity(new Intent(app, WizardEntryPointActivity.class));
        host.settle(app);
        // The entry's layout holds no button for the choice; its handler is what the button calls.
        wizard.onRegister(null);
        Activity form = host.follow(app, wizard);

        assertTrue(form instanceof WizardFillDataActivity);
        assertTrue(StartApp.texts(form.getWindow().getDecorView()).contains(app.getString(R.string.wizard_register)));
    }
}
