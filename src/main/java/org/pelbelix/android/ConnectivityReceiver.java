/*
 * Listens for Wi-Fi state and connectivity broadcasts and forwards each new state to the
 * NetworkManager given at construction. A Wi-Fi state change passes its integer code to
 * setWifiConfiguration. A connectivity change reads the NetworkInfo extra and passes its State to
 * setWifiState or setMobileState, chosen by network type. getFilterActions lists the two actions
 * the receiver handles.
 */
package org.pelbelix.android;

import static android.net.ConnectivityManager.CONNECTIVITY_ACTION;
import static android.net.ConnectivityManager.EXTRA_EXTRA_INFO;
import static android.net.ConnectivityManager.EXTRA_NETWORK_INFO;
import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static android.net.wifi.WifiManager.EXTRA_WIFI_STATE;
import static android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION;
import static android.net.wifi.WifiManager.WIFI_STATE_UNKNOWN;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import com.welrira.android.NetworkManager;

public class ConnectivityReceiver extends BroadcastReceiver {

    private final NetworkManager manager;

    /**
     * Names for the Wi-Fi state codes, indexed by the WifiManager value (0 disabling through 4
     * unknown), used only to build log text.
     */
    private static final String[] state = new String[]
    {
        "WIFI_STATE_DISABLING", "WIFI_STATE_DISABLED",
        "WIFI_STATE_ENABLING",
        "WIFI_STATE_ENABLED",
        "WIFI_STATE_UNKNOWN"
    };

    public ConnectivityReceiver(NetworkManager manager)
    {
        this.manager = manager;
    }

    private void log(String s)
    {
    }

    public void onReceive(Context context, Intent intent) {

        final String action = intent.getAction();

        if (WIFI_STATE_CHANGED_ACTION.equals(action))
        {
            // A missing extra defaults to WIFI_STATE_UNKNOWN. The bounds check keeps an unexpected
            // code from indexing past the array, and the raw code still goes to the manager.
            int flag = intent.getIntExtra(EXTRA_WIFI_STATE, WIFI_STATE_UNKNOWN);

            if (flag >= 0 && flag < state.length)
                log("WIFI State = " + state[flag]);

            manager.setWifiConfiguration(flag);
        }

        else if (CONNECTIVITY_ACTION.equals(action))
        {
            String other = intent.getStringExtra(EXTRA_EXTRA_INFO);
            log("extra info: " + other);
            NetworkInfo netInfo = (NetworkInfo) intent.getParcelableExtra(EXTRA_NETWORK_INFO);

            final int type = netInfo.getType();
            // This local State shadows the static name array for the rest of the block.
            final NetworkInfo.State state = netInfo.getState();

            // Network types other than Wi-Fi and mobile match no case and update nothing.
            switch (type)
            {
                case TYPE_WIFI:
                    manager.setWifiState(state);
                    break;
                case TYPE_MOBILE:
                    manager.setMobileState(state);
                    break;
            }

            log("net info " + netInfo);
            log("net type: " + type + " " + netInfo.getTypeName());
            log("net subtype: " + netInfo.getSubtype() + " " + netInfo.getSubtypeName());
            log("net state: " + state);
        }

        log("--------------");
    }

    public static String[] getFilterActions()
    {
        return new String[] {
                WIFI_STATE_CHANGED_ACTION,
                CONNECTIVITY_ACTION,
        };
    }

    public void release()
    {
    }
}
