/*
 * Touch listener that runs a stored no-argument callback on every touch event.
 */
package app.ui3;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ActionTouchListener
  implements View.OnTouchListener
{
  public final Function0 action;
  
  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    this.action.invoke();
    // Returning false leaves the event unconsumed, so the view's own touch handling still runs.
    return false;
  }
  
  public ActionTouchListener(Function0 action)
  {
    this.action = action;
  }
}
