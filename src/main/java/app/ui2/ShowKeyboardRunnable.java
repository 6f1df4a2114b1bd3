package app.ui2;

import android.view.inputmethod.InputMethodManager;

public class ShowKeyboardRunnable implements Runnable {

  public final WaypointFieldManager owner;

  public ShowKeyboardRunnable(WaypointFieldManager owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Does nothing unless a field is waiting. Clearing focusedField afterwards means the keyboard
    // is requested once per assignment.
    if (owner.focusedField != null) {
      owner.focusedField.requestFocus();
      owner.focusedField.setCursorVisible(true);
      InputMethodManager inputManager = owner.hintHelper.getInputMethodManager();
      inputManager.toggleSoftInput(2, 1);
      inputManager.showSoftInput(owner.focusedField, 2);
      owner.focusedField = null;
    }

  }

}
