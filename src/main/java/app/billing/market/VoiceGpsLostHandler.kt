/*
 * Plays a spoken "no GPS" prompt when told GPS is lost, but only while navigating in tracking
 * mode. The two mode flags come from onNavigationModeChanged. Each loss notice waits ten seconds
 * on a coroutine before checking the flags, so the mode at that moment decides. Playback is then
 * limited to once per three minutes.
 */
package app.billing.market

import app.audio.AudioEntry
import app.nav.audio.SoundPlayer
import app.navigation.voice.Maneuver
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class VoiceGpsLostHandler(val soundPlayer: SoundPlayer) : IGpsLostHandler, INavigationModeListener {

    private val inTrackingMode = AtomicBoolean(false)
    private val navigating = AtomicBoolean(false)
    /**
     * Starts at zero, so the first eligible loss always plays.
     */
    private val lastVoiceMessageTimestamp = AtomicLong()

    companion object {

        private val repeatIntervalMs = TimeUnit.MINUTES.toMillis(3)
    }

    // Plays the "no GPS" voice message at most once per repeat interval
    private fun notifyPositionLost() {
        val now = System.currentTimeMillis()
        // With the last prompt at 0 and now at 170000 ms, the gap is under 180000 and playback is
        // skipped.
        if (navigating.get() && inTrackingMode.get() && now - lastVoiceMessageTimestamp.get() > repeatIntervalMs) {
            soundPlayer.playSound(AudioEntry(
                    Maneuver.EMPTY,
                    Maneuver.NO_GPS,
                    Maneuver.EMPTY,
                    null
            ), true)
            lastVoiceMessageTimestamp.set(now)
        }
    }

    override fun onNavigationModeChanged(navigating: Boolean, tracking: Boolean) {
        this.navigating.set(navigating)
        inTrackingMode.set(tracking)
    }

    override fun onGpsRestored() {
        // ignore
    }

    override fun onGpsLost(snapshotData: ScreenGpsStateSource.SnapshotData) {
        GlobalScope.launch {
            // Restoration is ignored, so GPS returning during this wait does not cancel the
            // prompt.
            delay(10_000)
            notifyPositionLost()
        }
    }
}
