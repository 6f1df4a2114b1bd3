package com.welrira.ui.activity.menus.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import app.StartApp;
import app.model2.UserProfile;
import app.request.DefaultRequest2;
import app.server.request.ProfileRequest;
import com.welrira.WelriRa.R;
import game.response.messages.ProfileResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.HostApplication.class)
public class MyProfileActivityTest {

    private static MyProfileActivity showDownloadedProfile() {
        MyProfileActivity screen = Robolectric.buildActivity(MyProfileActivity.class).create().start().get();
        ProfileResponse response = new ProfileResponse();
        response.getDefaultAttribute().entries.put("profile",
                new UserProfile("anna", "anna@example.com", null, "Gdynia", null, true, false).toJsonObject());
        DefaultRequest2 download = new DefaultRequest2(new ProfileRequest());
        screen.createListener(download).onResult(download, response);
        return screen;
    }

    /** The downloaded profile fills the form; an edit counts as unsaved, so Back asks before leaving. */
    @Test
    public void showsTheProfileAndAsksBeforeDroppingAnEdit() {
        MyProfileActivity screen = showDownloadedProfile();
        EditText email = screen.findViewById(R.id.profileEmail);
        assertEquals("anna@example.com", email.getText().toString());
        assertEquals("anna", screen.nicknameEditor.getNickname());

        email.setText("anna@new.example");
        screen.onBackPressed();

        assertFalse(screen.isFinishing());
        assertEquals("anna@new.example", screen.data.email);
        assertEquals("Gdynia", screen.data.city);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Without an edit, Back just closes the screen. */
    @Test
    public void closesWithoutAskingWhenNothingChanged() {
        MyProfileActivity screen = showDownloadedProfile();

        screen.onBackPressed();

        assertTrue(screen.isFinishing());
    }
}
