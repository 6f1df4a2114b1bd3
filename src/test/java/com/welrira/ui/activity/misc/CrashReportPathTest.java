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

import app.Endpoints;
import app.StartApp;
import app.debug.locations.LocationsActivity;
import server.HttpServices;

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
            LocationsActivity screen = (LocationsActivity) host.startActivity(new Intent(app, LocationsActivity.class));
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
}
