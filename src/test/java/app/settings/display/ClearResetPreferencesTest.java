package app.settings.display;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.Preference;
import android.support.v4.content.LocalBroadcastManager;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.menus.settings.preference.fragment.ToolsSettingsDetailsFragment;

import app.core.service.ServiceAction;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ClearResetPreferencesTest {

    @Test
    public void toolsScreenEntriesAskTheServiceToClearItsCounters() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToolsSettingsDetailsFragment tools = new ToolsSettingsDetailsFragment();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, tools).commitNow();

        final List<String> received = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        };
        IntentFilter filter = ServiceAction.RESET_DRIVING_STATS.createFilter();
        filter.addAction(ServiceAction.RESET_NETWORK_TRANSFER.createIntent().getAction());
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter);

        Preference onBoard = tools.findPreferenceByKey(activity.getString(R.string.key_clear_on_board_computer));
        Preference transfer = tools.findPreferenceByKey(activity.getString(R.string.key_clear_interent_connection));
        onBoard.getOnPreferenceClickListener().onPreferenceClick(onBoard);
        ShadowLooper.idleMainLooper();
        transfer.getOnPreferenceClickListener().onPreferenceClick(transfer);
        ShadowLooper.idleMainLooper();

        assertEquals(2, received.size());
        assertEquals(ServiceAction.RESET_DRIVING_STATS.createIntent().getAction(), received.get(0));
        assertEquals(ServiceAction.RESET_NETWORK_TRANSFER.createIntent().getAction(), received.get(1));
    }
}
