package com.welrira.ui.activity.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import app.StartApp;
import app.listing.RegulationsFragment2;
import app.model2.ClientConfig;
import app.model2.DeviceInfo;
import app.request.IdentifierRequest;
import game.response.messages.EulaResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.HostApplication.class)
public class RegulationsInfoActivityTest {

    private static ClientConfig config() {
        DeviceInfo device = new DeviceInfo(480, 800, null, null, null, null, "vendor", "model", "android", "35", false, null);
        return new ClientConfig("1.0", "1", "pl", null, null, "brand", 1, false, null, device, null, null);
    }

    /** The downloaded privacy policy is shown; without its JSON form, as plain text. */
    @Test
    public void showsTheDownloadedPrivacyPolicy() {
        Activity caller = Robolectric.buildActivity(Activity.class).create().get();
        RegulationsInfoActivity.launch(caller, RegulationsInfoActivity.Mode.PRIVACY_POLICY);
        Intent started = shadowOf(caller).getNextStartedActivity();
        RegulationsInfoActivity screen = Robolectric.buildActivity(RegulationsInfoActivity.class, started).create().start().get();
        assertEquals(RegulationsInfoActivity.Mode.PRIVACY_POLICY, screen.mode);
        IdentifierRequest download = new IdentifierRequest(config(), "jan@example.com");
        EulaResponse policy = new EulaResponse();
        policy.getDefaultAttribute().entries.put("plain.text.policy", "We keep your data safe.");

        screen.createListener(download).onResult(download, policy);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = screen.getSupportFragmentManager().findFragmentByTag("regulations_fragment");
        assertTrue(shown instanceof RegulationsFragment2);
        assertEquals("We keep your data safe.", shown.getArguments().getString("extra.regulations"));
    }
}
