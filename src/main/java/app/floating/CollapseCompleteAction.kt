package app.floating

import android.view.View
import android.view.WindowManager
import app.preferences.PrefKey

/**
 * On touch up: hides the close view; an icon dropped on it is switched off and removed.
 */
class CollapseCompleteAction(private val floatingIconController: FloatingIconController,
                             private val windowManager: WindowManager,
                             private val isInNavigationMode: Boolean,
                             private val floatingIconView: View) : () -> Unit {
    override fun invoke() {
        val helper = floatingIconController.floatingIconCloseViewHandler
        helper.state = FloatingIconCloseViewHelper.State.READY
        helper.prevOverlappingState = false
        helper.closeView.visibility = View.GONE
        if (floatingIconController.iconOverlappingWithCloseView) {
            floatingIconController.nePreferences.putBoolean(PrefKey.DISPLAY_FLOATING_ICON, false)
            floatingIconController.removeIcon(windowManager)
            floatingIconController.iconOverlappingWithCloseView = false
        }
    }
}
