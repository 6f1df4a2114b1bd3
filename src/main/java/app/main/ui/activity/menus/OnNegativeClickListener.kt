package app.main.ui.activity.menus

/** Told when the user declines a dialog with its negative button. */
interface OnNegativeClickListener {
    fun onNegativeClick()
}
