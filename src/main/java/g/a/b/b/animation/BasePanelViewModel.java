/*
 * Base panel state with an observable y and expanded flag; changes to the flag made through
 * setExpanded are passed on to the subclass.
 */
package g.a.b.b.animation;

import android.databinding.ObservableField;

public abstract class BasePanelViewModel {
  public final ObservableField<Float> panelYData;
  public final ObservableField<Boolean> expandedData;

  /**
   * Runs after expandedData already holds the new value, and also when the value did not change.
   */
  public abstract void onExpandedChanged(boolean expanded);

  public final boolean isExpanded() {
    Boolean expanded = this.expandedData.get();
    // An unset field (null) counts as collapsed.
    return expanded != null && expanded;
  }

  /**
   * Records the state in expandedData and then tells the subclass.
   */
  public final void setExpanded(boolean expanded) {
    this.expandedData.set(expanded);
    onExpandedChanged(expanded);
  }

  public BasePanelViewModel() {
    this.panelYData = new ObservableField<>();
    this.expandedData = new ObservableField<>();
  }
}
