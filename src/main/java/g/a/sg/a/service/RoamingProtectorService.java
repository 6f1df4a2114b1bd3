/*
 * Runs as a foreground service that samples traffic every five seconds and stops itself when the
 * connection type changes. onCreate promotes the service to foreground, builds a TrafficMonitor,
 * schedules it on a single named thread and registers for connectivity broadcasts; onDestroy
 * undoes the schedule and the registration. Because the executor has one thread, monitor runs
 * never overlap.
 */
package g.a.sg.a.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;

import com.welrira.ui.activity.core.WebViewActivity;

import traffic.persistence.AppIdentity;
import traffic.persistence.TrafficPersistence;
import g.a.sg.a.traffic.NetworkType;
import app.protector.ProtectorNotifications;
import app.tiles.context.StringResolver;
import app.tiles.context.TimeSource;
import app.util.NamedThreadFactory;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RoamingProtectorService extends Service {

    public final ScheduledExecutorService executor = Executors
            .newSingleThreadScheduledExecutor(NamedThreadFactory.create("SimpleRoamingProtectorService"));

    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final NetworkType type = ProtectorNotifications.getConnectionType(context);

            if (type == null) {
                return;
            }

            // Any broadcast whose type differs from RoamingProtector.getRoamingType() stops the
            // service, while an unresolved (null) type is ignored and the service keeps running.
            if (!type.isCurrent()) {
                final boolean movedToHomeNetwork = (type == NetworkType.MOBILE_HOME);

                // Returning to the home mobile network wipes the persisted counters in
                // "trafficPersistent" before stopping.
                if (movedToHomeNetwork) {
                    new TrafficPersistence(context).context.getSharedPreferences("trafficPersistent", Context.MODE_PRIVATE).edit().clear().apply();
                }
                stopSelf();
            }
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, RoamingProtectorService.class);
        // From Android O, startForegroundService requires a prompt startForeground call, which
        // onCreate makes first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        startForeground(6, ProtectorNotifications.buildForegroundNotification(this, WebViewActivity.class));

        StringResolver appContext = new StringResolver(this);

        TrafficMonitor monitor = new TrafficMonitor(appContext, new AppIdentity(this), new TrafficPersistence(this), new AppContextHolder(appContext), new TimeSource());
        // With an initial delay of 0 the first run only records a baseline snapshot, so counting
        // starts with the second run five seconds later.
        executor.scheduleAtFixedRate(monitor, 0, 5, TimeUnit.SECONDS);

        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroy() {
        executor.shutdown();

        unregisterReceiver(connectivityReceiver);

        super.onDestroy();
    }
}
