package com.welrira.ui.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.speech.RecognizerIntent;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import app.StartApp;
import app.map.di.MapActivityIntentFactory;
import app.map.search.MapSearchFragment;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import server.NavigationServer;

/**
 * Voice search on the map (job 15): the microphone starts the device's recognizer, and the phrase
 * it hands back is searched for on the map's search screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class MapVoiceSearchTest {

    @Test
    public void theSpokenPhraseIsSearchedFor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device has a speech recognizer.
        ComponentName recognizer = new ComponentName("org.example.speech", "org.example.speech.Recognize");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(recognizer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(recognizer, new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        NavigationServer server = new NavigationServer(0).start();
        new DefaultPreferences(app).putString(PrefKey.SERVERS_LIST_KEY, server.getUrl());
        StartApp host = new StartApp();
        MapViewActivity map = (MapViewActivity) host.startActivity(new MapActivityIntentFactory(app).createBrowseMapIntent());
        host.settle(app);
        // The device's GPS reports a fix.
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.2297);
        fix.setLongitude(21.0122);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
        host.settle(app);

        map.doVoiceRecognition();
        ShadowActivity.IntentForResult started = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.getAction());
        shadowOf(map).receiveResult(started.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("Warszawa Centralna"))));
        host.settle(app);

        assertTrue(map.overlayFragment instanceof MapSearchFragment);
        assertEquals("Warszawa Centralna", ((MapSearchFragment) map.overlayFragment).editor.getText().toString());
        server.close();
    }
}
