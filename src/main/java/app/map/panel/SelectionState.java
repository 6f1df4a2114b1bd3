/*
 * Observable status that holds either a text message or a selected error item; showMessage always
 * notifies, and clearSelection notifies only when something was set.
 */
package app.map.panel;

import android.content.res.Resources;

import app.error.ResourceError;

public class SelectionState extends Observable {

  public String selectedName;
  public ResourceError selectedItem;

  public SelectionState(Resources resources) {
  }

  /**
   * Shows the text as the status message in place of any error.
   */
  public void showMessage(String message) {
    selectedItem = null;
    selectedName = message;
    notifyObservers();
  }

  public void clearSelection() {
    boolean changed = selectedName != null || selectedItem != null;
    selectedName = null;
    selectedItem = null;
    if (changed) {
      notifyObservers();
    }
  }
}
