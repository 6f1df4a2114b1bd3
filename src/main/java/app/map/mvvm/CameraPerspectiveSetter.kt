/*
 * Switches the map renderer's look-at mode and anchor position in response to explicit
 * configuration and to user-location-tracking state changes. At construction it registers itself
 * as a listener on the tracker, which must be the concrete UserTracker. configure and
 * onUserLocationTrackingStateChanged both launch on a single-thread context, so their reads and
 * writes of forcedPerspective and their renderer calls run one at a time on that thread.
 */
package app.map.mvvm

import app.map.anchor.AnchorPosition
import app.map.di.UserTracker
import app.map.render.MapRenderBuffer
import app.map.speed.contract.SpeedOverlayObserver as ICameraPerspectiveSetter
import app.map.speed.contract.IUserTracker
import app.ui.balloon.contract.IUserLocationTrackingStateChangedListener
import kotlinx.coroutines.newFixedThreadPoolContext
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CameraPerspectiveSetter
internal constructor(
    userTracker: IUserTracker,
    private val bufferingMapRenderer: MapRenderBuffer
) : ICameraPerspectiveSetter, IUserLocationTrackingStateChangedListener, CoroutineScope {
    // The pool has one thread, which serializes every block launched from this class.
    private val scope: CoroutineScope = CoroutineScope(newFixedThreadPoolContext(1, "CameraPerspectiveSetterCoroutineContext"))

    // When true, tracking-state changes leave the renderer untouched. Only configure sets it.
    private var forcedPerspective = false

    init {
        LOG.debug("init")
        (userTracker as UserTracker).addListener(this)
    }

    // Unlike the other entry points, this calls the renderer directly on the caller's thread.
    fun setTrafficShown(showTraffic: Boolean) {
        bufferingMapRenderer.setShowTraffic(showTraffic)
    }

    fun configure(isometric: Boolean, forcedPerspective: Boolean) {
        launch {
            LOG.debug(StringBuilder("configure(isometric: ").append(isometric).append(", forcedPerspective: ").append(forcedPerspective).append(')').toString())
            this@CameraPerspectiveSetter.forcedPerspective = forcedPerspective
            this@CameraPerspectiveSetter.bufferingMapRenderer.setLookAtEnabled(isometric)
        }
    }

    override fun onUserLocationTrackingStateChanged(active: Boolean) {
        launch {
            CameraPerspectiveSetter.LOG.debug(StringBuilder("onUserLocationTrackingStateChanged(active: ").append(active).append(") forcedPerspective: ").append(this@CameraPerspectiveSetter.forcedPerspective).toString())
            // Example: after configure(false, true), a change to active=true keeps look-at
            // disabled and leaves the anchor where it was.
            if (!this@CameraPerspectiveSetter.forcedPerspective) {
                this@CameraPerspectiveSetter.bufferingMapRenderer.setLookAtEnabled(active)
                // The anchor moves only when tracking starts. When tracking stops, look-at is
                // disabled but the anchor is not reset.
                if (active) {
                    this@CameraPerspectiveSetter.bufferingMapRenderer.setAnchorPosition(AnchorPosition.BOTTOM_UPPER)
                }
            }
        }
    }

    // Backs the CoroutineScope implementation, so launch dispatches onto the single-thread
    // context.
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    companion object {
        private val LOG: org.slf4j.Logger = org.slf4j.LoggerFactory.getLogger(CameraPerspectiveSetter::class.java)
    }
}
