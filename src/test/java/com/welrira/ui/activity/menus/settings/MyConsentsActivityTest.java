package com.welrira.ui.activity.menus.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import app.StartApp;
import app.job.JobListener;
import app.json.JsonObject;
import app.model2.PromptInfo;
import app.preferences.PrefKey;
import app.request.ConsentsRequest;
import app.ui.dialogs.ConsentCheckListener;
import com.welrira.WelriRa.R;
import com.welrira.constents.UserConsentParcelable;
import game.response.messages.ConsentsResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.HostApplication.class)
public class MyConsentsActivityTest {

    /**
     * The server's consents are listed under a header, the marketing one with the app's own text;
     * the user's change is stored when the screen closes.
     */
    @Test
    public void listsTheServersConsentsAndStoresTheUsersChangeOnClose() {
        ActivityController<MyConsentsActivity> controller = Robolectric.buildActivity(MyConsentsActivity.class).create();
        MyConsentsActivity screen = controller.get();
        ConsentsRequest fetch = new ConsentsRequest(null);
        ConsentsResponse response = new ConsentsResponse();
        response.getDefaultAttribute().entries.put("consents", new JsonObject[] {
                new PromptInfo("marketing", "server title", "server text", false, "t1", "3").toJsonObject(),
                new PromptInfo("profiling", "Profiling", "We profile", true, null, "1").toJsonObject()});
        JobListener listener = screen.createListener(fetch);

        listener.onResult(fetch, response);

        assertEquals(3, screen.adapter.getItemCount());
        UserConsentParcelable marketing = (UserConsentParcelable) screen.adapter.consents.get(1);
        assertEquals(screen.getString(R.string.marketing_title), marketing.text);
        assertEquals("profiling", ((UserConsentParcelable) screen.adapter.consents.get(2)).key);
        assertFalse(screen.getPreferences().getBoolean(PrefKey.MARKETING_ACK));

        new ConsentCheckListener(marketing).onCheckedChanged(null, true);
        screen.finish();
        controller.pause();

        assertTrue(screen.getPreferences().getBoolean(PrefKey.MARKETING_ACK));
    }
}
