package com.welrira.view.chips

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.google.android.flexbox.FlexboxLayout
import com.welrira.WelriRa.R

class TagsView @JvmOverloads constructor(context: Context?,
               attrs: AttributeSet? = null,
               defStyleAttr: Int = 0) : FlexboxLayout(context, attrs, defStyleAttr), ITagsView<String> {

    private var listener: ITagsViewListener<String>? = null
    private var selectedItem: ChipView? = null

    override fun updateItems(items: List<String>) {
        removeAllViews()

        items.forEach { item ->
            val view = ChipView(context)
            view.text = item
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The dimension in pixels is truncated to whole pixels and used as the margin on all
            // four sides.
            val padding = view.resources.getDimension(R.dimen.navi_padding).toInt()
            params.setMargins(padding, padding, padding, padding)
            view.layoutParams = params
            view.setOnClickListener {
                // Tapping the already selected chip clears the selection and reports
                // onItemSelected; tapping any other chip moves the selection to it and reports
                // onItemClicked.
                if (view == selectedItem) {
                    clearSelection()
                    listener?.onItemSelected(view.text)
                } else {
                    clearSelection()
                    view.isSelected = true
                    selectedItem = view
                    listener?.onItemClicked(view.text)
                }
            }
            view.setOnLongClickListener {
                listener?.onItemLongClicked(view.text)
                // Returning true consumes the long press, so the click listener does not also run.
                true
            }
            addView(view)
        }
    }

    override fun hide() {
        visibility = View.GONE
    }

    override fun setListener(listener: ITagsViewListener<String>) {
        this.listener = listener
    }

    override fun clearSelection() {
        selectedItem?.isSelected = false
        selectedItem = null
    }

    /**
     * Only the first chip whose text matches becomes selected; if none matches, nothing changes.
     */
    override fun selectItem(item: String) {
        for (i in 0..flexItemCount - 1) {
            var chip = a(i) as ChipView
            if (chip.text == item) {
                chip.isSelected = true
                selectedItem = chip
                return
            }
        }
    }
}
