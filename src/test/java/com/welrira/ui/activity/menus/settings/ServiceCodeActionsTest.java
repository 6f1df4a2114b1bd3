package com.welrira.ui.activity.menus.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import app.StartApp;
import app.json.JsonObject;
import app.model2.AgreementDialog;
import app.request.CodeRequest;
import com.welrira.WelriRa.R;
import com.welrira.ui.activity.misc.AgreementsActivity;
import com.welrira.utils.DataChunkParcelable;
import game.response.messages.ResponseType131084;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.HostApplication.class)
public class ServiceCodeActionsTest {

    private static AgreementsActivity agreementsFor(String serviceCode) {
        JsonObject agreement = new JsonObject();
        agreement.entries.put("content", "I accept the premium terms");
        JsonObject data = new JsonObject();
        data.entries.put("title", "Premium");
        data.entries.put("message", "Accept to activate");
        data.entries.put("agreements", new JsonObject[] {agreement});
        data.entries.put("service.code", serviceCode);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementsActivity.class)
                .putExtra("extra.agreements.data", DataChunkParcelable.wrap(new AgreementDialog(data)));
        return Robolectric.buildActivity(AgreementsActivity.class, intent).create().start().get();
    }

    /**
     * The server's answer to an entered service code is shown, its app variant is applied, and
     * OK on an answer with action 1 opens the purchases page and closes the code screen.
     */
    @Test
    public void showsTheGrantAppliesTheVariantAndOpensThePurchases() {
        AgreementsActivity screen = agreementsFor("PROMO2");
        CodeRequest code = new CodeRequest("PROMO2");
        ResponseType131084 answer = new ResponseType131084();
        answer.getData().entries.put("message", "Premium granted for 30 days");
        answer.getData().entries.put("action", 1);
        answer.getData().entries.put("variant", "premium");

        screen.createListener(code).onResult(code, answer);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("premium", screen.getAppVariant());
        DialogFragment info = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog.service.code.response");
        AlertDialog shown = (AlertDialog) info.getDialog();
        assertEquals("Premium granted for 30 days", shadowOf(shown).getMessage().toString());

        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent purchases = shadowOf(screen).getNextStartedActivity();
        assertEquals(SettingsAccountServicesActivity.class.getName(), purchases.getComponent().getClassName());
        assertEquals(1, purchases.getIntExtra("param.page_index", -1));
        assertTrue(screen.isFinishing());
    }

    /**
     * A checkbox row reused for another agreement keeps each agreement's own state: the terms the
     * user did not tick stay unaccepted, so the accept button stays off, and their address is a link.
     */
    @Test
    public void aReusedRowDoesNotAcceptAnotherAgreement() {
        JsonObject terms = new JsonObject();
        terms.entries.put("content", "Terms at https://example.com/terms");
        JsonObject privacy = new JsonObject();
        privacy.entries.put("content", "Privacy policy");
        JsonObject data = new JsonObject();
        data.entries.put("title", "Premium");
        data.entries.put("agreements", new JsonObject[] {terms, privacy});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementsActivity.class)
                .putExtra("extra.agreements.data", DataChunkParcelable.wrap(new AgreementDialog(data)));
        AgreementsActivity screen = Robolectric.buildActivity(AgreementsActivity.class, intent).create().start().get();

        ViewGroup list = new FrameLayout(screen);
        View privacyRow = screen.adapter.getView(2, null, list);
        ((CheckBox) privacyRow.findViewById(R.id.checkbox)).performClick();
        View row = screen.adapter.getView(1, null, list);
        assertEquals(1, ((CheckBox) row.findViewById(R.id.checkbox)).getUrls().length);
        // The list scrolls and the terms row is reused for the ticked privacy policy.
        screen.adapter.getView(2, row, list);

        assertFalse(screen.adapter.allAgreementsAccepted());
        assertFalse(screen.findViewById(R.id.accept_button).isEnabled());
    }
}
