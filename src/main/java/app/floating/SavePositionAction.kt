package app.floating

import android.view.View
import android.view.WindowManager

/** On touch down: remembers where the drag starts and lets the close view open. */
class SavePositionAction(private val floatingIconController: FloatingIconController,
                         private val windowManager: WindowManager,
                         private val isInNavigationMode: Boolean,
                         private val floatingIconView: View) : () -> Unit {
    override fun invoke() {
        (floatingIconController.mainIconView.layoutParams as? WindowManager.LayoutParams)?.let {
            floatingIconController.startMovePosition = intArrayOf(it.x, it.y)
        }
        floatingIconController.floatingIconCloseViewHandler.scheduleOpening()
    }
}
