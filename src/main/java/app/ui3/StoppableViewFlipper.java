/*
 * ViewFlipper whose detach catches any exception from the base class and stops flipping instead of
 * rethrowing.
 */
package app.ui3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class StoppableViewFlipper
  extends ViewFlipper
{
  public StoppableViewFlipper(Context context)
  {
    super(context);
  }
  
  public StoppableViewFlipper(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  @Override
  public void onDetachedFromWindow()
  {
    try
    {
      // A failure here is swallowed, so removing the view never raises an error to its parent.
      super.onDetachedFromWindow();
      return;
    }
    catch (Exception e)
    {
      // Detaching failed, make sure the flipper does not keep running
      stopFlipping();
    }
  }
}
