package app.dialogs;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import app.StartApp;
import app.listing.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.HostApplication.class)
public class SmsNecessityDialogTest {
    static {
        StartApp.HostApplication.testHosts.add(Host.class);
    }

    /** The purchase screen's part: once the dialog closes, it sends the SMS request. */
    public static class Host extends BaseActivity implements SmsNecessityDialog.SmsDialogClosedListener {
        int closed;

        @Override
        public void onClosed() {
            closed++;
        }
    }

    private static SmsNecessityDialog show(Host host) {
        SmsNecessityDialog dialog = SmsNecessityDialog.companion.newInstance("Two SMS will be sent");
        dialog.show(host.getSupportFragmentManager(), "dialog.sms.necessity");
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    // Pressing OK closes the dialog once, so the purchase screen sends its SMS request once.
    @Test
    public void okClosesTheDialogOnce() {
        Host host = Robolectric.buildActivity(Host.class).create().start().get();
        SmsNecessityDialog dialog = show(host);

        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, host.closed);
    }

    // Turning the phone while the dialog shows tears the screen down; that is no close by the
    // user, so no SMS request is sent.
    @Test
    public void tearingTheScreenDownDoesNotClose() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).create().start();
        Host host = controller.get();
        show(host);
        controller.saveInstanceState(new Bundle()).stop().destroy();
        ShadowLooper.idleMainLooper();
        assertEquals(0, host.closed);
    }
}
