/*
 * Toggles the checked view on click, then passes its Int tag and new state to the callback.
 */
package app.ui.dialogs

import android.view.View
import android.widget.CheckedTextView

class CheckedItemClickListener(private val checkbox: CheckedTextView, private val callback: OnToggleListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        checkbox.toggle()
        val checked = checkbox.isChecked
        // A tag that is not an Int throws here.
        val brand = checkbox.tag as Int
        callback.onToggle(brand, checked)
    }
}
