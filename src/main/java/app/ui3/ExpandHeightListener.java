/*
 * Animator update listener that sets a view's height to each animated integer value. It also
 * updates the expandable layout's alpha for that step.
 */
package app.ui3;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.welrira.view.ExpandableLayout;

public class ExpandHeightListener
  implements ValueAnimator.AnimatorUpdateListener
{
  public final ExpandableLayout expandableLayout;
  public final View targetView;
  
  public ExpandHeightListener(ExpandableLayout expandableLayout, View targetView)
  {
    this.expandableLayout = expandableLayout;
    this.targetView = targetView;
  }
  
  @Override
  public void onAnimationUpdate(ValueAnimator animation)
  {
    ViewGroup.LayoutParams layoutParams = this.targetView.getLayoutParams();
    layoutParams.height = ((Integer)animation.getAnimatedValue()).intValue();
    // Passes the span of the animation, total minus collapsed height, and the current height; for
    // example, total 300 and collapsed 100 give a span of 200.
    ExpandableLayout.updateAnimationAlpha(this.expandableLayout, this.expandableLayout.totalHeight - this.expandableLayout.collapsedHeight, ((Integer)animation.getAnimatedValue()).intValue());
    // Reassigning the params requests a new layout; changing the height field alone would not
    // resize the view.
    this.targetView.setLayoutParams(layoutParams);
  }
}
