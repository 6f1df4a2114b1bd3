package com.welrira.ui.activity.menus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.StartApp;
import app.model2.NaviMessage;
import g.a.b.t.menu.MenuItem2;
import g.a.vg.messages.NaviMessagesManager;

/** Messages: a message deleted from its row's menu leaves the list and the store. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class ServerMessagesActivityTest {

    private static List<String> rows(ServerMessagesActivity inbox) {
        ListAdapter adapter = inbox.getListView().getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(String.valueOf(((MenuItem2) adapter.getItem(i)).tag instanceof NaviMessage
                    ? ((NaviMessage) ((MenuItem2) adapter.getItem(i)).tag).content : "none"));
        }
        return rows;
    }

    @Test
    public void deletedMessageLeavesTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp host = new StartApp();
        ServerMessagesActivity inbox = (ServerMessagesActivity) host.startActivity(new Intent(app, ServerMessagesActivity.class));
        host.settle(app);
        NaviMessagesManager messages = inbox.getContextService().getNavigationController().getServerMessages();
        NaviMessage older = new NaviMessage(1L, "Road works", null);
        older.setDate(1_700_000_000_000L);
        NaviMessage newer = new NaviMessage(2L, "Closed bridge", null);
        newer.setDate(1_700_000_100_000L);
        messages.addMessages(Arrays.asList(older, newer));
        host.settle(app);
        assertEquals(Arrays.asList("Closed bridge", "Road works"), rows(inbox));

        // Open the first message, press its "Delete", confirm.
        inbox.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle(app);

        assertEquals(Arrays.asList("Road works"), rows(inbox));
        assertEquals(1, messages.sortedMessages().size());
        inbox.finish();
        ServerMessagesActivity again = (ServerMessagesActivity) host.startActivity(new Intent(app, ServerMessagesActivity.class));
        host.settle(app);
        assertEquals(Arrays.asList("Road works"), rows(again));
    }
}
