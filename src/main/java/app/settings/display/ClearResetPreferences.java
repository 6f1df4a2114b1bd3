/*
 * Hooks the clear-on-board-computer and clear-internet-connection preferences so that clicking
 * each one broadcasts a service action: one resets driving statistics and the other resets network
 * transfer counters.
 */
package app.settings.display;

import android.content.Context;
import android.preference.Preference;

import com.welrira.WelriRa.R;

import app.core.service.ServiceAction;

public class ClearResetPreferences {
    private final Context appContext;

    public ClearResetPreferences(Context context, PreferenceFinder preferenceFinder) {
        // Holding the application context means the click listeners keep no reference to the
        // passed context.
        appContext = context.getApplicationContext();

        // Both preferences must be on the screen; a null result would throw when the listener is
        // set.
        Preference reset = preferenceFinder.findPreferenceByKey(context.getString(R.string.key_clear_on_board_computer));
        reset.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                resetDrivingStats();
                // Returning true marks the click as handled, so the preference does no further
                // processing.
                return true;
            }
        });

        Preference resetTransfer =
                preferenceFinder.findPreferenceByKey(context.getString(R.string.key_clear_interent_connection));
        resetTransfer.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                resetNetworkTransfer();
                return true;
            }
        });
    }

    private void resetNetworkTransfer() {
        ServiceAction.RESET_NETWORK_TRANSFER.broadcast(appContext);
    }

    private void resetDrivingStats() {
        ServiceAction.RESET_DRIVING_STATS.broadcast(appContext);
    }
}
