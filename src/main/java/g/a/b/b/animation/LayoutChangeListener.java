/*
 * Forwards a view's layout changes to a ViewChangeCallback and filters out layout passes that
 * leave its bounds unchanged.
 */
package g.a.b.b.animation;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
  public final ViewChangeCallback changeHandler;

  @Override
  public final void onLayoutChange(View changedView, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    // Only the four edges are compared; a relayout that ends with the same bounds never reaches
    // the callback.
    if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
      Intrinsics.checkExpressionValueIsNotNull(changedView, "changedView");
      this.changeHandler.onLayoutChanged(changedView);
    }

  }

  public LayoutChangeListener(ViewChangeCallback changeHandler) {
    this.changeHandler = changeHandler;
  }
}
