package com.welrira.ui.activity.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Date;

import app.core.service.CrashReporter;

/**
 * After a crash the screens record it and ask the user before the log is posted to the crash
 * endpoint (a local HTTP server here).
 */
@RunWith(RobolectricTestRunner.class)
public class ReportCrashActivityTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String url;
    private String posted;
    private int status = 200;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/crash", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            posted = URLDecoder.decode(body.toString("UTF-8"), "UTF-8");
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/crash";
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private CrashReporter crash(boolean ask) {
        CrashReporter reporter = new CrashReporter(context, null);
        reporter.recordCrash(Thread.currentThread(), new IllegalStateException("map failed"), new Date(),
                "device", "job", "brand", "rev", ask, 1);
        return reporter;
    }

    @Test
    public void userAgreesAndTheCrashLogIsPosted() {
        CrashReporter reporter = crash(true);
        // As the crashed screen calls it.
        Activity screen = Robolectric.buildActivity(Activity.class).create().get();
        ReportCrashActivity.startReport(screen, url, "ref-7", reporter, true);
        Intent prompt = shadowOf(screen).getNextStartedActivity();

        ReportCrashActivity activity = Robolectric.buildActivity(ReportCrashActivity.class, prompt).create().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(posted, posted.contains("message=map failed"));
        assertTrue(posted, posted.contains("stacktrace=java.lang.IllegalStateException: map failed"));
        assertTrue(posted, posted.contains("id=ref-7"));
        assertNull(reporter.getPrefs().getString("stacktrace", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void silentReportKeepsTheLogWhenTheServerFailsAndNoAddressDropsIt() {
        status = 500;
        CrashReporter reporter = crash(false);
        ReportCrashActivity.startReport(context, url, null, reporter, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(posted);
        assertNull(shadowOf(context).getNextStartedActivity());
        assertNotNull(reporter.getPrefs().getString("stacktrace", null));

        posted = null;
        ReportCrashActivity.startReport(context, "ftp://reports.example/", null, reporter, true);
        assertNull(posted);
        assertNull(reporter.getPrefs().getString("stacktrace", null));
    }
}
