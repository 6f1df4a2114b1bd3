/*
 * Swaps the floating icon between its first child (full view) and second child (minimised view),
 * then calls execute on every FloatingAction key in the controller's listeners map.
 */
package app.floating

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

class MinimiseToggleAction(private val floatingIconController: FloatingIconController, private val windowManager: WindowManager,
                           private val useMinimizedIcon: Boolean, private val minimiseToggle: View) : () -> Unit {
    override fun invoke() {
        val floatingIconView = floatingIconController.mainIconView as ViewGroup
        val floatingIconMinimized = floatingIconView.getChildAt(1)
        // The new visibility of child 0 is copied from child 1 before child 1 is flipped. For
        // example, if child 1 is GONE, child 0 becomes GONE and child 1 becomes VISIBLE.
        val nextVisibility = floatingIconMinimized.visibility
        (floatingIconView.getChildAt(0)).visibility = nextVisibility

        floatingIconMinimized.visibility = if (nextVisibility == View.GONE) View.VISIBLE else View.GONE
        floatingIconController.listeners.forEach { it.key.execute() }
    }
}
