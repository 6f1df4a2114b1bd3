/*
 * Declares the binding type for a layout whose bound view is a MapOptionPanelScreen, exposed as
 * mapOptionPanel. Subclasses implement setMapOptionListener to take a MapOptionPanelViewModel.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.welrira.ui.activity.map_option_panel.MapOptionPanelScreen;
import ui.mapoptionpanel.MapOptionPanelViewModel;

public abstract class MapOptionPanelBinding
  extends ViewDataBinding
{
  public final MapOptionPanelScreen mapOptionPanel;
  
  public MapOptionPanelBinding(Object bindingComponent, View root, int localFieldCount, MapOptionPanelScreen mapOptionPanel)
  {
    // A bindingComponent that is not a DataBindingComponent throws ClassCastException here.
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    this.mapOptionPanel = mapOptionPanel;
  }
  
  public abstract void setMapOptionListener(MapOptionPanelViewModel mapOptionListener);
}
