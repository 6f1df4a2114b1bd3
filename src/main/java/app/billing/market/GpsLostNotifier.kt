/*
 * Watches for GPS position loss and raises "GPS lost" notices to weakly held handlers.
 * positionLost records when a loss began and a snapshot of screen, GPS-provider and foreground
 * state. positionUpdated from a GPS-type provider clears that state, stamps priority fixes and
 * tells handlers GPS is back. Each onTick call fires the handlers while the app is registered,
 * foreground or visible, and a timeout has passed. The timestamps, snapshot and handler iteration
 * are guarded by this instance's monitor.
 */
package app.billing.market

import android.app.ActivityManager
import android.content.Context
import android.location.LocationManager
import app.model2.LocationInfo
import app.model2.LocationInfo.LocationProvider
import app.core.service.RegistrationManager
import app.core.service.RoamingMonitor
import app.logs.wrapper.LogEventSender
import app.logs.wrapper.LogEventSenderApi
import app.tiles.context.TimeSource
import app.tiles.context.api.TimeSourceApi
import app.util.NamedThreadFactory
import com.welrira.scribe.model.LogCategory
import com.welrira.scribe.model.events.LegacyLogEvent
import java.util.WeakHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.slf4j.LoggerFactory
class GpsLostNotifier(private val context: Context, private val regManager: RegistrationManager, private val eventsLogger: LogEventSenderApi, private val hardwareInfo: RoamingMonitor, private val systemWrapper: TimeSourceApi) : ScreenGpsStateSource {

    @JvmField
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor(NamedThreadFactory.create("GpsLostNotifier"))
    /**
     * Keys are held weakly, so a handler no one else references drops out without being
     * unregistered; the values are unused. Iteration below happens under the notifier's lock.
     */
    @JvmField
    val handlers = WeakHashMap<IGpsLostHandler, Any?>()

    /**
     * Zero means no loss is pending; set only by the first positionLost after a reset.
     */
    private var positionLossTimestamp: Long = 0
    /**
     * Zero until the first fix from a priority GPS-type provider.
     */
    private var positionUpdateTimestamp: Long = 0
    private var lastSnapshot: ScreenGpsStateSource.SnapshotData? = null

    fun onTick() {

        // Evaluated before the app and registration checks, so its log line and event are sent on
        // every tick.
        val timeoutOccurred = doesTimeoutOccurred()
        val myMemoryState: ActivityManager.RunningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(myMemoryState)
        // Foreground or visible process
        val applicationRunning = myMemoryState.importance <= 200
        val enabled = regManager.isRegistered
        var msg = "shouldNotifyGpsLost(): applicationRunning: $applicationRunning, registered: $enabled"
        LOG.error(msg)
        (eventsLogger as LogEventSender).sendEvent(LegacyLogEvent("g.a.vg.c2.x", LogCategory.GPS, msg))

        // Nothing resets the loss timestamp here, so handlers are notified again on every tick
        // until a GPS-type update arrives.
        if (enabled && applicationRunning && timeoutOccurred) {
            val currentSnapshot = takeSnapshot()
            msg = String.format("onTick(): currentSnapshot: %s, snapshotData: %s", currentSnapshot, lastSnapshot ?: "null")
            LOG.error(msg)
            (eventsLogger as LogEventSender).sendEvent(LegacyLogEvent("g.a.vg.c2.x", LogCategory.GPS, msg))

            synchronized(this) {
                for (key in handlers.keys) {
                    // Falls back to the current snapshot when only the five-minute update timeout
                    // fired and positionLost recorded none; the fallback is never null, so the
                    // assertion cannot throw.
                    val snapshotData = (if (lastSnapshot != null) lastSnapshot else currentSnapshot)!!
                    key.onGpsLost(snapshotData)
                }
            }
        }
    }

    @Synchronized
    private fun doesTimeoutOccurred(): Boolean {
        val positionLossDelta = (systemWrapper as TimeSource).now() - positionLossTimestamp
        val positionUpdateDelta = (systemWrapper as TimeSource).now() - positionUpdateTimestamp
        // A loss counts after more than 30 seconds: a loss at 1000 ms checked at 32000 ms gives a
        // delta of 31000, which is over 30000, so the result is true.
        val lossCondition = positionLossTimestamp != 0L && positionLossDelta > 30000L
        // Fires when no priority fix has arrived for over five minutes, even if positionLost was
        // never called.
        val updateCondition = positionUpdateTimestamp != 0L && positionUpdateDelta > 300000L
        val msg = String.format(
                "doesTimeoutOccurred(): positionLossTimestamp: %s, timeSinceLastPositionLoss: %s, positionUpdateTimestamp: %s, timeSinceLastPositionUpdate: %s",
                positionLossTimestamp,
                positionLossDelta,
                positionUpdateTimestamp,
                positionUpdateDelta,
        )
        LOG.error(msg)
        (eventsLogger as LogEventSender).sendEvent(LegacyLogEvent("x", LogCategory.GPS, msg))
        return lossCondition || updateCondition
    }

    override fun positionLost() {
        if (regManager.isRegistered) {
            // Taken before locking, so the system service and process state queries run outside
            // the monitor.
            val currentSnapshot = takeSnapshot()

            synchronized(this) {
                // Only the first loss since the last reset is recorded, so repeated calls do not
                // push the 30-second deadline later.
                if (positionLossTimestamp == 0L) {
                    positionLossTimestamp = (systemWrapper as TimeSource).now()
                    lastSnapshot = currentSnapshot
                    val msg = String.format("positionLost(): positionLossTimestamp: %s, snapshotData: %s", positionLossTimestamp, lastSnapshot)
                    LOG.error(msg)
                    (eventsLogger as LogEventSender).sendEvent(LegacyLogEvent("x", LogCategory.GPS, msg))
                }
            }
        }
    }

    private fun takeSnapshot(): ScreenGpsStateSource.SnapshotData {
        val currentSnapshot = ScreenGpsStateSource.SnapshotData(hardwareInfo.isScreenOn,
            (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER),
            run {
                val myMemoryState: ActivityManager.RunningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
                ActivityManager.getMyMemoryState(myMemoryState)
                myMemoryState.importance <= 100
            })
        return currentSnapshot
    }

    override fun positionUpdated(navigating: Boolean, position: LocationInfo, maxError: Float, isPriorityProvider: Boolean) {
        when (position.provider) {
            // Fixes from any other provider are ignored and leave a pending loss in place.
            LocationProvider.GPS, LocationProvider.GPS_MOCK, LocationProvider.GPS_UNKNOWN, LocationProvider.ENFORCED_FUSED -> {
                synchronized(this) {
                    positionLossTimestamp = 0
                    lastSnapshot = null
                    // Non-priority fixes still clear the loss but do not refresh the update time,
                    // so the five-minute timeout can still fire.
                    if (isPriorityProvider) {
                        positionUpdateTimestamp = (systemWrapper as TimeSource).now()
                    }
                    // Handlers are told GPS is restored on every qualifying fix, not only after a
                    // loss.
                    for (key in handlers.keys) {
                        key.onGpsRestored()
                    }
                }
            }
            else -> {}
        }
    }

    companion object {

        private val LOG = LoggerFactory.getLogger(GpsLostNotifier::class.java)
    }
}
