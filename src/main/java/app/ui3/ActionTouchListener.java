package app.ui3;

import android.view.MotionEvent;
import android.view.View;

import i.y.c.a;

public final class ActionTouchListener
  implements View.OnTouchListener
{
  public final a action;
  
  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    this.action.invoke();
    // Returning false lets the view still handle the touch after the action.
    return false;
  }
  
  public ActionTouchListener(a paramAction)
  {
    this.action = paramAction;
  }
}
