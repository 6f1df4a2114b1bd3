/*
 * Forwards each start, repeat and end event of a view animation to the listener held by a
 * PanelTransition. That listener is read at call time.
 */
package app.ui3;

import android.view.animation.Animation;

public class DelegatingAnimationListener
  implements Animation.AnimationListener
{
  public final PanelTransition owner;
  
  public DelegatingAnimationListener(PanelTransition owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onAnimationEnd(Animation animation)
  {
    // PanelTransition attaches this to its arrow animation, so the arrow's end reaches the
    // caller's listener.
    this.owner.listener.onAnimationEnd(animation);
  }
  
  @Override
  public void onAnimationRepeat(Animation animation)
  {
    this.owner.listener.onAnimationRepeat(animation);
  }
  
  @Override
  public void onAnimationStart(Animation animation)
  {
    this.owner.listener.onAnimationStart(animation);
  }
}
