/*
 * Runs as a service that follows per-uid traffic and data totals while the device is roaming.
 * onCreate restores the saved uid sessions and totals from UidStatsStore. It starts RoamingChecker
 * every 5 seconds and a one-shot ConfigFetchRunnable on a single-thread executor, and registers
 * receivers for connectivity changes, added packages and a local kill-all broadcast. updateState
 * reads the connection type again, clears the supervised totals on the home network and keeps
 * notification 6 in the foreground while roaming. Bound clients reach the instance through
 * ServiceBinder and register a TrafficNotifier, which receives sessions, totals and the map from
 * uid to packages. handleCommand stores limits from the config and schedules the next config
 * fetch.
 */
package app.roaming;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;
import android.util.SparseArray;

import com.welrira.WelriRa.R;

import g.a.sg.a.config.ConfigFetchRunnable;
import g.a.sg.a.config.ConfigHost;
import g.a.sg.a.config.DataLimitConfig;
import app.protector.ProtectorNotifications;
import app.protector.RoamingProtector;
import g.a.sg.a.traffic.NetworkType;
import g.a.sg.a.traffic.UidTrafficStats;
import app.warning.RoamingProtectorActivity;
import app.warning.WarningActivity;
import app.tiles.context.StringResolver;
import app.util.IntArraySet;
import app.util.NamedThreadFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RoamingProtectorService extends Service implements ConfigHost {
    public long supervisedTime;
    public long supervisedSafeTime;
    public long mobileTime;
    /**
     * This holds the supervised-minus-safe amount at the last warning, not a clock time;
     * reportStatus passes it to buildDataWarning.
     */
    public long lastTime;

    /**
     * This may be null when no connection type is found, and every roaming check here then counts
     * as not roaming.
     */
    public volatile NetworkType currentState;
    public volatile boolean active;

    public RoamingChecker updateTask;
    public ConfigFetchRunnable alarmTask;
    /**
     * A single thread means RoamingChecker and ConfigFetchRunnable never run at the same time.
     */
    public ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(NamedThreadFactory.create("RoamingProtectorService"));
    public TrafficNotifier listener;

    public final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // isActive returns true only when updateState sees a different network type, so the
            // checker is submitted only on a real change.
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())
                    && isActive(RoamingProtectorService.this)) {
                executor.submit(updateTask);
            }
        }
    };
    public final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any package-added broadcast rebuilds the whole uid-to-packages map.
            refreshPackages(RoamingProtectorService.this);
        }
    };
    public final BroadcastReceiver killAllReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.welrira.actions.ACTION_KILL_ALL".equals(intent.getAction())) {
                active = false;
            }
        }
    };
    public Random random = new Random();

    /**
     * The sessions are keyed by uid and start with the values restored from uidPrefs.
     */
    public final SparseArray<UidTrafficStats> sessions = new SparseArray<>();
    /**
     * Several packages can share one uid, so each uid maps to a collection.
     */
    public final SparseArray<Collection<ApplicationInfo>> packagesByUid = new SparseArray<>();
    public final IntArraySet helper = new IntArraySet();
    public NotificationManager notificationManager;

    @Override
    public IBinder onBind(Intent intent) {
        // While roaming, binding posts the foreground-style notification under the same id 6 that
        // updateState uses.
        if (isCurrentRoaming()) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(6, ProtectorNotifications.buildForegroundNotification(this, RoamingProtectorActivity.class));
        }
        return new ServiceBinder(this);
    }

    public final boolean isCurrentRoaming() {
        // This compares by reference with RoamingProtector.getRoamingType, so a null state is
        // never roaming.
        return currentState != null && currentState == RoamingProtector.getRoamingType();
    }

    public void reportStatus() {
        if (listener != null) {
            listener.onAppsUpdated(getSessions(), helper.toArray());
            listener.onTotals(mobileTime, supervisedTime);
        }

        // For example, supervised 5000 and safe 1000 give diff 4000. If a warning is built,
        // lastTime becomes 4000 and the next call compares against that.
        long diff = supervisedTime - supervisedSafeTime;
        String message = ProtectorNotifications.buildDataWarning(new StringResolver(this), diff, lastTime);
        if (message != null) {
            lastTime = diff;
        }

        if (message != null) {
            WarningActivity.launch(this, message);
        }
    }

    @Override
    public void onCreate() {
        updateTask = new RoamingChecker(this, this);
        UidStatsStore uidStatsStore = UidStatsStore.getInstanceForContext(this);

        PackageManager packageManager = getPackageManager();
        // Every value in uidPrefs is cast to String and deserialized; an entry that gives null is
        // removed from the prefs, so bad data is not loaded again.
        Map<String, ?> allSerializedUids = uidStatsStore.uidPrefs.getAll();
        SparseArray<UidTrafficStats> uidsArray = new SparseArray<>(allSerializedUids.size());
        for (Map.Entry<String, ?> entry : allSerializedUids.entrySet()) {
            String key = entry.getKey();
            String serializedUid = (String) entry.getValue();
            UidTrafficStats uidTrafficStats = uidStatsStore.deserializeUid(serializedUid, packageManager, null, true);
            if (uidTrafficStats == null) {
                uidStatsStore.uidPrefs.edit().remove(key).apply();
            } else {
                uidsArray.append(uidTrafficStats.uid.uid, uidTrafficStats);
            }
        }

        // This copies the restored entries into the shared sessions field, which was created
        // before onCreate ran.
        for (int i = 0, size = uidsArray.size(); i < size; i++) {
            sessions.append(uidsArray.keyAt(i), uidsArray.valueAt(i));
        }

        mobileTime = uidStatsStore.moreArchivePrefs.getLong("mobile", 0);
        supervisedTime = uidStatsStore.moreArchivePrefs.getLong("supervised", 0);
        supervisedSafeTime = uidStatsStore.moreArchivePrefs.getLong("supervised.safe", 0);
        lastTime = uidStatsStore.moreArchivePrefs.getLong("last", 0);

        // updateState must run before scheduling, because it sets updateTask.networkType, and the
        // checker's first run has zero delay.
        updateState();
        executor.scheduleAtFixedRate(updateTask, 0, 5, TimeUnit.SECONDS);

        alarmTask = new ConfigFetchRunnable(this);
        UidStatsStore uidStatsStore2 = UidStatsStore.getInstanceForContext(this);
        long nextTime = uidStatsStore2.moreArchivePrefs.getLong("expiration.time", 0L);
        // If expiration.time is 30 minutes ahead this gives 1800 seconds. If it is unset (0) or
        // already past, the result is 0 or less and a random delay below one day is used.
        long secondsToNextAlarm = (nextTime - System.currentTimeMillis()) / 1000;
        if (secondsToNextAlarm <= 0) {
            secondsToNextAlarm = random.nextInt(86400);
        }
        executor.schedule(alarmTask, secondsToNextAlarm, TimeUnit.SECONDS);

        //noinspection ALL
        registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        //noinspection ALL
        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addDataScheme("package");
        registerReceiver(packageReceiver, packageFilter);
        // LocalBroadcastManager limits the kill-all signal to broadcasts sent inside this process.
        android.support.v4.content.LocalBroadcastManager.getInstance(this).registerReceiver(killAllReceiver, new IntentFilter("com.welrira.actions.ACTION_KILL_ALL"));

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // The ongoing notification 6 is cleared first; if still roaming, it is replaced by a "not
        // running" alert under the same id.
        notificationManager.cancel(6);

        if (isCurrentRoaming()) {
            ProtectorNotifications.showRoamingAlert(this, RoamingProtectorActivity.class, 6, getString(R.string.not_running), getString(R.string.not_running), true, true, false, true);
        }

        // With the default ScheduledThreadPoolExecutor shutdown policy, the periodic checker
        // stops, but a one-shot config task already scheduled can still run.
        executor.shutdown();

        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        if (packageReceiver != null) {
            unregisterReceiver(packageReceiver);
        }
        if (killAllReceiver != null) {
            android.support.v4.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(killAllReceiver);
        }

        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true makes the system call onRebind, which reposts the notification, when a
        // client binds again.
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        if (isCurrentRoaming()) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(6, ProtectorNotifications.buildForegroundNotification(this, RoamingProtectorActivity.class));
        }
        super.onRebind(intent);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        handleIntent(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        // START_STICKY can restart the service with a null intent, which handleIntent accepts.
        return Service.START_STICKY;
    }

    /**
     * For example, a config with expirationSeconds 3600 stores expiration.time as now plus
     * 3,600,000 ms and schedules the fetch in 3600 s. A null config, or a value of 0 or less,
     * falls back to 86400 s and leaves expiration.time unchanged.
     */
    public void handleCommand(DataLimitConfig dataLimits) {
        /**
         * We take interval time from config if it's possible
         */
        long expirationSeconds = 86400L;
        if (dataLimits != null) {
            UidStatsStore uidStatsStore = UidStatsStore.getInstanceForContext(this);

            long bigDataLimit = dataLimits.bigDataLimit;
            // A limit of 0 or less keeps the stored big.data.limit as it was.
            if (bigDataLimit > 0) {
                uidStatsStore.moreArchivePrefs.edit().putLong("big.data.limit", bigDataLimit).apply();
            }

            expirationSeconds = dataLimits.expirationSeconds;
            if (expirationSeconds > 0) {
                long nextTimeMillis = System.currentTimeMillis() + (expirationSeconds * 1000);
                uidStatsStore.moreArchivePrefs.edit().putLong("expiration.time", nextTimeMillis).apply();
            } else
                expirationSeconds = 86400L;
        }

        executor.schedule(this.alarmTask, expirationSeconds, TimeUnit.SECONDS);
    }

    public final boolean updateState() {
        NetworkType oldState = currentState;
        currentState = ProtectorNotifications.getConnectionType(this);
        // On the home network all three supervised values are reset to zero and saved; mobileTime
        // is saved but not reset.
        if (currentState != null && RoamingProtector.getHomeType() == currentState) {
            supervisedSafeTime = supervisedTime = lastTime = 0;
            UidStatsStore.getInstanceForContext(this).saveTotals(mobileTime, supervisedTime, supervisedSafeTime, lastTime);
        }
        // The checker reads the network type from this field rather than querying it again.
        updateTask.networkType = currentState;

        if (isCurrentRoaming()) {
            startForeground(6, ProtectorNotifications.buildForegroundNotification(this, RoamingProtectorActivity.class));
        } else {
            // When not roaming, stopForeground(true) also removes notification 6.
            stopForeground(true);
        }

        // The result is true only when the state object changed by reference, and
        // connectivity-driven checks rely on it.
        return oldState != currentState;
    }

    public final void handleIntent(Intent intent) {
        if (intent != null) {
            // The start action is built from the package name, and only a matching intent sets
            // active; any other intent still refreshes packages.
            String action = getPackageName() + ".roamingprotector.light.ACTION_START";
            if (action.equals(intent.getAction())) {
                active = true;
            }
        }
        refreshPackages(RoamingProtectorService.this);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, RoamingProtectorService.class);
    }

    public static RoamingProtectorService fromBinder(IBinder service) {
        // This returns null once the service has been garbage-collected, so callers must check for
        // it.
        return ((ServiceBinder) service).serviceRef.get();
    }

    public static void refreshPackages(RoamingProtectorService protector) {
        protector.collectInstalledApps();
    }

    public final void collectInstalledApps() {
        PackageManager packageManager = getPackageManager();
        List<ApplicationInfo> apps = packageManager.getInstalledApplications(0);
        // The map is cleared and rebuilt from getInstalledApplications, so removed packages drop
        // out on the next refresh.
        packagesByUid.clear();
        for (ApplicationInfo app : apps) {
            Collection<ApplicationInfo> packages;
            if ((packages = packagesByUid.get(app.uid)) == null) {
                packagesByUid.put(app.uid, packages = new ArrayList<>());
            }
            packages.add(app);
        }
        if (listener != null) {
            // The listener receives this same SparseArray, which is cleared and refilled on later
            // refreshes.
            listener.onUidAppsMap(packagesByUid);
        }
    }

    public static boolean isActive(RoamingProtectorService protector) {
        return protector.updateState();
    }

    public final Collection<UidTrafficStats> getSessions() {
        int size = sessions.size();
        // Callers get a snapshot copy, so later changes to sessions do not reach them.
        Collection<UidTrafficStats> result = new HashSet<>(size);
        for (int i = 0; i < size; ++i) {
            result.add(sessions.valueAt(i));
        }
        return result;
    }

    public void setListener(TrafficNotifier listener) {
        // A new listener gets the current sessions, totals and package map at once; passing null
        // just detaches the current listener.
        if (listener != null) {
            listener.onAppsUpdated(getSessions(), helper.toArray());
            listener.onTotals(mobileTime, supervisedTime);
            listener.onUidAppsMap(packagesByUid);
        }
        this.listener = listener;
    }

    public static class ServiceBinder extends Binder {
        /**
         * The binder holds the service weakly, so clients holding the binder do not keep the
         * instance reachable.
         */
        public final WeakReference<RoamingProtectorService> serviceRef;

        public ServiceBinder(RoamingProtectorService service) {
            serviceRef = new WeakReference<>(service);
        }
    }
}
