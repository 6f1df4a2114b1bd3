/*
 * Builds a confirmation dialog whose arguments carry a text fetched synchronously through a
 * JobExecutor before the fragment is created. newInstance waits on a lock and condition that it
 * shares with EulaTextCallback, then stores the result under "info.eula_param". onCreateDialog
 * builds its view from string resources and adds a link that runs EulaDialogRunnable. Its positive
 * button reports acceptance to the hosting BaseActivity.
 */
package app.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import app.job.JobExecutor
import app.job.JobListener
import app.listing.BaseActivity
import app.request.ActionRequest
import app.ui3.CompatAlertBuilder
import com.welrira.WelriRa.R
import com.welrira.view.LinkifiedTextView
import game.response.messages.EulaResult
import kotlin.jvm.internal.Ref
import java.util.concurrent.locks.ReentrantLock

class MyCtReminderDialog : BaseDialogFragment() {

    companion object {
        /**
         * With a null executor no request is made, and the stored text is empty.
         */
        fun newInstance(executor: JobExecutor?): MyCtReminderDialog {
            var eulaText = ""

            if (executor != null) {
                val lock = ReentrantLock()
                val condition = lock.newCondition()
                val holder = Ref.ObjectRef<String?>()

                val listener = EulaTextCallback(lock, holder, condition)
                // Null means "not delivered yet", and the wait loop below depends on it, so it is
                // cleared before the request starts.
                holder.element = null

                // When the executor refuses the request, the empty string is stored so that the
                // wait loop ends at once instead of blocking forever.
                if (!executor.executeWithListener(listener as JobListener<EulaResult, ActionRequest>, ActionRequest(ActionRequest.Action.SHOW), null)) {
                    holder.element = ""
                }

                // Block until the callback has delivered the text
                lock.lock()
                try {
                    // The loop guards against spurious wakeups: each return from await rechecks
                    // the holder, and the thread leaves only once the holder is non-null.
                    while (holder.element == null) {
                        condition.await()
                    }
                } finally {
                    lock.unlock()
                }

                eulaText = holder.element!!
            }

            val dialog = MyCtReminderDialog()
            val bundle = Bundle()
            bundle.putString("info.eula_param", eulaText)
            dialog.arguments = bundle
            return dialog
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = CompatAlertBuilder(activity)
        val inflater = activity!!.layoutInflater
        val view = inflater.inflate(R.layout.myct_reminder_dialog, null)

        builder.setView(view)
        builder.setTitle(R.string.myCtReminderDialogTitle)

        val infoTextView = view.findViewById<LinkifiedTextView>(R.id.info_tv)!!
        val resources = activity!!.resources
        val text = resources.getString(R.string.myCtReminderDialogText)

        infoTextView.text = text
        infoTextView.addLink(R.string.myCtReminderDialogPolicyLinkText, EulaDialogRunnable(this))

        // Accepting sends true to the hosting activity; the cast throws if the host is not a
        // BaseActivity.
        builder.setPositiveButton(R.string.myCtReminderDialogPositiveButtonLabel, DialogInterface.OnClickListener { _, _ ->
            (activity as BaseActivity).sendEulaAcceptance(true)
        })

        // Cancel does nothing beyond the default dismissal.
        builder.setNegativeButton(R.string.cancel, NoOpClickListener)
        return builder.create()
    }

    private object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            // No operation
        }
    }
}
