/*
 * Horizontal scroll view that tells a ScrollStateListener when its content reaches or leaves its
 * left start and its right end. onScrollChanged derives these events from the new and old scroll
 * x, compared against the limit of child width minus view width. updateScrollState instead checks
 * the first child's left and right edges against this view's width.
 */
package com.welrira.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

public class CustomHorizontalScrollView extends HorizontalScrollView {

  private ScrollStateListener scrollStateListener;

  public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Both constructors force MATCH_PARENT FrameLayout params in both directions, whatever the
    // inflated attributes asked for.
    setLayoutParams(new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT));
    updateScrollState();
  }

  public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setLayoutParams(new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT));
    updateScrollState();
  }

  /**
   * Does nothing without a listener; otherwise it needs a first child, since getChildAt(0) is used
   * directly.
   */
  private void updateScrollState() {
    if (scrollStateListener != null) {
      View view = getChildAt(0);
      if (view.getLeft() >= 0) {
        scrollStateListener.onStartReached();
      } else if (view.getLeft() < 0) {
        scrollStateListener.onStartLeft();
      }
      if (view.getRight() <= getWidth()) {
        scrollStateListener.onEndReached();
      } else if (view.getLeft() > getWidth()) {
        scrollStateListener.onEndLeft();
      }
    }
  }

  @Override
  protected void onScrollChanged(int x, int y, int oldX, int oldY) {
    super.onScrollChanged(x, y, oldX, oldY);
    if (scrollStateListener != null) {
      // Start reached fires whenever x is 0. Start left fires only on the step that moves away
      // from 0.
      if (x == 0) {
        scrollStateListener.onStartReached();
      } else if (oldX == 0) {
        scrollStateListener.onStartLeft();
      }
      // Example: a child 800 wide in a view 300 wide gives a limit of 500. Each change at x ≥ 500
      // reports end reached, and moving from 500 to 480 reports end left once.
      int scrollLimit = getChildAt(0).getWidth() - getWidth();
      if (x >= scrollLimit) {
        scrollStateListener.onEndReached();
      }
      if (oldX >= scrollLimit && x < scrollLimit) {
        scrollStateListener.onEndLeft();
      }
    }
  }

  /**
   * Passing null turns off every scroll-state callback.
   */
  public void setScrollStateListener(ScrollStateListener scrollStateListener) {
    this.scrollStateListener = scrollStateListener;
  }

  /**
   * Hears the scrolled content reach or leave its start and its end.
   */
  public interface ScrollStateListener {
    void onStartReached();

    void onStartLeft();

    void onEndReached();

    void onEndLeft();
  }

}
