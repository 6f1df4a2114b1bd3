/*
 * Tracks whether the device is charging and its battery fraction, and logs each change to the
 * server. The constructor registers the inner receiver for battery-change broadcasts and uses the
 * returned current broadcast to set the starting state. Every later broadcast reaches
 * handleBatteryIntent through the receiver, which compares against the stored fields so only
 * changes are logged.
 */
package app.core.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import app.logs.client.ClientEventLogger;
import app.logs.client.ClientEventLoggerApi;
import app.logs.client.LogCategory2;

public class BatteryMonitor {
    public final Context context;
    public final ClientEventLoggerApi batteryLogger;
    /**
     * Initialized before the constructor body runs, so the receiver already exists when it is
     * registered.
     */
    public final BatteryMonitor.BatteryReceiver receiver = new BatteryMonitor.BatteryReceiver();
    public boolean charging;
    public float batteryLevel;

    public BatteryMonitor(Context context, ClientEventLoggerApi batteryLogger) {
        this.context = context;
        this.batteryLogger = batteryLogger;
        // For this sticky broadcast, registerReceiver returns the latest battery intent, or null
        // when none has been sent yet.
        Intent batteryIntent = this.context.registerReceiver(this.receiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        if (batteryIntent != null) {
            this.handleBatteryIntent(batteryIntent);
        } else {
            this.charging = false;
        }

    }

    public final void handleBatteryIntent(Intent intent) {
        if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
            int chargePlug = intent.getIntExtra("plugged", -1);
            // Only 1, 2 and wireless count as charging. A missing extra gives -1, which means not charging.
            boolean isCharging = chargePlug == 1 || chargePlug == 2 || chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS;
            if (isCharging != this.charging) {
                this.charging = isCharging;
                ((ClientEventLogger) this.batteryLogger).logToServer(LogCategory2.BATTERY, "level", "chargerPlugged: %s", new Object[]{this.charging});
            }

            int level = intent.getIntExtra("level", -1);
            int scale = intent.getIntExtra("scale", -1);
            // A fraction of full, not a percentage: level 45 with scale 100 gives 0.45.
            float batteryPct = (float)level / (float)scale;
            // batteryLevel starts at 0.0, so the first nonzero reading is logged as a change from
            // 0.0.
            if (this.batteryLevel != batteryPct) {
                ((ClientEventLogger) this.batteryLogger).logToServer(LogCategory2.BATTERY, "level", "battery: %s->%s, plugged: %s", new Object[]{this.batteryLevel, batteryPct, this.charging});
                this.batteryLevel = batteryPct;
            }
        }

    }

    public class BatteryReceiver extends BroadcastReceiver {
        private BatteryReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            ClientEventLogger.getInstance().logToServer(LogCategory2.SYSTEM, "Broadcasting", "BatteryReceiver onReceive called %s", new Object[]{this});
            BatteryMonitor.this.handleBatteryIntent(intent);
        }
    }
}
