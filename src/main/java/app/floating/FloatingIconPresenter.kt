/*
 * Shows or removes an icon that is drawn over other apps through the WindowManager. update either
 * tears the icon down via removeIcon or rebuilds it from scratch. A rebuild inflates an expanded
 * view and a minimised view into the controller's main icon view and wires both to one
 * MoveGestureDetector. It then positions the window from a saved coordinate, re-adds it to the
 * window manager and replaces the screen wake lock. Finally it shows whichever child matches the
 * stored view mode. Both branches cast the controller to FloatingIconController, so it must be
 * one.
 */
package app.floating

import android.view.WindowManager
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.PowerManager
import android.support.constraint.ConstraintLayout
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams
import app.core.service.RegistrationManager
import g.a.lf.bluetooth.ViewMode
import app.preferences.AppPreference
import app.preferences.PersistentPreferences
import app.preferences.PrefKey
import com.welrira.WelriRa.R

class FloatingIconPresenter(
    val controller: FloatingIconTag,
    val context: Context,
    val registrationManager: RegistrationManager,
    val persistentPreferences: PersistentPreferences
) : FloatingFeature {

    @SuppressLint("ClickableViewAccessibility")
    fun update(isRegistered: Boolean, isInNavigationMode: Boolean) {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (isRegistered && registrationManager.isRegistered && !persistentPreferences.getBoolean(
                AppPreference.FLOATING_ICON_LOCK
            )
        ) {
            val floatingIconController = controller as FloatingIconController
            // When the controller reports that no overlay should be drawn, the method ends without
            // changing anything, not even removing an existing icon.
            if (!floatingIconController.shouldNotDrawOverlay()) {
                val floatingIconView: View = LayoutInflater.from(floatingIconController.context).inflate(
                    if (isInNavigationMode) R.layout.navigation_floating_layout else R.layout.default_floating_layout, null)
                val floatingIconParent = floatingIconController.mainIconView as ViewGroup
                val floatingIconViewGroup = floatingIconParent.context
                val showActivityAction = LaunchActivityAction(floatingIconController, windowManager, isInNavigationMode, floatingIconView)
                val changeViewModeAction = MinimiseToggleAction(floatingIconController, windowManager, isInNavigationMode, floatingIconView)
                val positionCloseViewAction = CloseLabelPositionAction(floatingIconController, windowManager, isInNavigationMode, floatingIconView)
                // Gesture handling has two layers: this listener gets three view actions, and the
                // MoveGestureDetector below wraps it together with the save-position and
                // collapse-complete actions. All five actions are built with the same window
                // manager, mode flag and expanded view.
                val iconSinkAction = FloatingIconGestureListener(
                    floatingIconParent,
                    windowManager,
                    showActivityAction,
                    changeViewModeAction,
                    positionCloseViewAction
                )
                val savePositionAction = SavePositionAction(floatingIconController, windowManager, isInNavigationMode, floatingIconView)
                val completeCollapserAction = CollapseCompleteAction(floatingIconController, windowManager, isInNavigationMode, floatingIconView)
                val floatingIconGestureListener = MoveGestureDetector(
                    floatingIconViewGroup,
                    iconSinkAction,
                    savePositionAction,
                    completeCollapserAction
                )
                val closeFloatingIconSink = View.inflate(
                    floatingIconController.context,
                    if (isInNavigationMode) R.layout.minimised_navigation_floating_layout else R.layout.minimised_default_floating_layout,
                    null
                )
                // The minimised view starts hidden and non-interactive, but its touches go to the
                // same gesture detector as the main handle.
                closeFloatingIconSink.visibility = View.GONE
                closeFloatingIconSink.isClickable = false
                closeFloatingIconSink.isFocusable = false
                closeFloatingIconSink.setOnTouchListener(ViewTouchListener(floatingIconGestureListener))
                // Child order matters: index 0 is the expanded view and index 1 the minimised one,
                // and the visibility step at the end relies on this.
                floatingIconParent.removeAllViews()
                floatingIconParent.addView(floatingIconView, 0)
                floatingIconParent.addView(closeFloatingIconSink, 1)
                var floatingIconParams = LayoutParams()
                floatingIconParams.width = LayoutParams.WRAP_CONTENT
                floatingIconParams.height = LayoutParams.WRAP_CONTENT
                // From Android O, apps must use TYPE_APPLICATION_OVERLAY for windows over other
                // apps; older versions use TYPE_SYSTEM_ALERT.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    floatingIconParams.type = LayoutParams.TYPE_APPLICATION_OVERLAY
                } else floatingIconParams.type = LayoutParams.TYPE_SYSTEM_ALERT
                // Not focusable, so key input and focus stay with the app underneath.
                floatingIconParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE
                floatingIconParams.format = PixelFormat.TRANSLUCENT
                // With top-start gravity, the stored pair is applied relative to the top-left
                // corner. When nothing is stored, the default pair is 100 and 0.
                floatingIconParams.gravity = Gravity.TOP or Gravity.START
                // Saved position, or a default one when none was stored yet
                val floatingIconPosition = if (floatingIconController.nePreferences.contains(PrefKey.FLOATING_ICON_POSITION)) floatingIconController.nePreferences.getIntArray(PrefKey.FLOATING_ICON_POSITION) else intArrayOf(
                    100,
                    0
                )
                floatingIconController.setLayoutCoordinates(floatingIconParams, floatingIconPosition)
                val floatingIconMoveHandler = floatingIconController.mainIconView.findViewById<ConstraintLayout>(R.id.floatingIconParent)!!
                val floatingIconGestureDetectorView = ViewTouchListener(floatingIconGestureListener)
                floatingIconMoveHandler.setOnTouchListener(floatingIconGestureDetectorView)
                floatingIconController.changeProgressVisibility(true)
                try {
                    // The view may still be attached from an earlier call, so it is removed first
                    // to avoid adding it twice. On the first call the removal throws, and the
                    // exception is only logged.
                    windowManager.removeViewImmediate(floatingIconController.mainIconView)
                } catch (exception: Exception) {
                    FloatingIconController.LOG.debug("Nothing happened, just trying to remove view that haven't been added yet.",
                        exception
                    )
                }
                floatingIconController.floatingIconCloseViewHandler.initialize(windowManager)
                windowManager.addView(floatingIconController.mainIconView, floatingIconParams)
                // Any wake lock still held from a previous call is released before a new one
                // replaces it, so repeated updates do not leave several locks held.
                floatingIconController.wakeLock?.let { if (it.isHeld) it.release() }
                floatingIconController.wakeLock = (floatingIconController.context
                    .getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
                    PowerManager.SCREEN_DIM_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE, FloatingIconController.TAG)
                floatingIconController.wakeLock?.acquire()
                val mode: ViewMode = ViewMode.fromValue(floatingIconController.nePreferences.getStringAsInt(PrefKey.FLOATING_ICON_MODE))
                val view = floatingIconController.mainIconView as ViewGroup
                // Example: a stored MINIMISED mode gives expanded GONE and collapsed VISIBLE; any
                // other mode shows the expanded view and hides the minimised one.
                val expandedVisibility: Int = if (mode == ViewMode.MINIMISED) View.GONE else View.VISIBLE
                val collapsedVisibility: Int = if (expandedVisibility == View.GONE) View.VISIBLE else View.GONE
                val collapsedView = view.getChildAt(1)
                val expandedView = view.getChildAt(0)
                expandedView.visibility = expandedVisibility
                collapsedView.visibility = collapsedVisibility
            }
        } else (controller as FloatingIconController).removeIcon(windowManager)
    }

}
