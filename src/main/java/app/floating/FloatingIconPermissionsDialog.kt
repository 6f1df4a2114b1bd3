/*
 * Shows a dialog that cannot be cancelled and asks the user to grant overlay permission for the
 * floating icon. The host activity must implement FloatingUpdateListener, since onAttach casts it
 * to one. The positive button notifies that listener, opens the system overlay settings screen for
 * this package and closes the dialog. The negative button and the back key both go through
 * handleNegativeAction, which turns the floating icon preference off and then shows
 * FloatingPermissionDeniedDialog.
 */
package app.floating

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.DialogFragment
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.widget.TextView
import app.preferences.DefaultPreferences
import app.preferences.PrefKey
import app.ui3.CompatAlertBuilder
import app.util.FormatUtils
import com.welrira.WelriRa.R

class FloatingIconPermissionsDialog : DialogFragment() {
    internal lateinit var userEnteredOverlaySettingsScreenListener: FloatingUpdateListener

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Throws ClassCastException if the hosting context does not implement
        // FloatingUpdateListener; the positive button depends on this field being set.
        userEnteredOverlaySettingsScreenListener = context as FloatingUpdateListener
    }

    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        // dismissAllowingStateLoss avoids the exception that a plain dismiss raises after the
        // activity has saved its state.
        dismissAllowingStateLoss()
    }

    /**
     * Shared by the negative button and the back key, so both turn off the floating icon
     * preference and lead to the same denied-permission dialog.
     */
    fun handleNegativeAction(context: Context) {
        DefaultPreferences(context).apply {
            putBoolean(PrefKey.DISPLAY_FLOATING_ICON, false)
        }
        dismissAllowingStateLoss()
        FloatingPermissionDeniedDialog().show(activity.fragmentManager, "dialog.app.permissions")
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = CompatAlertBuilder(activity)
        // Stops the dialog from being closed by an outside touch or the default back handling; the
        // back key is handled by BackKeyListener.
        isCancelable = false

        dialogBuilder.setTitle(R.string.information)
        val dialogContent = activity.layoutInflater.inflate(R.layout.floating_icon_permission_dialog, null)
        val dialogMessageView = dialogContent.findViewById<TextView>(R.id.dialog_message)!!
        // Masking with 0xffffff drops the alpha byte so the colour fits an HTML hex colour. For
        // example, 0xFF1A2B3C becomes 0x1A2B3C and is formatted as "#1A2B3C".
        val navieColorHex = "#%06X".format(dialogContent.resources.getColor(R.color.navi_accented) and 0xffffff)
        dialogMessageView.text = FormatUtils.fromHtml(getString(R.string.floating_dialog_permission, navieColorHex, getString(R.string.app_short_name)))

        dialogBuilder.setView(dialogContent)
        dialogBuilder.setPositiveButton(R.string.go_to_settings, PermissionDialogClickListener(
                0, dialogBuilder, this))
        dialogBuilder.setNegativeButton(R.string.cancel, PermissionDialogClickListener(
                1, dialogBuilder, this))
        dialogBuilder.setOnKeyListener(BackKeyListener(dialogBuilder, this))
        return dialogBuilder.create()
    }

    // dialogType 0 opens the overlay permission settings, 1 declines the floating icon
    class PermissionDialogClickListener(val dialogType: Int, val dialogBuilder: CompatAlertBuilder,
                                        val floatingIconPermissionsDialog: FloatingIconPermissionsDialog)
        : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            when (dialogType) {
                0 -> {
                    // The listener is told before the settings screen opens, so the host knows the
                    // user went to grant the permission.
                    floatingIconPermissionsDialog.userEnteredOverlaySettingsScreenListener.onUpdate()
                    // The package: URI sends the user straight to this app's entry on the overlay
                    // permission screen.
                    floatingIconPermissionsDialog.activity.startActivity(android.content.Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + dialogBuilder.context.packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    floatingIconPermissionsDialog.dismissAllowingStateLoss()
                }
                1 -> floatingIconPermissionsDialog.handleNegativeAction(dialogBuilder.context)
                else -> throw NullPointerException()
            }
        }
    }

    class BackKeyListener(val dialogBuilder: CompatAlertBuilder, val floatingIconPermissionsDialog: FloatingIconPermissionsDialog)
        : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
            // Checking only ACTION_UP handles one back press once, rather than on both key down
            // and key up.
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                floatingIconPermissionsDialog.handleNegativeAction(dialogBuilder.context)
                // Returning true consumes the key, so the dialog's own back handling does not run
                // as well.
                return true
            }
            return false
        }
    }

    companion object {
        fun newInstance() = FloatingIconPermissionsDialog()
    }
}
