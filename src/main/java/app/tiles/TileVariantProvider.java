package app.tiles;

import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.core.service.RoamingMonitor;
import app.tiles.radial.provider.PlaceFilter;
import app.util.NamedThreadFactory;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TileVariantProvider implements PlaceFilter {
    public static final TimeUnit UPDATE_INTERVAL_UNIT = TimeUnit.SECONDS;

    public final DefaultPreferences preferences;
    public final RoamingMonitor hardwareInfo;
    /**
     * Set by the executor about once a second. Readers see the last refresh, not a live
     * evaluation.
     */
    public final AtomicBoolean simple = new AtomicBoolean(false);

    public boolean inMapOnlyMode;
    public final ScheduledExecutorService executor;

    public boolean isSimple() {
        return simple.get();
    }

    public TileVariantProvider(DefaultPreferences preferences, RoamingMonitor hardwareInfo) {
        this.preferences = preferences;
        this.hardwareInfo = hardwareInfo;
        final ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("TileVariantProvider", Thread.NORM_PRIORITY, true));
        this.executor = scheduledExecutorService;
        final Runnable command = new Runnable() {
            @Override
            public final void run() {
                // simple tiles only outside map-only mode, without surroundings abroad and while roaming off Wi-Fi
                final AtomicBoolean simpleFlag = TileVariantProvider.this.simple;
                // Simple only outside map-only mode, when surroundings abroad is off and the
                // phone roams off Wi-Fi. == binds before &&, so it negates only the bracket.
                simpleFlag.set(!inMapOnlyMode && (preferences.getBoolean(PrefKey.TRIP_SURROUNDINGS_ABROAD) || hardwareInfo.isWifiOrNotRoaming()) == false);
            }
        };

        // Runs at once, then one second after each run ends.
        scheduledExecutorService.scheduleWithFixedDelay(command, 0L, 1L, UPDATE_INTERVAL_UNIT);

    }

}
