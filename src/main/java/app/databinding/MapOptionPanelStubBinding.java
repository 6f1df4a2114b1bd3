package app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.welrira.ui.activity.map_option_panel.MapOptionPanelScreen;
import android.databinding.DataBindingComponent;
import ui.mapoptionpanel.MapOptionPanelViewModel;

/**
 * Tags the panel view and binds nothing. setMapOptionListener discards its argument, onFieldChange never
 * reports a change and executeBindings() only clears the flags.
 */
public class MapOptionPanelStubBinding
  extends MapOptionPanelBinding
{
  public static final SparseIntArray sViewsWithIds = null;
  public long mDirtyFlags = -1L;
  
  public MapOptionPanelStubBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    super(paramDataBindingComponent, paramView, 0, (MapOptionPanelScreen)ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 1, null, sViewsWithIds)[0]);
    this.mapOptionPanel.setTag(null);
    paramView.setTag(com.android.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    for (;;)
    {
      synchronized (this)
      {
        if (this.mDirtyFlags != 0L) {
          return true;
        }
      }
      return false;
    }
  }
  
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Bit 2 keeps hasPendingBindings() returning true until the next executeBindings() clears it.
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }
  
  @Override
  public void setMapOptionListener(MapOptionPanelViewModel paramMapOptionPanelViewModel) {}
  
  @Override
  public void executeBindings()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 0L;
      return;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
