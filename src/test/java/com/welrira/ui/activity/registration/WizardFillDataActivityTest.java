package com.welrira.ui.activity.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.StartApp;
import app.StartTest;
import com.welrira.view.EditableSpinner;
import com.welrira.view.NicknameEditor;
import server.NavigationServer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class WizardFillDataActivityTest {

    // The registration wizard's "create account" (the wizard of the variants without the
    // operator's sign-on) opens the form for the new account, with its register button, which
    // checks the form; filled in, it makes the account on the server and hands it to the wizard.
    @Test
    public void createAccountOpensTheNewAccountForm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (NavigationServer server = StartTest.serve(app)) {
            StartApp host = new StartApp();
            WizardEntryPointActivity wizard = (WizardEntryPointActivity) host.startActivity(new Intent(app, WizardEntryPointActivity.class));
            host.settle(app);
            wizard.findViewById(R.id.wizard_register).performClick();
            Activity form = host.follow(app, wizard);

            assertTrue(form instanceof WizardFillDataActivity);
            assertTrue(StartApp.texts(form.getWindow().getDecorView()).contains(app.getString(R.string.wizard_register)));

            // The register button, and Done on the password, check the e-mail first: none is typed.
            form.findViewById(R.id.forward_button).findViewById(R.id.main_container).performClick();
            TextView error = form.findViewById(R.id.emailError);
            assertEquals(app.getString(R.string.email_validation_error), error.getText().toString());
            error.setText("");
            ((EditText) form.findViewById(R.id.pass)).onEditorAction(EditorInfo.IME_ACTION_DONE);
            assertEquals(app.getString(R.string.email_validation_error), error.getText().toString());

            // The user types the e-mail, the nickname (checked once typing pauses) and the password.
            EditableSpinner email = form.findViewById(R.id.accountEmailSpinner);
            email.editor.requestFocus();
            email.editor.setText("new.driver@example.com");
            NicknameEditor nickname = form.findViewById(R.id.nickname);
            nickname.input.requestFocus();
            nickname.input.setText("newdriver");
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            host.settle(app);
            form.findViewById(R.id.pass).requestFocus();
            ((EditText) form.findViewById(R.id.pass)).setText("secret12");
            form.findViewById(R.id.forward_button).findViewById(R.id.main_container).performClick();
            host.follow(app, form);

            assertEquals(1, server.accounts.all().size());
            assertTrue(form.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());
        }
    }
}
