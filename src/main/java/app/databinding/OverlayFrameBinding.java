package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.map.mvvm.MapOverlayViewModel;
import com.welrira.view.NaviTextView;

/**
 * viewModel is not assigned in this class. Setting it is left to setOverlayCallback in a subclass.
 */
public abstract class OverlayFrameBinding
  extends ViewDataBinding
{
  public final ImageView endIcon;
  public final FrameLayout topFrame;
  public final FrameLayout bottomFrame;
  public final ImageView startIcon;
  public MapOverlayViewModel viewModel;
  
  /**
   * Of the fifteen views passed in, only four are stored: the fifth and sixth FrameLayouts and the
   * first two ImageViews.
   */
  public OverlayFrameBinding(Object paramObject, View paramView, int paramInt, Guideline paramGuideline1, FrameLayout paramFrameLayout1, NaviTextView paramNaviTextView, FrameLayout paramFrameLayout2, Guideline paramGuideline2, Guideline paramGuideline3, FrameLayout paramFrameLayout3, FrameLayout paramFrameLayout4, FrameLayout paramFrameLayout5, ImageView paramImageView1, ImageView paramImageView2, FrameLayout paramFrameLayout6, FrameLayout paramFrameLayout7, ImageView paramImageView3, FrameLayout paramFrameLayout8)
  {
    super((android.databinding.DataBindingComponent) paramObject, paramView, paramInt);
    this.topFrame = paramFrameLayout5;
    this.startIcon = paramImageView1;
    this.endIcon = paramImageView2;
    this.bottomFrame = paramFrameLayout6;
  }
  
  public abstract void setOverlayCallback(MapOverlayViewModel paramMapOverlayViewModel);
}
