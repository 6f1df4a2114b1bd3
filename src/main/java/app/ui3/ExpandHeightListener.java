package app.ui3;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.welrira.view.ExpandableLayout;

/**
 * Drives the target view's height from an integer animation and passes the same value to the
 * layout's alpha update.
 */
public class ExpandHeightListener
  implements ValueAnimator.AnimatorUpdateListener
{
  public final ExpandableLayout expandableLayout;
  public final View targetView;
  
  public ExpandHeightListener(ExpandableLayout paramExpandableLayout, View paramView)
  {
    this.expandableLayout = paramExpandableLayout;
    this.targetView = paramView;
  }
  
  @Override
  public void onAnimationUpdate(ValueAnimator paramValueAnimator)
  {
    ViewGroup.LayoutParams localLayoutParams = this.targetView.getLayoutParams();
    // The animated value is cast to Integer, so the animator must be built with ofInt.
    localLayoutParams.height = ((Integer)paramValueAnimator.getAnimatedValue()).intValue();
    ExpandableLayout.updateAnimationAlpha(this.expandableLayout, this.expandableLayout.totalHeight - this.expandableLayout.collapsedHeight, ((Integer)paramValueAnimator.getAnimatedValue()).intValue());
    // Setting the params again triggers the relayout.
    this.targetView.setLayoutParams(localLayoutParams);
  }
}
