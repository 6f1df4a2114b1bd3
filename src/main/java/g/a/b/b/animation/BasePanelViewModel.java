package g.a.b.b.animation;

import l.b.k;

/**
 * Holds panel y and expanded state; subclasses react through onExpandedChanged.
 */
public abstract class BasePanelViewModel {
  public final k<Float> panelYData;
  public final k<Boolean> expandedData;

  public abstract void onExpandedChanged(boolean expanded);

  public BasePanelViewModel() {
    this.panelYData = new k<>();
    this.expandedData = new k<>();
  }
}
