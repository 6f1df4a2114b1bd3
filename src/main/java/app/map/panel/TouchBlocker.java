/*
 * Shared touch listener that reports every touch event as handled, so a view it is set on consumes
 * all touches and passes none on.
 */
package app.map.panel;

import android.view.MotionEvent;
import android.view.View;

public final class TouchBlocker implements View.OnTouchListener {
  public static final TouchBlocker INSTANCE;
  
  static  {
    TouchBlocker touchBlocker = new TouchBlocker();
    INSTANCE = touchBlocker;
  }

  private TouchBlocker() {}
  
  @Override
  public final boolean onTouch(View v, MotionEvent motionEvent) {
    return true;
  }
}
