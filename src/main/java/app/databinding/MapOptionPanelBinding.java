package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.welrira.ui.activity.map_option_panel.MapOptionPanelScreen;
import ui.mapoptionpanel.MapOptionPanelViewModel;

/**
 * Holds the single MapOptionPanelScreen view. What setMapOptionListener does with the model is
 * left to subclasses.
 */
public abstract class MapOptionPanelBinding
  extends ViewDataBinding
{
  public final MapOptionPanelScreen mapOptionPanel;
  
  public MapOptionPanelBinding(Object paramObject, View paramView, int paramInt, MapOptionPanelScreen paramMapOptionPanelScreen)
  {
    super((android.databinding.DataBindingComponent) paramObject, paramView, paramInt);
    this.mapOptionPanel = paramMapOptionPanelScreen;
  }
  
  public abstract void setMapOptionListener(MapOptionPanelViewModel paramMapOptionPanelViewModel);
}
