package g.a.b.b.animation;

import android.databinding.ObservableField;

/**
 * Holds panel y and expanded state; subclasses react through onExpandedChanged.
 */
public abstract class BasePanelViewModel {
  public final ObservableField<Float> panelYData;
  public final ObservableField<Boolean> expandedData;

  public abstract void onExpandedChanged(boolean expanded);

  public BasePanelViewModel() {
    this.panelYData = new ObservableField<>();
    this.expandedData = new ObservableField<>();
  }
}
