/*
 * Shows a dialog fragment for editing a nickname, with an optional error message, and passes
 * retries to its host. The host context must implement OnRetryListener. attach must supply a
 * FragmentHost before dismissal, because onDismiss reports the detach to it. During
 * onCreateDialog, a NicknameController from NicknameControllerFactory is wired into the
 * NicknameEditor. The editor's check callbacks then disable the OK button while validation runs
 * and re-enable it when the check ends.
 */
package app.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.listing.BaseActivity
import app.listing.ActivityAware
import app.listing.FragmentHost
import app.nickname.GuardedNicknameController
import app.nickname.NicknameController
import app.nickname.NicknameControllerFactory
import app.preferences.AppPreference
import app.preferences.PersistentPreferences
import app.ui3.CompatAlertBuilder
import com.welrira.WelriRa.R
import com.welrira.view.NicknameEditor

class NicknameDialog : BaseDialogFragment(), NicknameEditor.CheckCallback, ActivityAware {
    private lateinit var nicknameController: NicknameController
    lateinit var nicknameEditor: NicknameEditor
    private lateinit var registry: FragmentHost
    /**
     * Set from the host context in onAttach.
     */
    @JvmField var retryListener: OnRetryListener? = null

    interface OnRetryListener {
        fun onRetry(parameters: String, serviceCode: String?)
    }

    override fun onReady() {
        val nicknameController = nicknameController
        // Only the guarded controller variant gets a listener registered, using the activity it
        // already holds.
        if (nicknameController is GuardedNicknameController) {
            nicknameController.registerListener(nicknameController.activity)
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The cast throws ClassCastException when the host does not implement OnRetryListener.
        retryListener = context as OnRetryListener
    }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = CompatAlertBuilder(context)
        dialogBuilder.setTitle(R.string.information)
        // A null message hides the message view below; otherwise the view is shown with this text.
        val errorMessage = arguments?.getString("error.message.arg")
        val dialogView = View.inflate(context, R.layout.nickname_dialog_layout, null)
        nicknameEditor = dialogView.findViewById<NicknameEditor>(R.id.nickname)!!
        val nicknameActivity = activity as BaseActivity
        val nicknameController = NicknameControllerFactory.create(nicknameActivity, nicknameEditor, true)
        this.nicknameController = nicknameController
        // Editor and controller now reference each other, and setParent hands the editor this
        // fragment, which implements its CheckCallback.
        nicknameEditor.nicknameManager = nicknameController
        val nicknameEditor = nicknameEditor
        nicknameEditor.setParent(this)
        val preferences = PersistentPreferences(nicknameEditor.context)
        // The editor starts with the email stored at registration.
        val registrationEmail = preferences.getStringOrDefault(AppPreference.REGISTRATION_EMAIL)
        nicknameEditor.selectedEmail = registrationEmail
        val messageView = dialogView.findViewById<TextView>(R.id.message)!!
        if (errorMessage == null) {
            messageView.visibility = View.GONE
        } else {
            messageView.text = errorMessage
            messageView.visibility = View.VISIBLE
        }
        dialogBuilder.setView(dialogView)
        // Cancel has no listener, so it only dismisses.
        dialogBuilder.setNegativeButton(R.string.cancel, null)
        dialogBuilder.setPositiveButton(R.string.ok, RetryClickListener(this))
        return dialogBuilder.createStyledDialog(false, DialogInterface.BUTTON_POSITIVE)!!
    }

    /**
     * A null registry is rejected at once; without a registry, onDismiss would fail on the
     * uninitialized lateinit property.
     */
    override fun attach(registry: FragmentHost?) {
        if (registry != null) this.registry = registry
        else throw IllegalStateException("registry not initialized after listener registration!")
    }

    override fun onDismiss(dialogInterface: DialogInterface?) {
        // The host is told of the detach before the base class finishes the dismissal.
        registry.onFragmentDetached(this)
        super.onDismiss(dialogInterface)
    }

    override fun onCheckFinished() {
        val dialog = dialog
        // Buttons are toggled only when the dialog is an android.app.AlertDialog; any other dialog
        // type is left alone.
        if (dialog is AlertDialog) {
            val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            // After a check, OK is enabled exactly when the editor reports a valid nickname.
            val nickValid = nicknameEditor.isNickValid
            positiveButton.isEnabled = nickValid
        }
    }

    override fun onCheckStarted() {
        val dialog = dialog
        if (dialog is AlertDialog) {
            val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            // OK is disabled while a check runs; onCheckFinished decides whether it is enabled
            // again.
            button.isEnabled = false
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(errorMessage: String, serviceCode: String?): NicknameDialog {
            val args = Bundle()
            args.putString("error.message.arg", errorMessage)
            // The service code key is written only when a code is given, so readers find it absent
            // otherwise.
            if (serviceCode != null) args.putString("service.code.to.retry.arg", serviceCode)
            val dialog = NicknameDialog()
            dialog.arguments = args
            return dialog
        }
    }
}
