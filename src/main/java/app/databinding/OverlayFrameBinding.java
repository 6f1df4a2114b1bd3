/*
 * Declares the binding type for a map overlay layout. Subclasses pass in the layout's guidelines,
 * containers, text view and icons, and the constructor keeps four of them as public fields: the
 * top and bottom frames and the start and end icons. Subclasses implement setOverlayCallback to
 * take a MapOverlayViewModel, and viewModel is a public field that nothing in this class assigns.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.map.mvvm.MapOverlayViewModel;
import com.welrira.view.NaviTextView;

public abstract class OverlayFrameBinding
  extends ViewDataBinding
{
  public final ImageView endIcon;
  public final FrameLayout topFrame;
  public final FrameLayout bottomFrame;
  public final ImageView startIcon;
  public MapOverlayViewModel viewModel;
  
  public OverlayFrameBinding(Object bindingComponent, View root, int localFieldCount, Guideline belowSearchMapOverlayGuideline, FrameLayout cbMenu, NaviTextView currentSpeed, FrameLayout currentSpeedContainer, Guideline firstQuarterMapOverlayGuideline, Guideline halfWayMapOverlayGuideline, FrameLayout mapActivitySearchContainer, FrameLayout mapMessageContainer, FrameLayout topFrame, ImageView startIcon, ImageView endIcon, FrameLayout bottomFrame, FrameLayout searchResultPanelContainer, ImageView speedLimitIcon, FrameLayout warningBarContainer)
  {
    // The cast narrows the loosely typed component; a non-null value of any other type throws
    // ClassCastException.
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    this.topFrame = topFrame;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.bottomFrame = bottomFrame;
  }
  
  public abstract void setOverlayCallback(MapOverlayViewModel overlayCallback);
}
