/*
 * Estimates mobile data that this app's own counters do not account for, keeping a running total
 * that survives restarts. Each run snapshots this app's uid counters, the device's mobile counters
 * and all-interface counters, and compares them with the previous snapshot. The mobile increase
 * beyond this app's increase is added to totalTraffic. That total drives a notification once it
 * grows 100 KiB past the last notified value, and a data warning decided by
 * ProtectorNotifications; all three counters are persisted through TrafficPersistence.
 */
package g.a.sg.a.service;

import android.content.Context;
import android.net.TrafficStats;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.WebViewActivity;

import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import traffic.persistence.AppIdentity;
import app.core.roaming.protector.persistence.ByteCounter;
import traffic.persistence.PersistentStore;
import traffic.persistence.TrafficPersistence;
import traffic.persistence.TrafficSnapshot;
import app.protector.ProtectorNotifications;
import app.protector.RoamingProtector;
import app.warning.WarningActivity;
import app.tiles.context.StringResolver;
import app.tiles.context.TimeSource;
import app.tiles.context.api.TimeSourceApi;

/**
 * Periodically compares the mobile traffic reported by {@link TrafficStats} with the traffic of this app
 * in order to detect traffic from other apps.
 */
public class TrafficMonitor implements Runnable {
    public final AppContextHolder notifier;
    public final PersistentStore storage;
    public final AppIdentity uidSource;
    public final StringResolver appContext;
    public final TimeSourceApi clock;

    public ByteCounter totalTraffic = new ByteCounter(); // accumulate all changes
    public ByteCounter lastNotification = new ByteCounter(); // last notified to the user
    public ByteCounter lastSaved = new ByteCounter(); // last data warning shown


    /**
     * Null until the first run finishes; each run compares against it and then replaces it.
     */
    public TrafficSnapshot lastSnapshot;
    /**
     * Held only in memory and never persisted, so it starts at 0 after each construction.
     */
    public long lastNotifyTime;

    public TrafficMonitor(StringResolver appContext,
                   AppIdentity uidSource,
                   PersistentStore storage,
                   AppContextHolder notifier,
                   TimeSourceApi clock) {
        this.appContext = appContext;
        this.uidSource = uidSource;
        this.storage = storage;
        this.notifier = notifier;
        this.clock = clock;
        // storage and clock are cast to TrafficPersistence and TimeSource, so they must be those
        // types. Each load receives the fresh counter from the field initializer as its third
        // argument.
        this.totalTraffic = (ByteCounter) ((TrafficPersistence) this.storage).load("key_all", ByteCounter.class, this.totalTraffic);
        this.lastSaved = (ByteCounter) ((TrafficPersistence) this.storage).load("key_last", ByteCounter.class, this.lastSaved);
        this.lastNotification = (ByteCounter) ((TrafficPersistence) this.storage).load("key_last_notification", ByteCounter.class, this.lastNotification);
    }

    @Override
    public void run() {
        final long myUidRx = TrafficStats.getUidRxBytes(uidSource.uid);
        final long myUidTx = TrafficStats.getUidTxBytes(uidSource.uid);

        final long mobileRx = TrafficStats.getMobileRxBytes();
        final long mobileTx = TrafficStats.getMobileTxBytes();

        final long totalRx = TrafficStats.getTotalRxBytes();
        final long totalTx = TrafficStats.getTotalTxBytes();

        final ByteCounter my = new ByteCounter(myUidRx, myUidTx);
        final ByteCounter mobile = new ByteCounter(mobileRx, mobileTx);
        final ByteCounter total = new ByteCounter(totalRx, totalTx);
        final TrafficSnapshot current = new TrafficSnapshot(my, mobile, total);

        // The first run has nothing to compare against, so its snapshot is only stored.
        if (lastSnapshot != null) {
            ByteCounter myDelta = new ByteCounter(current.uid.inBytes - lastSnapshot.uid.inBytes, current.uid.outBytes - lastSnapshot.uid.outBytes);
            ByteCounter deviceDelta = new ByteCounter(current.mobile.inBytes - lastSnapshot.mobile.inBytes, current.mobile.outBytes - lastSnapshot.mobile.outBytes);
            ByteCounter totalDelta = new ByteCounter(current.total.inBytes - lastSnapshot.total.inBytes, current.total.outBytes - lastSnapshot.total.outBytes);

            System.currentTimeMillis();
            // Counts only when the mobile delta is at least this app's delta in both directions
            // and larger in one. For example, mobile +300/+50 against own +100/+50 adds 200 in and
            // 0 out. If either direction is smaller the interval is dropped, because lastSnapshot
            // still advances.
            if (isDelta(deviceDelta, myDelta)) {
                ByteCounter newDeviceData = new ByteCounter(deviceDelta);
                newDeviceData.inBytes -= myDelta.inBytes;
                newDeviceData.outBytes -= myDelta.outBytes;

                totalTraffic.inBytes += newDeviceData.inBytes;
                totalTraffic.outBytes += newDeviceData.outBytes;

                long now = ((TimeSource) clock).now();
                long elapsedSinceLastNotify = now - lastNotifyTime;
                // Needs both conditions: totalTraffic.getTotal() more than 102,400 above
                // lastNotification.getTotal(), and over 60,000 ms since the last notify. For
                // example, a last notified value of 1,000,000 and a current value of 1,102,401
                // qualify.
                boolean needsFlush = totalTraffic.getTotal() > (lastNotification.getTotal() + (100 * 1024)) && (elapsedSinceLastNotify > 60 * 1000);
                if (needsFlush) {
                    lastNotifyTime = now;
                    if (RoamingProtector.isRoamingProtectorOn(this.notifier.context.context)) {
                        Context context = this.notifier.context.context;
                        boolean sound = new DefaultPreferences(context).getBoolean(PrefKey.ROAMING_PROTECTOR_NOTIFICATION_SOUND);
                        String title = this.notifier.context.getString(R.string.data_transfered, ProtectorNotifications.formatSize(totalTraffic.getTotal()));
                        String text = this.notifier.context.getString(R.string.data_transfered, ProtectorNotifications.formatSize(totalTraffic.getTotal()));
                        boolean vibration = new DefaultPreferences(context).getBoolean(PrefKey.ROAMING_PROTECTOR_NOTIFICATION_VIBRATION);
                        ProtectorNotifications.showRoamingAlert(context, WebViewActivity.class, 6, title, text, vibration, sound, false, false);
                    }
                    // Updated whether or not an alert was shown, so alerts turned off in the
                    // settings still move the 100 KiB baseline.
                    lastNotification = new ByteCounter(totalTraffic);
                    ((TrafficPersistence) storage).save("key_last_notification", lastNotification);
                }

                // delegate warnings
                final String message = ProtectorNotifications.buildDataWarning(appContext, totalTraffic.getTotal(), lastSaved.getTotal());
                // A non-null message means buildDataWarning judged a warning due relative to
                // lastSaved; the baseline then moves to the current total and is persisted.
                if (message != null) {
                    WarningActivity.launch(this.notifier.context.context, message);
                    lastSaved = new ByteCounter(this.totalTraffic);
                    ((TrafficPersistence) storage).save("key_last", lastSaved);
                }

                ((TrafficPersistence) this.storage).save("key_all", this.totalTraffic);
            }
        }

        // Advanced on every run, including runs that were not counted, so each interval is judged
        // only once.
        lastSnapshot = current;
    }

    /**
     * True when neither direction of browsing is below actual and at least one is above; equal
     * deltas in both directions give false.
     */
    private boolean isDelta(ByteCounter browsing, ByteCounter actual) {
        final boolean rxDelta = browsing.inBytes > actual.inBytes && browsing.outBytes == actual.outBytes;
        final boolean txDelta = browsing.inBytes == actual.inBytes && browsing.outBytes > actual.outBytes;
        final boolean rxtxDelta = browsing.inBytes > actual.inBytes && browsing.outBytes > actual.outBytes;

        return rxDelta || txDelta || rxtxDelta;
    }
}
