/*
 * Turns touch gestures into scrolling of the panel's ScrollView content, but only while the panel
 * sits fully expanded. BaseGesture, attached to gestureDetector, checks isFullyExpanded on each
 * fling or scroll. When it holds, BaseGesture moves the content and consumes the event; otherwise
 * it returns false and leaves the event unconsumed. Events reach BaseGesture only when something
 * passes them to gestureDetector.
 */
package g.a.b.b.animation;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

import kotlin.jvm.internal.Intrinsics;

public final class BasePanelMotionEventUpdater {
  public final GestureDetector gestureDetector;
  /**
   * Defaults to 0 and is public so the owner can set it; isFullyExpanded compares it exactly, so a
   * panel resting even a fraction of a pixel off counts as not expanded.
   */
  public float minY;
  public final Context context;
  public final BasePanel<? extends BasePanelViewModel> basePanelScreen;
  public final ScrollView content;

  // True when the panel sits exactly at its minimal y position
  public static final boolean isFullyExpanded(BasePanelMotionEventUpdater updater) {
    return Float.compare(updater.basePanelScreen.getY(), updater.minY) == 0;
  }

  public BasePanelMotionEventUpdater(Context context, BasePanel<? extends BasePanelViewModel> basePanelScreen, ScrollView content) {
    if (context == null) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      throw null;
    }
    if (basePanelScreen == null) {
      Intrinsics.checkParameterIsNotNull(basePanelScreen, "basePanelScreen");
      throw null;
    }
    if (content == null) {
      Intrinsics.checkParameterIsNotNull(content, "content");
      throw null;
    }
    this.context = context;
    this.basePanelScreen = basePanelScreen;
    this.content = content;
    // BaseGesture is an inner class, so it reads the panel's current y and minY on every event
    // rather than values captured at construction.
    this.gestureDetector = new GestureDetector(this.context, new BasePanelMotionEventUpdater.BaseGesture());
  }

  public final class BaseGesture extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      if (BasePanelMotionEventUpdater.isFullyExpanded(BasePanelMotionEventUpdater.this)) {
        // Fling velocity is in pixels per second; negating and dividing by 7 gives a scroll
        // distance, so an upward fling of -1400 px/s raises scrollY by 200.
        int yVelocity = (int) (-velocityY / 7.0F);
        ScrollView scrollView = BasePanelMotionEventUpdater.this.content;
        // smoothScrollTo keeps the target within the scrollable range, so a hard fling stops at
        // the end of the content.
        scrollView.smoothScrollTo(scrollView.getScrollX(), BasePanelMotionEventUpdater.this.content.getScrollY() + yVelocity);
        return true;
      } else {
        return false;
      }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
      if (BasePanelMotionEventUpdater.isFullyExpanded(BasePanelMotionEventUpdater.this)) {
        ScrollView scrollView = BasePanelMotionEventUpdater.this.content;
        // distanceY is the previous minus the current position, so dragging up gives a positive
        // value that increases scrollY; the int cast drops fractional pixels on each event.
        scrollView.setScrollY(scrollView.getScrollY() + (int) distanceY);
        return true;
      } else {
        return false;
      }
    }
  }
}
