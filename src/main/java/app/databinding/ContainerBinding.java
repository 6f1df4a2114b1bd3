package app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import android.databinding.DataBindingComponent;

/**
 * Binds no model. onFieldChange never reports a change and executeBindings() only clears the flags, so the single root
 * view is tagged and then left unchanged.
 */
public class ContainerBinding
  extends RelativeBindingBase
{
  public static final SparseIntArray sViewsWithIds = null;
  public long mDirtyFlags = -1L;
  
  public ContainerBinding(DataBindingComponent bindingComponent, View root)
  {
    super(bindingComponent, root, 0, (RelativeLayout)ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds)[0]);
    this.rootContainer.setTag(null);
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
  public void executeBindings()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 0L;
      return;
    }
  }

  @Override
  public void setViewModel(app.map.mvvm.MapMessagePresenter viewModel)
  {
    this.mViewModel = viewModel;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    if (variableId == 4) {
      setViewModel((app.map.mvvm.MapMessagePresenter) variable);
      return true;
    }
    return false;
  }
}
