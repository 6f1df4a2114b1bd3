/*
 * Shows a list of strings as a wrapping row of ChipViews and keeps at most one chip selected.
 * setItems builds the chips and their click handlers; clear and add change the selection without
 * calling the listener, while taps report to it. selectedItem is the one shared piece of state,
 * read by the tap handler, clear and add.
 */
package com.welrira.view.chips

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.google.android.flexbox.FlexboxLayout
import com.welrira.WelriRa.R
import app.ui.list.ListListener
import app.ui.list.ListPresenter

class TagsView @JvmOverloads constructor(context: Context?,
               attrs: AttributeSet? = null,
               defStyleAttr: Int = 0) : FlexboxLayout(context, attrs, defStyleAttr), ListPresenter<String> {

    private var listener: ListListener<String>? = null
    private var selectedItem: ChipView? = null

    override fun setItems(items: List<String>) {
        // Rebuilds every chip on each call, so chips from an earlier list are discarded.
        removeAllViews()

        items.forEach { item ->
            val view = ChipView(context)
            view.text = item
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The same margin goes on all four sides, so two neighbouring chips sit twice this
            // distance apart.
            val padding = view.resources.getDimension(R.dimen.navi_padding).toInt()
            params.setMargins(padding, padding, padding, padding)
            view.layoutParams = params
            view.setOnClickListener {
                // Tapping the already selected chip clears the selection and reports
                // onItemSelected; tapping any other chip moves the selection to it and reports
                // onItemClick2.
                if (view == selectedItem) {
                    clear()
                    listener?.onItemSelected(view.text)
                } else {
                    clear()
                    view.isSelected = true
                    selectedItem = view
                    listener?.onItemClick2(view.text)
                }
            }
            view.setOnLongClickListener {
                listener?.onItemLongClick2(view.text)
                // Returning true consumes the long press, so a plain click is not also reported
                // for it.
                true
            }
            addView(view)
        }
    }

    override fun reload() {
        visibility = View.GONE
    }

    override fun setListener(listener: ListListener<String>) {
        this.listener = listener
    }

    override fun clear() {
        selectedItem?.isSelected = false
        selectedItem = null
    }

    override fun add(item: String) {
        // With no chips the range is empty and nothing happens; otherwise the first chip whose
        // text equals item becomes the selection, and an unmatched item leaves the selection
        // unchanged.
        for (i in 0..flexItemCount - 1) {
            var chip = getFlexItemAt(i) as ChipView
            if (chip.text == item) {
                clear()
                chip.isSelected = true
                selectedItem = chip
                return
            }
        }
    }
}
