package app.ui3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * A ViewFlipper whose detach from the window never throws; any exception there is caught and
 * flipping is stopped instead.
 */
public class StoppableViewFlipper
  extends ViewFlipper
{
  public StoppableViewFlipper(Context paramContext)
  {
    super(paramContext);
  }
  
  public StoppableViewFlipper(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  @Override
  public void onDetachedFromWindow()
  {
    try
    {
      super.onDetachedFromWindow();
      return;
    }
    catch (Exception localException)
    {
      // Detaching failed, make sure the flipper does not keep running
      stopFlipping();
    }
  }
}
