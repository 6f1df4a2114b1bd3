package app.ui3;

import android.view.animation.Animation;

/**
 * Forwards every animation callback to the PanelTransition's listener, which must be non-null.
 */
public class DelegatingAnimationListener
  implements Animation.AnimationListener
{
  public final PanelTransition owner;
  
  public DelegatingAnimationListener(PanelTransition paramPanelTransition)
  {
    this.owner = paramPanelTransition;
  }
  
  @Override
  public void onAnimationEnd(Animation paramAnimation)
  {
    this.owner.listener.onAnimationEnd(paramAnimation);
  }
  
  @Override
  public void onAnimationRepeat(Animation paramAnimation)
  {
    this.owner.listener.onAnimationRepeat(paramAnimation);
  }
  
  @Override
  public void onAnimationStart(Animation paramAnimation)
  {
    this.owner.listener.onAnimationStart(paramAnimation);
  }
}
