/*
 * Turns a ready image and a favorite location into a pinned home-screen shortcut request.
 */
package app.ui2

import com.welrira.ui.activity.misc.ShortcutsHandlerActivity
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import app.model2.FavoriteLocation

class ShortcutCreator(private val context: Context) : ImageResultListener {

    override fun onImageReady(shortcutName: String, shortcutIcon: Bitmap, location: FavoriteLocation, index: Int, activity: Activity) {
        // shortcutName serves as the shortcut ID as well as both labels, so two locations with the
        // same name share one ID.
        val shortcut = ShortcutInfo.Builder(context, shortcutName) // create pinned shortcut with icon
                .setIntent(ShortcutsHandlerActivity.createShortcutIntent(context.packageName, location, index))
                .setIcon(Icon.createWithBitmap(shortcutIcon))
                .setShortLabel(shortcutName)
                .setLongLabel(shortcutName)
                .build()
        // Throws if the shortcut service is missing or is not a ShortcutManager.
        val manager = context.getSystemService(Context.SHORTCUT_SERVICE) as? ShortcutManager
                ?: throw TypeCastException("null cannot be cast to non-null type android.content.pm.ShortcutManager")
        val shortcutIntent = manager.createShortcutResultIntent(shortcut)
        // Request code 0 with no flags; the system sends this broadcast only after the user
        // confirms the pin.
        val successCallback = PendingIntent.getBroadcast(context, 0, shortcutIntent, 0)
        // The request can still be declined by the user or the launcher, in which case the
        // callback is never sent.
        manager.requestPinShortcut(shortcut, successCallback.intentSender)
    }

}
