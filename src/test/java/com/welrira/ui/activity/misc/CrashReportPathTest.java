package com.welrira.ui.activity.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;

import com.welrira.WelriRa.R;

import com.welrira.ui.activity.menus.MainMenuActivity;

import app.Endpoints;
import app.StartApp;
import app.StartTest;
import app.debug.locations.LocationsActivity;
import server.DataSet;
import server.HttpServices;
import server.NavigationServer;

/**
 * An uncaught crash, reported by the screen in front with the dialog, is posted to the crash
 * endpoint once the user agrees.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class CrashReportPathTest {

    @Test
    public void reportedCrashReachesTheCrashEndpoint() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String address = Endpoints.crashUrl;
        try (HttpServices reports = new HttpServices(0).start()) {
            Endpoints.crashUrl = reports.getUrl() + HttpServices.CRASH_PATH;
            StartApp host = new StartApp();
            host.startActivity(new Intent(app, LocationsActivity.class));
            host.settle(app);

            // A thread of the app's ends with an exception that nothing catches.
            Thread worker = new Thread(() -> {
                throw new IllegalStateException("map failed");
            });
            worker.start();
            worker.join();
            Intent prompt = shadowOf(app).getNextStartedActivity();
            assertEquals(ReportCrashActivity.class.getName(), prompt.getComponent().getClassName());
            host.startActivity(prompt);
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            for (int i = 0; i < 50 && reports.crashReports.isEmpty(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals(1, reports.crashReports.size());
            assertTrue(reports.crashReports.get(0).contains("message=map+failed"));
        } finally {
            Endpoints.crashUrl = address;
        }
    }

    // The system ends the app on a crash before the report screen shows (the screen's start is
    // lost); the crash is kept, and the next start offers it over the main menu.
    @Test
    public void aCrashKeptFromTheLastRunIsOfferedAtTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (NavigationServer server = StartTest.serve(app)) {
            StartApp.insertSim(app, DataSet.get().rows("sso.operator").get(0)[0]);
            StartApp host = new StartApp();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            host.follow(app, host.startActivity(launch));
            Thread worker = new Thread(() -> {
                throw new IllegalStateException("map failed");
            });
            worker.start();
            worker.join();
            shadowOf(app).clearNextStartedActivities();

            host.startActivity(launch);
            host.settle(app);

            // The main menu, and the report over it (the newest start).
            Intent report = shadowOf(app).getNextStartedActivity();
            assertEquals(ReportCrashActivity.class.getName(), report.getComponent().getClassName());
            assertEquals(MainMenuActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            host.startActivity(report);
            assertTrue(StartApp.texts(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView()).contains(app.getString(R.string.report_crash_send)));
        }
    }
}
