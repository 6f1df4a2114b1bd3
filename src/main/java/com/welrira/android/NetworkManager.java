/*
 * Keeps the latest mobile and Wi-Fi connection states and the Wi-Fi configuration state, and tells
 * one listener after each change. The constructor registers a ConnectivityReceiver built with this
 * object for each of its filter actions, then seeds the two states from ConnectivityManager. The
 * public setters store a value and notify the listener. setContext must run before construction,
 * and release unregisters the receiver.
 */
package com.welrira.android;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiManager;

import com.welrira.interfaces.IConnectivityListener;

import org.pelbelix.android.ConnectivityReceiver;

public class NetworkManager
{
    private static Context context;
    private IConnectivityListener listener;
    /**
     * Stays WIFI_STATE_UNKNOWN until setWifiConfiguration is called; in that state, and in any
     * state other than enabled or disabled, isWifiEnabled and isWifiDisabled both return false.
     */
    private int wifiConf = WifiManager.WIFI_STATE_UNKNOWN;
    private State wifiState = State.UNKNOWN;
    private final ConnectivityReceiver connectionReceiver = new ConnectivityReceiver(this);
    private State mobileState = State.UNKNOWN;


    public NetworkManager()
    {
        synchronized(connectionReceiver)
        {
            String[] filterActions = ConnectivityReceiver.getFilterActions();
            for (int i = 0; i < filterActions.length; i++)
            {
                context.registerReceiver(connectionReceiver, new IntentFilter(filterActions[i]));
            }
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfo = manager.getAllNetworkInfo();
        // Only mobile and Wi-Fi entries are used; if several entries share a type, the last one
        // wins.
        for (int i = 0; i < networkInfo.length; i++)
        {
            switch(networkInfo[i].getType())
            {
                case ConnectivityManager.TYPE_MOBILE:
                    mobileState = networkInfo[i].getState();
                    notifyListener();
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    wifiState = networkInfo[i].getState();
                    notifyListener();
                    break;
            }
        }
    }

    private void notifyListener()
    {
        // Read once into a local, so a concurrent setListener(null) between the check and the call
        // cannot cause a NullPointerException.
        IConnectivityListener listener = this.listener;
        if (listener != null)
        {
            listener.update();
        }
    }

    public static final void setContext(Context context)
    {
        NetworkManager.context = context;
    }

    public boolean isMobileConnected()
    {
        return mobileState == State.CONNECTED;
    }

    public boolean isWifiConnected()
    {
        return wifiState == State.CONNECTED;
    }

    public boolean isWifiDisabled()
    {
        return wifiConf ==  WifiManager.WIFI_STATE_DISABLED;
    }

    public boolean isWifiEnabled()
    {
        return wifiConf == WifiManager.WIFI_STATE_ENABLED;
    }

    public void release()
    {
        synchronized(connectionReceiver)
        {
            // One call removes every filter registered for this receiver in the constructor.
            context.unregisterReceiver(connectionReceiver);
        }
    }

    public void setListener(IConnectivityListener listener)
    {
        this.listener = listener;
    }

    public void setMobileState(State state)
    {
        this.mobileState = state;
        notifyListener();
    }

    public void setWifiConfiguration(int wifiConf)
    {
        this.wifiConf = wifiConf;
        notifyListener();
    }

    public boolean setWifiEnabled(boolean enabled)
    {
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Returns the platform's answer to the request; wifiConf changes only when
        // setWifiConfiguration is called.
        return manager.setWifiEnabled(enabled);
    }

    public void setWifiState(State state)
    {
        this.wifiState = state;
        notifyListener();
    }
}
