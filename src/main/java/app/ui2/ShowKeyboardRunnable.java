/*
 * Focuses WaypointFieldManager's waiting field, shows its cursor, and forces the soft keyboard
 * open for it. It then clears the field reference, so running it a second time does nothing.
 */
package app.ui2;

import android.view.inputmethod.InputMethodManager;

public class ShowKeyboardRunnable implements Runnable {

  public final WaypointFieldManager owner;

  public ShowKeyboardRunnable(WaypointFieldManager owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (owner.focusedField != null) {
      owner.focusedField.requestFocus();
      owner.focusedField.setCursorVisible(true);
      InputMethodManager inputManager = owner.hintHelper.getInputMethodManager();
      // Both the toggle and the showSoftInput call pass SHOW_FORCED, asking for the keyboard to
      // stay up until it is hidden explicitly.
      inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
      inputManager.showSoftInput(owner.focusedField, InputMethodManager.SHOW_FORCED);
      owner.focusedField = null;
    }

  }

}
