package app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.welrira.ui.activity.map_option_panel.MapOptionPanelScreen;
import l.b.e;
import ui.mapoptionpanel.MapOptionPanelViewModel;

/**
 * Tags the panel view and binds nothing. setMapOptionListener discards its argument, a() never
 * reports a change and o() only clears the flags.
 */
public class MapOptionPanelEmptyBinding
  extends MapOptionPanelBinding
{
  public static final SparseIntArray sViewsWithIds = null;
  public long mDirtyFlags = -1L;
  
  public MapOptionPanelEmptyBinding(e paramDataBindingComponent, View paramView)
  {
    super(paramDataBindingComponent, paramView, 0, (MapOptionPanelScreen)ViewDataBinding.a(paramDataBindingComponent, paramView, 1, sViewsWithIds)[0]);
    this.mapOptionPanel.setTag(null);
    paramView.setTag(g.b.a.a.a.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public boolean q()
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
      // Bit 2 keeps q() returning true until the next o() clears it.
      this.mDirtyFlags = 2L;
    }
    r();
  }
  
  @Override
  public boolean a(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }
  
  @Override
  public void setMapOptionListener(MapOptionPanelViewModel paramMapOptionPanelViewModel) {}
  
  @Override
  public void o()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 0L;
      return;
    }
  }
}
