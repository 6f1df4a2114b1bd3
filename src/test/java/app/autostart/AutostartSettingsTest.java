package app.autostart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.welrira.bluetooth.BluetoothAutostartReceiver;
import com.welrira.ui.activity.menus.settings.preference.SettingsPreferenceActivity;
import com.welrira.ui.activity.menus.settings.preference.fragment.AutostartDetailsFragment;
import com.welrira.ui.activity.menus.settings.preference.legacy.LegacyAutostartSettingsPreferenceActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import app.StartApp;
import app.main.workflow.SettingsTarget;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

/** Settings › Autostart lists the stored devices, and a device that connects while it is open joins the list. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class AutostartSettingsTest {

    private final Application context = RuntimeEnvironment.getApplication();

    private static List<String> checkboxes(LegacyAutostartSettingsPreferenceActivity activity) {
        ListView list = activity.getListView();
        ListAdapter adapter = list.getAdapter();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (row instanceof ViewGroup) {
                collect((ViewGroup) row, labels);
            }
        }
        return labels;
    }

    private static void collect(ViewGroup group, List<String> labels) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // The device boxes have no id; the "enabled" preference's box has android:id/checkbox.
            if (child instanceof CheckBox && child.getId() == View.NO_ID) {
                labels.add(((CheckBox) child).getText() + "=" + ((CheckBox) child).isChecked());
            } else if (child instanceof ViewGroup) {
                collect((ViewGroup) child, labels);
            }
        }
    }

    private void connect(String address, String name) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO)));
        new BluetoothAutostartReceiver().onReceive(context,
                new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storedAndNewlyConnectedDevicesAreListed() throws Exception {
        DefaultPreferences preferences = new DefaultPreferences(context);
        preferences.putBoolean(PrefKey.BLUETOOTH_AUTOSTART_ENABLED, true);
        preferences.putString(PrefKey.BLUETOOTH_DEVICES, "[{\"a\":\"Car\",\"b\":\"00:11:22:33:44:55\",\"c\":true}]");
        Intent open = SettingsPreferenceActivity.createIntent(context, SettingsTarget.AUTOSTART, null, null);
        StartApp host = new StartApp();
        LegacyAutostartSettingsPreferenceActivity settings = (LegacyAutostartSettingsPreferenceActivity) host.startActivity(open);
        host.settle(context);
        assertEquals(List.of("Car=true"), checkboxes(settings));

        connect("66:77:88:99:AA:BB", "Van");

        assertEquals(List.of("Car=true", "Van=false"), checkboxes(settings));
    }

    @Test
    public void firstDeviceConnectingWhileOpenAddsTheList() throws Exception {
        new DefaultPreferences(context).putBoolean(PrefKey.BLUETOOTH_AUTOSTART_ENABLED, true);
        StartApp host = new StartApp();
        LegacyAutostartSettingsPreferenceActivity settings = (LegacyAutostartSettingsPreferenceActivity)
                host.startActivity(new Intent(context, LegacyAutostartSettingsPreferenceActivity.class));
        host.settle(context);
        assertEquals(List.of(), checkboxes(settings));

        connect("66:77:88:99:AA:BB", "Van");

        assertEquals(List.of("Van=false"), checkboxes(settings));
    }

    @Test
    public void switchingAutostartOnInTheSettingsPageEnablesItsDevices() throws Exception {
        DefaultPreferences preferences = new DefaultPreferences(context);
        preferences.putBoolean(PrefKey.BLUETOOTH_AUTOSTART_ENABLED, false);
        preferences.putString(PrefKey.BLUETOOTH_DEVICES, "[{\"a\":\"Car\",\"b\":\"00:11:22:33:44:55\",\"c\":true}]");
        Intent open = new Intent(context, SettingsPreferenceActivity.class)
                .putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, AutostartDetailsFragment.class.getName())
                .putExtra(PreferenceActivity.EXTRA_NO_HEADERS, true);
        StartApp host = new StartApp();
        SettingsPreferenceActivity settings = (SettingsPreferenceActivity) host.startActivity(open);
        host.settle(context);
        AutostartDetailsFragment page = (AutostartDetailsFragment) settings.getFragmentManager().getFragments().get(0);
        assertFalse(page.findPreference("pref_bluetooth_autostart_devices").isEnabled());

        ((CheckBoxPreference) page.findPreference(PrefKey.BLUETOOTH_AUTOSTART_ENABLED.getResourceName(context))).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.findPreference("pref_bluetooth_autostart_devices").isEnabled());
    }

    @Test
    public void autostartPagesClosedBeforeTheyWereShownAreDestroyed() {
        Intent open = new Intent(context, SettingsPreferenceActivity.class)
                .putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, AutostartDetailsFragment.class.getName())
                .putExtra(PreferenceActivity.EXTRA_NO_HEADERS, true);
        // A page that goes before it was started: its screen finished while it was being created,
        // which the system then destroys without starting it.
        assertTrue(Robolectric.buildActivity(SettingsPreferenceActivity.class, open).create().destroy().get().isDestroyed());
        assertTrue(Robolectric.buildActivity(LegacyAutostartSettingsPreferenceActivity.class).create().destroy().get().isDestroyed());
    }
}
