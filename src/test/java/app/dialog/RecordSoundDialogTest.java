package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.welrira.ui.activity.menus.settings.SettingsDialogLauncherActivity;

import app.ui.dialogs.DialogType;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = app.StartApp.HostApplication.class)
public class RecordSoundDialogTest {

    @Before
    public void setUp() {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @After
    public void tearDown() {
        System.clearProperty("robolectric.bindRealServices");
    }

    // The recording screen opens the dialog host as SettingsDialogLauncherActivity.launch does;
    // the host shows the dialog once the core service is bound.
    private static SettingsDialogLauncherActivity openDialog(int seconds) throws InterruptedException {
        Intent intent = new Intent(DialogType.DIALOG_RECORD_CUSTOM_SOUND.name())
                .setClass(RuntimeEnvironment.getApplication(), SettingsDialogLauncherActivity.class)
                .putExtra("key.extra_data_0", seconds);
        SettingsDialogLauncherActivity activity =
                Robolectric.buildActivity(SettingsDialogLauncherActivity.class, intent).setup().get();
        for (int round = 0; round < 100 && activity.getContextService() == null; round++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        activity.onServiceBound(true, activity.getContextService());
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity;
    }

    private static int result(Activity activity) {
        Intent result = Shadows.shadowOf(activity).getResultIntent();
        assertEquals(DialogType.DIALOG_RECORD_CUSTOM_SOUND.name(), result.getAction());
        return result.getIntExtra("key.extra_data_0", -1);
    }

    // The dialog counts the seconds and saves by itself when the time is up: the recording screen
    // gets "save" (0) and the host closes.
    @Test
    public void timeUpSavesTheRecording() throws Exception {
        SettingsDialogLauncherActivity activity = openDialog(3);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("dialog") instanceof RecordSoundDialog);

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertEquals(0, result(activity));
        assertTrue(activity.isFinishing());
    }

    // "Cancel" before the time is up hands "cancel" (1) back.
    @Test
    public void cancelHandsBackCancel() throws Exception {
        SettingsDialogLauncherActivity activity = openDialog(10);
        RecordSoundDialog dialog = (RecordSoundDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");

        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, result(activity));
    }
}
