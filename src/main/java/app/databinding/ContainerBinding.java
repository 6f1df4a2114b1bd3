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
  
  public ContainerBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    super(paramDataBindingComponent, paramView, 0, (RelativeLayout)ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 1, null, sViewsWithIds)[0]);
    this.rootContainer.setTag(null);
    paramView.setTag(com.android.databinding.library.R.id.dataBinding, this);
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
      // Bit 2 keeps hasPendingBindings() returning true until the next executeBindings() clears it.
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
  public void o()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 0L;
      return;
    }
  }
}
