/*
 * Copies a TextView's text to the system clipboard as a plain-text clip with an empty label, then
 * shows a short toast. As a (TextView) -> Boolean function it fits a click-handler slot, and it
 * always returns true.
 */
package app.placedetails

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import android.widget.Toast
import com.welrira.WelriRa.R

object CopyToClipboard : (TextView) -> Boolean {
    override fun invoke(view: TextView): Boolean {
        val context = view.context
        val clipData = ClipData.newPlainText("", view.text)
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(clipData)
        Toast.makeText(context,
                R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
        return true
    }
}
