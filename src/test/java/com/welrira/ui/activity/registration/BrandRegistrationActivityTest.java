package com.welrira.ui.activity.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import app.StartApp;
import app.json.JsonObject;
import app.model2.TitledProviders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.HostApplication.class)
public class BrandRegistrationActivityTest {

    private static TitledProviders offerWithTrial(String prePrompt) {
        JsonObject service = new JsonObject();
        service.entries.put("identifier", "trial.7d");
        service.entries.put("name", "Navigation trial");
        service.entries.put("sms", new JsonObject[0]);
        JsonObject provider = new JsonObject();
        provider.entries.put("name", "Operator");
        provider.entries.put("packages", new JsonObject[] {service});
        JsonObject trial = new JsonObject();
        trial.entries.put("provider.idx", 0);
        trial.entries.put("package.idx", 0);
        trial.entries.put("pre.prompt", prePrompt);
        JsonObject offer = new JsonObject();
        offer.entries.put("providers", new JsonObject[] {provider});
        offer.entries.put("trial.package", trial);
        return new TitledProviders(offer);
    }

    /**
     * When the automatically created user is offered a trial, the user is asked first; declining
     * ends the branded registration without buying it.
     */
    @Test
    public void offersTheTrialOfTheNewAccountAndDecliningEndsTheFlow() {
        BrandRegistrationActivity screen = Robolectric.buildActivity(BrandRegistrationActivity.class).create().get();
        // As onRegistrationSucceed stores the new account's offer; its onFormReady would go on
        // here after logging to the analytics listener, which the injection does not supply yet.
        screen.accountInfo = offerWithTrial("Try navigation free for 7 days?");

        screen.continueAfterWifi();

        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Try navigation free for 7 days?", shadowOf(question).getMessage().toString());
        assertFalse(screen.isFinishing());

        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        assertFalse(screen.getIntent().hasExtra("service.package.to.buy"));
    }
}
