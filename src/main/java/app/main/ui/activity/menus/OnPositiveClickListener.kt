package app.main.ui.activity.menus

/** Told when the user confirms a dialog with its positive button. */
interface OnPositiveClickListener {
    fun onPositiveClick()
}
