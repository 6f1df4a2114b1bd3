package app.floating

import android.content.Intent
import android.view.View
import android.view.WindowManager

/** A single tap on the floating icon brings the app's activity back to the front. */
class LaunchActivityAction(private val floatingIconController: FloatingIconController,
                           private val windowManager: WindowManager,
                           private val isInNavigationMode: Boolean,
                           private val floatingIconView: View) : () -> Unit {
    override fun invoke() {
        val intent = floatingIconController.activityIntentUpdater.activityIntent ?: return
        floatingIconController.context.startActivity(Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
