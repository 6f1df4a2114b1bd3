package com.welrira.ui.activity.menus.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.model2.PromptInfo;
import app.request.ConsentsRequest;
import game.response.messages.ConsentsResponse;
import app.json.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = app.StartApp.HostApplication.class)
public class SharingMyLocationActivityTest {

    // "Sharing my location" under My account: the screen stays hidden until the consents arrive,
    // then shows the live_localization consent; a confirmed change flips the box.
    @Test
    public void liveLocalizationConsentIsShownAndFlippedOnConfirmation() {
        SharingMyLocationActivity screen = Robolectric.buildActivity(SharingMyLocationActivity.class).create().get();
        assertEquals(View.INVISIBLE, screen.shareLayout.getVisibility());

        ConsentsResponse loaded = new ConsentsResponse();
        loaded.getDefaultAttribute().entries.put("consents", new JsonObject[]{
                new PromptInfo("marketing", "Offers", "o", true, null, null).toJsonObject(),
                new PromptInfo("live_localization", "Share my location", "Friends see where I am", false, null, null).toJsonObject()});
        screen.new ConsentCallback().onResult(new ConsentsRequest(null), loaded);

        assertEquals(View.VISIBLE, screen.shareLayout.getVisibility());
        assertEquals("Share my location", screen.consentCheckBox.getText().toString());
        assertEquals("Friends see where I am", screen.explanationView.getText().toString());
        assertFalse(screen.consentCheckBox.isChecked());

        screen.new ConsentCallback().onResult(new ConsentsRequest(new PromptInfo[]{
                new PromptInfo("live_localization", "", "", true, null, null)}), new ConsentsResponse());
        assertTrue(screen.consentCheckBox.isChecked());
    }
}
