package com.welrira.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

/**
 * The other edition asks this install for its data: the export zips the data into the database,
 * tells the other edition's result service, and is marked done.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ExporterServiceTest {

    @Test
    public void exportRequestStoresTheDataAndReportsToTheOtherEdition() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "favourites.dat"))) {
            out.write("Home;52.23;21.01".getBytes("UTF-8"));
        }
        List<Integer> told = requestExport(app);

        assertEquals(List.of(1), told);
        assertTrue(new DefaultPreferences(app).getBoolean(PrefKey.PREF_LEGACY_DATA_EXPORTED));
    }

    @Test
    public void anExportThatCannotReadTheDataIsNeitherReportedNorMarkedDone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "favourites.dat"))) {
            out.write("Home;52.23;21.01".getBytes("UTF-8"));
        }
        // A file of the data that cannot be read: a link whose file is gone.
        Files.createSymbolicLink(new File(app.getFilesDir(), "routes.dat").toPath(), new File(app.getFilesDir(), "gone.dat").toPath());
        List<Integer> told = requestExport(app);

        assertEquals(List.of(), told);
        assertFalse(new DefaultPreferences(app).getBoolean(PrefKey.PREF_LEGACY_DATA_EXPORTED));
    }

    /** The other edition asks for the data; what its result service is told once the export is over. */
    private static List<Integer> requestExport(Application app) throws Exception {
        // The host's part: the other edition, installed beside this one, and its result service.
        ComponentName result = new ComponentName("com.welrira.other", "com.welrira.other.LegacyResultService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(result);
        shadowOf(app.getPackageManager()).addIntentFilterForService(result,
                new IntentFilter("com.welrira.data.LegacyService.data_export_result"));
        List<Integer> told = new ArrayList<>();
        Handler resultService = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                told.add(message.what);
            }
        };
        shadowOf(app).setComponentNameAndServiceForBindService(result, new Messenger(resultService).getBinder());

        Intent request = new Intent("com.welrira.data.ExporterService.data_export_request").setClass(app, ExporterService.class);
        Messenger exporter = new Messenger(Robolectric.buildService(ExporterService.class, request).create().get().onBind(request));
        exporter.send(Message.obtain(null, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The export runs on the tasks' serial executor: the task after it runs once it is over.
        CountDownLatch over = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(over::countDown);
        assertTrue(over.await(30, TimeUnit.SECONDS));
        for (int i = 0; i < 20 && told.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return told;
    }
}
