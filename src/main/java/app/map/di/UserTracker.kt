package app.map.di

import android.content.res.Resources
import android.graphics.Point
import android.view.MotionEvent
import com.welrira.WelriRa.R
import app.geo2.Coordinate
import app.gps.GpsListener
import app.map.draw.ActivePoint
import app.gps.LocationSource
import app.map.di.interfaces.PlaceDetailsVisibilityChangeListener
import app.map.di.interfaces.UserSearchFlowListener
import app.map.speed.contract.IUserTracker
import app.map.panel.SelectionState
import app.map.render.MapRenderBuffer
import app.map.render.listener.GestureListener
import app.map.render.MapGestureDetector
import app.map.zoom.ZoomModel
import app.model2.LocationInfo
import app.ui.balloon.contract.IUserLocationTrackingStateChangedListener
import app.util.NamedThreadFactory
import app.util.WeakSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.newFixedThreadPoolContext
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Serializes every state change on one single-threaded coroutine context, so the flag fields are
 * only read and written there. Gesture, GPS, search-flow and place-details callbacks each update
 * one flag and then call analyseState, which decides whether tracking should switch on or off.
 */
class UserTracker(
        mapGestureDetector: MapGestureDetector,
        private val locationSource: LocationSource,
        private val bufferingMapRenderer: MapRenderBuffer,
        private val zoomModel: ZoomModel,
        private val messageModel: SelectionState,
        private val resources: Resources
) : IUserTracker, GestureListener, GpsListener, PlaceDetailsVisibilityChangeListener, UserSearchFlowListener,
        CoroutineScope by CoroutineScope(newFixedThreadPoolContext(1, "UserTrackerCoroutineContext")) {

    /**
     * Current tracking state. It changes only through setTracking, which also updates the
     * renderer, zoom model and listeners.
     */
    private var enabled = false
    private var autoEnableWhenDriving: Boolean = false
    private var resumeAfterNoActivity: Boolean = false
    /**
     * Its one thread only runs the interaction countdown. Each tick hops back into the coroutine
     * context before touching any flag.
     */
    private val mapInteractionTimer: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor(NamedThreadFactory.create("UserTrackerTimer"))
    /**
     * Listeners are added inside the coroutine context but notified from Dispatchers.Default.
     */
    internal var userTrackingStateChangedListeners = WeakSet<IUserLocationTrackingStateChangedListener>()
    private var scheduledMapInteractionTimerFuture: ScheduledFuture<*>? = null
    private var placeDetailsVisible: Boolean = false
    private var ongoingSearchFlow: Boolean = false
    /**
     * Starts true, so auto-enabling cannot happen until a countdown has run out. A countdown is
     * started only by map movement, by configure(false), or by closing place details.
     */
    private var recentMapInteraction: Boolean = true
    /**
     * Last driving verdict from isDriving. It stays unchanged when a position has no usable speed.
     */
    private var driving: Boolean = false

    init {
        logger.debug("init")
        // Registers for gestures so that scrolls and flings reach onMapMoved.
        mapGestureDetector.internalMapGestureListeners.add(this)
        zoomModel.clearAutoValue()
    }

    override fun initialize() {}

    /**
     * The when takes the first matching branch, so an open place-details panel or a running search
     * blocks auto-enabling even while driving. For example, with details visible, driving true and
     * tracking off, nothing happens. Recent interaction disables tracking only when it is on.
     * Auto-enabling needs all four: autoEnableWhenDriving, driving, no recent interaction and
     * tracking off.
     */
    private fun analyseState() {
        logger.debug("analyseState()")
        // Callers already run inside launch, so this queues a new coroutine on the same single
        // thread. It runs after the caller's coroutine finishes and so sees that caller's flag
        // update.
        launch {
            logger.debug(
                "analyseState() " +
                        "placeDetailsVisible: $placeDetailsVisible, ongoingSearchFlow: $ongoingSearchFlow, " +
                        "enabled: $enabled, recentMapInteraction: $recentMapInteraction, " +
                        "autoEnableWhenDriving: $autoEnableWhenDriving, driving: $driving"
            )
            when {
                placeDetailsVisible or ongoingSearchFlow -> when {
                    enabled -> setTracking(false)
                }
                recentMapInteraction and enabled -> when {
                    enabled -> setTracking(false)
                }
                autoEnableWhenDriving and driving -> when {
                    !recentMapInteraction and !enabled -> {
                        setTracking(true)
                        notifyUserThatTrackingHasBeenEnabled()
                    }
                }
            }
        }
    }

    private suspend fun notifyUserThatTrackingHasBeenEnabled() {
        // The message model is called on the main thread, while the surrounding decision stays on
        // the tracker's context.
        withContext(Dispatchers.Main) {
            messageModel.showMessage(resources.getString(R.string.user_tracking_enabled))
        }
    }

    private fun onMapInteractionTimerTick() {
        logger.debug("onMapInteractionTimerTick()")
        launch {
            // About seven seconds have passed with no map movement, so the map counts as idle and
            // tracking may be auto-enabled again.
            recentMapInteraction = false
            analyseState()
        }
    }

    private fun onMapMoved() {
        logger.debug("onMapMoved()")
        launch {
            // Marks the map as recently moved. If tracking is on, the analyseState below turns it
            // off.
            recentMapInteraction = true
            resetMapInteractionTimer()
            analyseState()
        }
    }

    override fun onUserSearchFlowFinished() {
        logger.debug("onUserSearchFlowFinished()")
        launch {
            ongoingSearchFlow = false
            analyseState()
        }
    }

    override fun onUserSearchFlowStarted() {
        logger.debug("onUserSearchFlowStarted()")
        launch {
            ongoingSearchFlow = true
            analyseState()
        }
    }

    private fun resetMapInteractionTimer() {
        logger.debug("resetMapInteractionTimer()")
        // Cancelling the previous future means only the latest movement's countdown fires. A
        // scroll at t=0 s and another at t=5 s give a single tick at t=12 s.
        scheduledMapInteractionTimerFuture?.cancel(true)
        scheduledMapInteractionTimerFuture = mapInteractionTimer.schedule(
                { onMapInteractionTimerTick() },
                7,
                TimeUnit.SECONDS)
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float) {
        onMapMoved()
    }

    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float) {
        onMapMoved()
    }

    // Only scrolls and flings count as map interaction; the other gestures change nothing here.
    override fun onDown() {}

    override fun onDoubleTap() {}

    override fun onLongPressEnd() {}

    override fun onLongTap(point: Point, coordinate: Coordinate, item: ActivePoint?) {}

    override fun onTap(point: Point, coordinate: Coordinate, item: ActivePoint?) {}

    override fun onTapCancel() {}

    override fun onUp() {}

    override fun onZoomChanged(zoom: Float) {}

    /**
     * Returns early when the state is unchanged, so the renderer, zoom reset and listeners react
     * only to real transitions.
     */
    private fun setTracking(enabled: Boolean) {
        logger.debug("setTracking(enabled: $enabled)")
        when {
            this.enabled == enabled -> return
            else -> {
                val v = enabled
                this.enabled = v
                bufferingMapRenderer.setUserTracking(v)
                // Every on/off transition drops the explicit zoom value.
                zoomModel.clearExplicitValue()
                launch(Dispatchers.Default) {
                    // Passes the parameter value captured by this call, not a later read of the
                    // field.
                    userTrackingStateChangedListeners.forEach { it.onUserLocationTrackingStateChanged(enabled) }
                }
            }
        }
    }

    override fun configure(enable: Boolean, autoEnableWhenDriving: Boolean, resumeAfterNoActivity: Boolean) {
        logger.debug("configure(enable: $enable, autoEnableWhenDriving: $autoEnableWhenDriving, resumeAfterNoActivity: $resumeAfterNoActivity)")
        launch {
            this@UserTracker.autoEnableWhenDriving = autoEnableWhenDriving
            this@UserTracker.resumeAfterNoActivity = resumeAfterNoActivity
            // Applies the requested state directly. Tracking that is switched on is not marked as
            // a recent interaction, so it stays on until the map is moved.
            setTracking(enable)
            if (!enable) {
                // Turning tracking off starts the idle countdown. Without it, auto-enabling could
                // stay blocked by the initial recentMapInteraction value.
                resetMapInteractionTimer()
            }
            analyseState()
        }
    }

    override fun addListener(listener: IUserLocationTrackingStateChangedListener) {
        launch {
            userTrackingStateChangedListeners.add(listener)
        }
    }

    override fun positionUpdated(isNew: Boolean, position: LocationInfo, distance: Float, fresh: Boolean) {
        // Missing or non-finite speeds are ignored, and the previous driving value is kept.
        val currentSpeed = position.speedKmh ?: return
        if (!currentSpeed.isFinite()) return
        launch {
            driving = isDriving(currentSpeed)
            analyseState()
        }
    }

    override fun onPlaceDetailsVisibilityChanged(visible: Boolean) {
        logger.debug("onPlaceDetailsVisibilityChanged(visible: $visible)")
        launch {
            placeDetailsVisible = visible
            when {
                !visible -> {
                    // Closing the details panel counts as a map movement. Tracking stays off and
                    // auto-enabling waits for a fresh seven-second countdown.
                    onMapMoved()
                }
            }
            analyseState()
        }
    }

    /**
     * The threshold is strict: 20 gives false and 20.1 gives true, in the units of speedKmh.
     */
    private fun isDriving(speed: Float): Boolean {
        return when {
            speed > 20 -> true
            else -> false
        }
    }

    companion object {
        private val logger: org.slf4j.Logger = org.slf4j.LoggerFactory.getLogger(UserTracker::class.java)
    }
}
