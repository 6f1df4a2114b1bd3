package com.welrira.ui.activity.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.StartApp;
import app.StartTest;
import app.core.service.RegistrationManager;
import server.Accounts;
import server.DataSet;
import server.NavigationServer;

/**
 * The terms screen's privacy policy link opens the regulations screen, which downloads
 * the policy from the server for the signed-in user and shows it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class RegulationsDownloadTest {

    @Test
    public void thePrivacyPolicyIsDownloadedAndShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (NavigationServer server = StartTest.serve(app)) {
            Accounts.Account account = server.accounts.create("anna@example.com");
            new RegistrationManager(app).register(account.cert, account.id, false);
            StartApp host = new StartApp();
            Intent intent = new Intent(app, RegulationsInfoActivity.class)
                    .putExtra(RegulationsInfoActivity.EXTRA_MODE, RegulationsInfoActivity.Mode.PRIVACY_POLICY.name());
            RegulationsInfoActivity screen = (RegulationsInfoActivity) host.startActivity(intent);
            host.settle(app);
            TextView text = screen.findViewById(R.id.regulations_info_text);
            String locale = app.getResources().getConfiguration().getLocales().get(0).getLanguage();
            String expected = null;
            for (String[] row : DataSet.get().rows("legal")) {
                if (row[0].equals("policy") && (expected == null || row[1].equals(locale))) {
                    expected = row[2];
                }
            }
            assertEquals(expected, text.getText().toString());

            // Leaving the screen and coming back binds the service again; the policy stays shown.
            host.activities.get(host.activities.size() - 1).pause().stop().restart().resume();
            host.settle(app);
            assertEquals(expected, ((TextView) screen.findViewById(R.id.regulations_info_text)).getText().toString());
        }
    }
}
