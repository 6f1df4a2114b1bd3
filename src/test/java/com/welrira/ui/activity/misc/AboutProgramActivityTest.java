package com.welrira.ui.activity.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.StartApp;
import com.welrira.ui.activity.menus.HelpMenuActivity;
import app.core.service.RegistrationManager;
import app.dialog.NewVersionDialog;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import org.robolectric.RuntimeEnvironment;
import server.Accounts;
import server.DataSet;
import server.NavigationServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.HostApplication.class)
public class AboutProgramActivityTest {

    @Before
    public void setUp() {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @After
    public void tearDown() {
        System.clearProperty("robolectric.bindRealServices");
    }

    @Test
    public void aboutShowsTheInstalledVersionOnceTheServiceIsBound() throws Exception {
        AboutProgramActivity activity = Robolectric.buildActivity(AboutProgramActivity.class).setup().get();
        for (int round = 0; round < 100 && activity.getContextService() == null; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // In the app the core service is already running when About opens, and the connection
        // then reports it so (CoreServiceConnection.onServiceReady); here it was started for it.
        activity.onServiceBound(true, activity.getContextService());

        String version = ((TextView) activity.findViewById(R.id.about_version)).getText().toString();
        assertEquals(activity.getString(R.string.about_program_version) + " " + activity.packageInfo.versionName, version);
        String code = ((TextView) activity.findViewById(R.id.about_ver_code)).getText().toString();
        assertTrue(code, code.endsWith(": " + activity.packageInfo.versionCode));
    }

    // Update check: with the app running, Help > About program > Update asks the
    // stand-in, whose current version is newer than the one installed on this device; the
    // new-version dialog tells what is new and its Yes opens the download. About's licences
    // button lists the acknowledgements.
    @Test
    public void anOlderInstalledVersionIsOfferedTheDownload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (NavigationServer server = new NavigationServer(0).start()) {
            new DefaultPreferences(app).putString(PrefKey.SERVERS_LIST_KEY, server.getUrl());
            Accounts.Account account = server.accounts.create("anna@example.com");
            new RegistrationManager(app).register(account.cert, account.id, true);
            // The device holds an older version of the app.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
            StartApp host = new StartApp();
            host.follow(app, host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
            HelpMenuActivity help = (HelpMenuActivity) host.startActivity(new Intent(app, HelpMenuActivity.class));
            host.settle(app);
            help.menuItems.get(0).clickListener.onClick(null);
            AboutProgramActivity about = (AboutProgramActivity) host.startActivity(shadowOf(app).getNextStartedActivity());
            host.settle(app);

            about.findViewById(R.id.update).performClick();
            NewVersionDialog offer = null;
            for (int round = 0; round < 50 && offer == null; round++) {
                Thread.sleep(100);
                host.settle(app);
                offer = (NewVersionDialog) about.getSupportFragmentManager().findFragmentByTag("update_dialog");
            }
            String[] current = DataSet.get().rows("app.version").get(0);
            assertTrue(StartApp.texts(offer.getDialog().getWindow().getDecorView()).contains(current[2]));
            ((AlertDialog) offer.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            host.settle(app);
            assertEquals(current[1], shadowOf(about).getNextStartedActivity().getDataString());

            // Its licences button lists the libraries' acknowledgements.
            about.findViewById(R.id.about_licenses).performClick();
            AcknowledgementsActivity licences = (AcknowledgementsActivity) host.startActivity(shadowOf(app).getNextStartedActivity());
            android.widget.ListView list = licences.findViewById(R.id.acknowledgements_list);
            assertEquals(8, list.getAdapter().getCount());
            assertEquals("Android Support Library", ((AcknowledgementsActivity.Acknowledgement) list.getAdapter().getItem(0)).name);
        }
    }
}
