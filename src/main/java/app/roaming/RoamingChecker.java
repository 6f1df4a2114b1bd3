/*
 * Polls the per-uid traffic directories under /proc/uid_stat and keeps one UidTrafficStats per uid
 * in the service's sessions map. New readings go to the counter that was current at the previous
 * pass, and networkType then picks the counter for the next pass. Mobile deltas are added to the
 * service's running totals and saved. Roaming traffic more than 100 KiB above the alert baseline
 * raises a notification. Per-uid records are written through the shared UidStatsStore, and run()
 * performs one pass followed by service.reportStatus().
 */
package app.roaming;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.welrira.WelriRa.R;
import com.welrira.roamingprotector.light.data.UidDescriptor;

import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.protector.ProtectorNotifications;
import app.protector.RoamingProtector;
import g.a.sg.a.traffic.NetworkType;
import g.a.sg.a.traffic.TrafficCounter;
import g.a.sg.a.traffic.UidTrafficStats;
import app.warning.RoamingProtectorActivity;

import java.io.File;
import java.util.Collection;

public class RoamingChecker implements Runnable {
    public final static org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(RoamingChecker.class);

    public final Context context;
    public final RoamingProtectorService service;
    public final UidStatsStore store;
    public NetworkType networkType;

    public RoamingChecker(final Context context, final RoamingProtectorService roamingProtectorService) {
        this.context = context;
        service = roamingProtectorService;
        store = UidStatsStore.getInstanceForContext(context);
    }

    public final void checkTraffic() {
        final PackageManager pm = context.getPackageManager();
        // Without this directory there is nothing to read: the simple protector preference is set
        // and the service stops itself.
        File dir = new File("/proc/uid_stat/");
        long now = System.currentTimeMillis();

        if (!dir.isDirectory()) {
            new DefaultPreferences(context).putBoolean(PrefKey.IS_SIMPLE_ROAMING_PROTECTOR, true);
            service.stopSelf();
            return;
        }

        for (File uidDir : dir.listFiles()) {
            // A non-numeric entry name throws NumberFormatException, which ends this pass and is
            // logged by run().
            int uid = Integer.parseInt(uidDir.getName());
            boolean archive = false;
            String appName = pm.getNameForUid(uid);
            // A uid with no package name has its saved record moved to the archive and is skipped.
            if (appName == null) {
                store.archiveUid(uid, context.getPackageManager());
                continue;
            }
            UidTrafficStats stats = service.sessions.get(uid);
            // A uid with no entry, or whose uid now belongs to another package, gets fresh stats;
            // archive marks it to be saved once the counter switch below is done.
            if (stats == null) {
                stats = new UidTrafficStats(appName, uid);
                service.sessions.put(uid, stats);
                archive = true;
            } else if (!stats.uid.packageName.equals(appName)) {
                store.archiveUid(uid, context.getPackageManager());
                stats = new UidTrafficStats(appName, uid);
                service.sessions.put(uid, stats);
                archive = true;
            }

            final NetworkType type = networkType;

            // The readings stay at -1 when the stat file is missing.
            long udpRx = -1, tcpRx = -1;
            long udpTx = -1, tcpTx = -1;

            if (stats.statFile().exists()) {
                tcpRx = stats.readStat("tcp_rcv");
                tcpTx = stats.readStat("tcp_snd");
                udpRx = stats.readStat("udp_rcv");
                udpTx = stats.readStat("udp_snd");

                // Readings go to the counter chosen on the previous pass, and lastNetwork and
                // lastUpdate record whether that counter moved.
                if (stats.current != null) {
                    stats.current.update(stats.totals, tcpRx, tcpTx, udpRx, udpTx);
                    stats.lastNetwork = stats.current.hasDelta() ? stats.current.type : null;
                    if (stats.current.hasDelta()) {
                        stats.lastUpdate = now;
                    }
                }
            }

            // A null networkType means no counter becomes current.
            final TrafficCounter current = type == null ? null : stats.countersByType.get(type);
            // the counter active before a network switch is the one accounted below
            TrafficCounter counter = stats.current;
            // On a switch the new counter is flagged reset and fed the current readings, while the
            // old counter is still the one accounted below.
            if (counter != current) {
                stats.current = current;
                if (stats.current != null) {
                    stats.current.reset = true;
                    stats.current.update(stats.totals, tcpRx, tcpTx, udpRx, udpTx);
                }
                // Returning to the home network clears the roaming totals and their baseline, and
                // marks the previous counter dirty so it is accounted once more even without a
                // delta.
                if (type == RoamingProtector.getHomeType()) {
                    TrafficCounter mobileRoaming = stats.countersByType.get(NetworkType.MOBILE_ROAM);
                    mobileRoaming.total.txPrimary = mobileRoaming.total.rxPrimary = mobileRoaming.total.txSecondary = mobileRoaming.total.rxSecondary = 0;
                    mobileRoaming.sessionTotal.copyFrom(mobileRoaming.total);
                    if (counter != null) {
                        counter.dirty = true;
                    }
                }
            }
            if (archive) {
                store.saveUid(stats);
            }

            // With no delta, the dirty flag is cleared and the counter is accounted only if that
            // flag had been set.
            if (counter == null) {
                continue;
            }
            if (!counter.hasDelta()) {
                boolean wasDirty = counter.dirty;
                counter.dirty = false;
                if (!wasDirty) {
                    continue;
                }
            }

            if (counter.type.isMobile()) {
                // delta is the last rx plus tx change. It is always added to mobileTime, added to
                // supervisedTime when the type is current, and also added to supervisedSafeTime
                // for the hard-coded package.
                long delta = counter.lastDelta.totalRx() + counter.lastDelta.totalTx();

                if (counter.type.isCurrent()) {
                    service.supervisedTime += delta;

                    if ("com.welrira.Orange".equals(stats.uid.packageName)) {
                        service.supervisedSafeTime += delta;
                    }
                }
                service.mobileTime += delta;
                UidStatsStore.getInstanceForContext(service).saveTotals(service.mobileTime, service.supervisedTime, service.supervisedSafeTime, service.lastTime);
            }
            UidDescriptor descriptor = stats.uid;
            // An alert needs new traffic on the roaming type, outside the hard-coded package, and
            // more than 102400 above sessionTotal. For example, a total of 350 KiB against a
            // sessionTotal of 200 KiB leaves 150 KiB, so an alert fires and the baseline becomes
            // 350 KiB; the next alert then needs more than 450 KiB.
            checkAlert:
            if (counter.hasDelta() && !"com.welrira.Orange".equals(descriptor.packageName) &&
                    (counter.total.totalRx() + counter.total.totalTx()) - (counter.sessionTotal.totalRx() + counter.sessionTotal.totalTx()) > 100 * 1024 /* 100 KiB */ &&
                    counter.type == RoamingProtector.getRoamingType()) {

                if (RoamingProtector.isRoamingProtectorOn(context)) {
                    String appNames;
                    Collection<ApplicationInfo> apps = service.packagesByUid.get(descriptor.uid);
                    ApplicationInfo appInfo;
                    // Several apps sharing the uid get one many-apps label. With no apps, the
                    // labeled break leaves the whole block, so no alert is shown and sessionTotal
                    // keeps its old value.
                    if (apps.size() > 1) {
                        appNames = service.getString(R.string.many_apps);
                    } else if (apps.size() == 1) {
                        appInfo = apps.toArray(new ApplicationInfo[1])[0];
                        appNames = ProtectorNotifications.getAppLabel(service.getPackageManager(), appInfo);
                    } else {
                        break checkAlert;
                    }
                    ProtectorNotifications.showRoamingAlert(
                            context, RoamingProtectorActivity.class,
                            6,
                            context.getString(R.string.data_transfered_legacy, appNames),
                            context.getString(R.string.data_transfered_legacy, appNames),
                            new DefaultPreferences(context).getBoolean(PrefKey.ROAMING_PROTECTOR_NOTIFICATION_VIBRATION),
                            new DefaultPreferences(context).getBoolean(PrefKey.ROAMING_PROTECTOR_NOTIFICATION_SOUND),
                            true, false);
                    service.helper.add(descriptor.uid);
                }
                // The baseline also moves while the protector is off, so traffic seen then never
                // counts toward a later alert.
                counter.sessionTotal.copyFrom(counter.total);
            }
            // Every uid that reaches this point is saved, whether or not it raised an alert.
            store.saveUid(stats);
        }
    }

    @Override
    public void run() {
        // Any exception ends the pass, skips reportStatus() and is only logged.
        try {
            checkTraffic();
            service.reportStatus();
        } catch (Exception e) {
            LOG.error("", e);
        }
    }
}
