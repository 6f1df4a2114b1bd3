package app.util

import android.view.View
import android.view.ViewGroup

/** Runs the action on each direct child of this group, in child order. */
inline fun ViewGroup.forEachView(action: View.() -> Unit) {
    for (index in 0 until childCount) {
        getChildAt(index).action()
    }
}

/** Sets the visibility of the descendant with the given id; does nothing when there is none. */
fun ViewGroup.setChildVisibility(id: Int, visibility: Int) {
    findViewById<View>(id)?.visibility = visibility
}
