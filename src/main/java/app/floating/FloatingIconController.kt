/*
 * Manages the floating overlay icon: it inflates the icon view, loads and saves its on-screen
 * position, clamps coordinates to the display, switches the icon between a progress state and its
 * normal content, and removes it from the WindowManager. The position is saved in preferences on
 * removal and read back when the controller is built, so the icon reappears where it was left.
 * startMovePosition and iconOverlappingWithCloseView are shared state that the drag handling
 * updates. removeIcon reads them to pick which position to save. The listeners map is walked by
 * MinimiseToggleAction after each minimise toggle.
 */
package app.floating

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.billing.market.IntentHolder
import org.slf4j.LoggerFactory
import app.preferences.DefaultPreferences
import app.preferences.PrefKey
import app.util.forEachView
import app.util.setChildVisibility
import com.welrira.WelriRa.R
import java.util.WeakHashMap
import kotlin.math.max
import kotlin.math.min

class FloatingIconController(
        val context: Context,
        val activityIntentUpdater: IntentHolder,
        val nePreferences: DefaultPreferences,
        val permissionsSupplier: PermissionHelperMarker
) : FloatingIconTag {

    /**
     * Released in removeIcon just before the view is removed; null means there is nothing to
     * release.
     */
    var wakeLock: PowerManager.WakeLock? = null
    var iconOverlappingWithCloseView = false
    val floatingIconCloseViewHandler = FloatingIconCloseViewHelper(context)

    @SuppressLint("InflateParams")
    var mainIconView: View = LayoutInflater.from(context).inflate(R.layout.floating_icon, null)
        internal set

    /**
     * Falls back to the pair (100, 0) when no position has been saved yet; removeIcon also saves
     * this value instead of the live coordinates when the icon overlaps the close view.
     */
    var startMovePosition = if (nePreferences.contains(PrefKey.FLOATING_ICON_POSITION)) nePreferences.getIntArray(PrefKey.FLOATING_ICON_POSITION)
    else intArrayOf(100, 0)
        internal set

    /**
     * Only the keys are used: each FloatingAction has execute called on it after a minimise
     * toggle, and an entry drops out once its key is no longer strongly reachable elsewhere.
     */
    @JvmField
    val listeners = WeakHashMap<FloatingAction, Any>()

    /**
     * Only runs when the icon view is a ViewGroup, and passes changeProgressVisibility as a
     * callback so the animation can switch the progress state.
     */
    fun onRefresh(iconModel: ViewAnimationListener) {
        (mainIconView as? ViewGroup)?.let {
            it.forEachView { iconModel.animate(this, this@FloatingIconController::changeProgressVisibility) }
        }
    }

    /**
     * True when the user turned the icon off, or on API 23+ when overlay permission is missing;
     * below API 23 only the preference decides.
     */
    fun shouldNotDrawOverlay() = !nePreferences.getBoolean(PrefKey.DISPLAY_FLOATING_ICON) ||
            android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)

    fun changeProgressVisibility(visibility: Boolean) {
        val view = mainIconView
        // A childless or non-group view is left untouched, so calling this before inflation has
        // produced children does nothing.
        if (view is ViewGroup && view.childCount > 0) {
            view.setChildVisibility(R.id.progress, if (visibility) View.VISIBLE else View.GONE)
            // INVISIBLE rather than GONE keeps each hidden view's space in the layout, so the icon
            // does not change size while the progress is shown.
            val uiViewsVisibility = if (visibility) View.INVISIBLE else View.VISIBLE
            view.setChildVisibility(R.id.speed_container, uiViewsVisibility)
            view.setChildVisibility(R.id.current_speed_container, uiViewsVisibility)
            view.setChildVisibility(R.id.maneuver_container, uiViewsVisibility)
            view.setChildVisibility(R.id.distance_container, uiViewsVisibility)
            view.setChildVisibility(R.id.speed_limit, uiViewsVisibility)
            view.setChildVisibility(R.id.marker, uiViewsVisibility)
            view.setChildVisibility(R.id.speed, uiViewsVisibility)
            view.setChildVisibility(R.id.eta, uiViewsVisibility)
            view.setChildVisibility(R.id.distance, uiViewsVisibility)
        }
    }

    fun removeIcon(windowManager: WindowManager) {
        // Nothing is saved if the view never got layout params, which happens when it was never
        // added to the window.
        mainIconView.layoutParams?.let { iconNaviParams ->
            with(iconNaviParams as WindowManager.LayoutParams) {
                nePreferences.putIntArray(PrefKey.FLOATING_ICON_POSITION,
                        if (iconOverlappingWithCloseView) startMovePosition else intArrayOf(x, y))
            }
        }
        // If the view was never attached, removeView throws; the exception is logged and
        // swallowed, so this method can be called whether or not the icon is showing.
        try {
            wakeLock?.release()
            windowManager.removeView(mainIconView)
        } catch (e: Exception) {
            LOG.warn("Nothing serious happened. Just trying to remove view that has not been added", e)
        }
    }

    /**
     * Clamps the requested position so the whole icon stays on screen. For example, with a 1080 px
     * wide display, a 200 px wide icon and a requested x of 1000, x becomes min(1000, 880) = 880.
     * A requested x of -50 becomes 0.
     */
    fun setLayoutCoordinates(windowParams: WindowManager.LayoutParams, movePosition: IntArray) = with(windowParams) {
        x = max(0, min(movePosition[0], context.resources.displayMetrics.widthPixels - mainIconView.width))
        y = max(0, min(movePosition[1],context.resources.displayMetrics.heightPixels - mainIconView.height))
    }

    companion object {
        val TAG = FloatingIconController::class.java.simpleName
        val LOG = LoggerFactory.getLogger(FloatingIconController::class.java)
    }

}
