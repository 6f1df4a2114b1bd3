/*
 * Implements MapOptionPanelBinding with members that bind nothing, for a layout holding one
 * MapOptionPanelScreen. The state it adds is mDirtyFlags, which invalidateAll() raises and
 * executeBindings() resets to zero.
 */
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
  /**
   * Every bit is set at first; invalidateAll() in the constructor overwrites it with 2.
   */
  public long mDirtyFlags = -1L;
  
  public MapOptionPanelStubBinding(DataBindingComponent bindingComponent, View root)
  {
    // Only slot 0 is mapped, and it becomes mapOptionPanel. A local field count of 0 means nothing
    // is observed, consistent with the constant false from onFieldChange.
    super(bindingComponent, root, 0, (MapOptionPanelScreen)ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds)[0]);
    this.mapOptionPanel.setTag(null);
    // The root carries this binding under the dataBinding id, so the binding can be looked up from
    // the view.
    root.setTag(com.android.databinding.library.R.id.dataBinding, this);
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  @Override
  public void setMapOptionListener(MapOptionPanelViewModel mapOptionListener) {}
  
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
    // Every variable id is refused, including the one other bindings use for a model.
    return false;
  }
}
