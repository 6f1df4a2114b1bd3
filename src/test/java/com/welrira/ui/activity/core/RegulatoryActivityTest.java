package com.welrira.ui.activity.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.StartApp;
import app.listing.LegalDocumentActivity;
import app.main.ui.base.activity.RegulationsResult;
import app.registration.wizard.RegistrationAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.HostApplication.class)
public class RegulatoryActivityTest {

    private static RegulatoryActivity openFromRegistration() {
        Activity registration = Robolectric.buildActivity(Activity.class).create().get();
        RegulatoryActivity.launchRegulatory(registration, 7, RegistrationAction.CREATE_NEW_USER);
        Intent started = shadowOf(registration).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(RegulatoryActivity.class, started).create().get();
    }

    /** The terms screen is injected as itself, and accepting closes it with OK for the registration. */
    @Test
    public void acceptingTheTermsReturnsOkToTheRegistration() {
        RegulatoryActivity screen = openFromRegistration();
        assertNotNull(screen.modelState);
        assertEquals(LegalDocumentActivity.DocumentMode.REGULATORY, screen.mode);

        screen.onRegulationsResult(RegulationsResult.POSITIVE_CLICKED);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /** Rejecting closes it as cancelled and tells the caller that the negative button was used. */
    @Test
    public void rejectingTheTermsCancelsAndMarksTheNegativeButton() {
        RegulatoryActivity screen = openFromRegistration();

        screen.onRegulationsResult(RegulationsResult.NEGATIVE_CLICKED);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("extra.negative_button_clicked", false));
    }
}
