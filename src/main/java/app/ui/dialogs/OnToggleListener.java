/*
 * Callback contract reporting that the item with the given id was switched on or off.
 */
package app.ui.dialogs;

public interface OnToggleListener {

	public void onToggle(int id, boolean toggled);

}
