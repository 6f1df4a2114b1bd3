package app.floating

import android.graphics.Rect
import android.view.View
import android.view.WindowManager

/** While the icon is dragged: marks whether it lies over the close view and scales the label. */
class CloseLabelPositionAction(private val floatingIconController: FloatingIconController,
                               private val windowManager: WindowManager,
                               private val isInNavigationMode: Boolean,
                               private val floatingIconView: View) : () -> Unit {
    override fun invoke() {
        val helper = floatingIconController.floatingIconCloseViewHandler
        val iconRect = helper.calculateProperViewRect(floatingIconController.mainIconView)
        val closeRect = helper.calculateProperViewRect(helper.closeView)
        val overlapping = helper.closeView.visibility == View.VISIBLE && Rect.intersects(iconRect, closeRect)
        floatingIconController.iconOverlappingWithCloseView = overlapping
        if (overlapping != helper.prevOverlappingState) {
            helper.prevOverlappingState = overlapping
            if (overlapping) helper.startScaleAnimation(1f, 1.3f) else helper.startScaleAnimation(1.3f, 1f)
        }
    }
}
