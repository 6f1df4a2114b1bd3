package app.warning;

import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.util.SparseArray;
import android.widget.ArrayAdapter;

import com.welrira.WelriRa.R;

import app.protector.ProtectorNotifications;
import app.roaming.RoamingProtectorService;
import app.roaming.TrafficNotifier;
import g.a.sg.a.traffic.NetworkType;
import g.a.sg.a.traffic.UidTrafficStats;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Lists the apps that moved data while roaming, as RoamingProtectorService reports them, with the
 * roaming total in the title. Opened where simple protection is not supported: from the roaming
 * alerts, the data warning and the roaming settings header.
 */
public class RoamingProtectorActivity extends ListActivity implements TrafficNotifier, ServiceConnection {

    public ArrayAdapter<String> adapter;
    public volatile SparseArray<Collection<ApplicationInfo>> uidApps = new SparseArray<>();
    public RoamingProtectorService service;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        setListAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        bindService(RoamingProtectorService.createIntent(this), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        if (service != null) {
            service.setListener(null);
            service = null;
        }
        unbindService(this);
        super.onStop();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = RoamingProtectorService.fromBinder(binder);
        // setListener reports the current sessions, totals and packages at once.
        if (service != null) {
            service.setListener(this);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    @Override
    public void onUidAppsMap(final SparseArray<Collection<ApplicationInfo>> uidAppsMap) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                uidApps = uidAppsMap;
            }
        });
    }

    /**
     * The service reports from its worker thread, so the list is rebuilt on the main thread. Apps
     * with no roaming traffic are left out.
     */
    @Override
    public void onAppsUpdated(Collection<UidTrafficStats> apps, int[] interfaceTrafficUpdated) {
        final List<String> rows = new ArrayList<>();
        for (UidTrafficStats stats : apps) {
            long roaming = stats.countersFor(NetworkType.MOBILE_ROAM).total();
            if (roaming > 0) {
                rows.add(labelOf(stats) + ": " + ProtectorNotifications.formatSize(roaming));
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.clear();
                adapter.addAll(rows);
            }
        });
    }

    @Override
    public void onTotals(long totalMobileTime, final long totalRoamingTime) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setTitle(getString(R.string.data_transfered, ProtectorNotifications.formatSize(totalRoamingTime)));
            }
        });
    }

    /**
     * The app's label when one app holds the uid, otherwise the package name.
     */
    public final String labelOf(UidTrafficStats stats) {
        Collection<ApplicationInfo> owners = uidApps.get(stats.uid.uid);
        if (owners != null && owners.size() == 1) {
            return ProtectorNotifications.getAppLabel(getPackageManager(), owners.iterator().next());
        }
        return stats.uid.packageName;
    }
}
