package com.welrira.ui.activity.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
}
