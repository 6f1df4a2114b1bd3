/*
 * Callback interface that receives the uid-to-apps map, updated per-app traffic stats with an int
 * array, and the mobile and roaming totals.
 */
package app.roaming;

import android.content.pm.ApplicationInfo;
import android.util.SparseArray;

import java.util.Collection;

import g.a.sg.a.traffic.UidTrafficStats;

public interface TrafficNotifier {
    void onUidAppsMap(SparseArray<Collection<ApplicationInfo>> uidAppsMap);

    void onAppsUpdated(Collection<UidTrafficStats> apps, int[] interfaceTrafficUpdated);

    void onTotals(long totalMobileTime, long totalRoamingTime);
}
