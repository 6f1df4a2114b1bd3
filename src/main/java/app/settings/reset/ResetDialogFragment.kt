/*
 * Shows a multi-choice dialog of data categories to reset, each tied to one bit flag, and hands
 * the chosen set to a ResetConfirmDialog. onCreateDialog builds the items, restores their checked
 * states from a saved Boolean array, and adds one row per item whose taps write back into items.
 * onSaveInstanceState saves that array by index. Yes runs confirmReset, which ORs the flags of the
 * checked items; No, cancel or an empty selection dismiss the dialog and finish the host activity.
 */
package app.settings.reset

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.LinearLayout
import app.core.service.SyncListener
import app.dialogs.BaseDialogFragment
import app.listing.BaseActivity
import app.ui.dialogs.CheckedItemClickListener
import app.ui.dialogs.DialogCancelListener
import app.main.ui.activity.menus.OnNegativeClickListener
import app.main.ui.activity.menus.OnPositiveClickListener
import app.ui.dialogs.OnToggleListener
import app.ui.dialogs.PreferenceWidgetStyler.StyledWidget
import app.ui3.CompatAlertBuilder
import app.ui3.MultiItemRow
import com.welrira.WelriRa.R

/**
 * A settings dialog that lets the user elect the cleanup scope and options.
 */
open class ResetDialogFragment : BaseDialogFragment(), SyncListener {

    /**
     * Built in onCreateDialog; each array index matches a row's tag and the saved flags array, so
     * the order must stay fixed.
     */
    lateinit var items: Array<ResetItem>

    /**
     * The hosting activity is finished together with the dialog.
     */
    override fun onCancel(di: DialogInterface) {
        super.onCancel(di)
        dismiss()
        activity!!.finish()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreate(savedInstanceState)

        // Each flag is a distinct bit (1, 2, 4, 8, 16, 32, 64), so any selection combines into one
        // int without overlap; list order is display order, not bit order.
        val itemsList = arrayListOf(
                ResetItem(1, getString(R.string.my_points)),
                ResetItem(2, getString(R.string.route_point_ss_recent)),
                ResetItem(64, getString(R.string.settings)),
                ResetItem(8, getString(R.string.route_recently_planned)),
                ResetItem(32, getString(R.string.on_board_css_on_board_comp)),
                ResetItem(16, getString(R.string.stored_trips))
        )
        // Flag 4 is offered only when the arguments carry has_received = true; missing arguments
        // make the !! throw.
        if (arguments!!.getBoolean("has_received"))
            itemsList.add(ResetItem(4, getString(R.string.monapi_show_msgs)))

        items = itemsList.toTypedArray()

        // Restores checked states by position, which lines up only when the saved array was
        // written for the same item list.
        if (savedInstanceState != null && savedInstanceState.containsKey("extra.flags")) {
            val flags = savedInstanceState.getBooleanArray("extra.flags")!!
            for (i in items.indices)
                items[i].checked = flags[i]
        }

        val activity = activity!!
        // Keeps items as the only holder of checked state, read later by confirmReset and
        // onSaveInstanceState.
        val toggleListener = OnToggleListener { position, value -> items[position].checked = value }
        val pos = object : OnPositiveClickListener {
            override fun onPositiveClick() {
                confirmReset(this@ResetDialogFragment)
            }
        }
        val neg = object : OnNegativeClickListener {
            override fun onNegativeClick() {
                dismiss()
                activity.finish()
            }
        }

        return CompatAlertBuilder(activity).also {
            it.setTitle(R.string.user_reset)

            val inflater: LayoutInflater = activity.layoutInflater
            val layout = inflater.inflate(R.layout.multi_choice_item_dialog, null) as ViewGroup
            val valuesLayout = layout.findViewById<ViewGroup>(R.id.container)!!
            it.setView(layout)

            for (index in 0..items.size - 1) {
                val view = MultiItemRow(activity)
                val clicker = view.findViewById<Button>(R.id.clicker)!!
                val checker = view.findViewById<CheckedTextView>(com.facebook.R.id.checkbox)!!
                val separator = view.findViewById<LinearLayout>(R.id.separator)!!
                // The last row has no separator.
                separator.visibility = if (index != items.size - 1) View.VISIBLE else View.GONE

                val item = items[index]

                checker.text = item.text
                checker.isChecked = item.checked
                checker.tag = index
                clicker.setOnClickListener(CheckedItemClickListener(checker, toggleListener))

                // Set inside the loop, so these are reassigned once per row with the same handlers
                // each time.
                it.setOnCancelListener(DialogCancelListener())
                it.setPositiveButton(R.string.yes) { _, _ -> pos.onPositiveClick() }
                it.setNegativeButton(R.string.no) { _, _ -> neg.onNegativeClick() }

                valuesLayout.addView(view)
            }
        }.create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written in items order so onCreateDialog can restore by index.
        val flags = BooleanArray(items.size)
        items.forEachIndexed { index, item -> flags[index] = item.checked }
        outState.putBooleanArray("extra.flags", flags)
    }

    /**
     * flag is the bit ORed in confirmReset; label supplies the line added to the confirmation
     * message; checked starts false unless restored.
     */
    open class ResetItem(val flag: Int, val text: String) : StyledWidget {
        var checked = false

        val label: CharSequence get() = text
    }

    companion object {
        /**
         * Example: ticking my points (1) and stored trips (16) gives flags 17, and the message
         * lists both labels in dialog order under the agreement text.
         */
        fun confirmReset(resetDialog: ResetDialogFragment) {
            val message = StringBuilder()
            message.append(resetDialog.getString(R.string.reset_agreement)).append('\n').append('\n')
            var flags = 0
            for (item in resetDialog.items)
                if (item.checked) {
                    flags = flags or item.flag
                    message.append(item.label).append('\n')
                }

            val host = resetDialog.activity

            // With nothing ticked, no confirmation is shown and the dialog and host close as if No
            // were pressed. Otherwise the host must be a BaseActivity, and nothing is shown when
            // canShowDialog returns false.
            if (flags == 0) {
                resetDialog.dismiss()
                host!!.finish()
            } else if ((host as BaseActivity).canShowDialog()) {
                val fragment = ResetConfirmDialog()
                val args = Bundle()
                args.putString("extra.message", message.toString())
                args.putInt("extra.reset_flags", flags)
                fragment.arguments = args
                fragment.show(host.supportFragmentManager, "cleanup_dialog")
            }
        }
    }
}
