package app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import l.b.e;

/**
 * Binds no model. a() never reports a change and o() only clears the flags, so the single root
 * view is tagged and then left unchanged.
 */
public class ContainerBinding
  extends RelativeBindingBase
{
  public static final SparseIntArray sViewsWithIds = null;
  public long mDirtyFlags = -1L;
  
  public ContainerBinding(e paramDataBindingComponent, View paramView)
  {
    super(paramDataBindingComponent, paramView, 0, (RelativeLayout)ViewDataBinding.a(paramDataBindingComponent, paramView, 1, sViewsWithIds)[0]);
    this.rootContainer.setTag(null);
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
  public void o()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 0L;
      return;
    }
  }
}
