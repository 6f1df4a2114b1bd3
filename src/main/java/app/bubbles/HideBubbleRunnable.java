/*
 * Deferred task that shrinks one view to scale 0 over 200 ms through its owning animator, so the
 * set it starts is tracked and can be cancelled.
 */
package app.bubbles;

import android.view.View;

public final class HideBubbleRunnable implements Runnable {
   public final BubbleMenuAnimator bubbleMenuAnimator;
   public final View view;

   @Override
   public final void run() {
      this.bubbleMenuAnimator.animateBubbleButtonScale(this.view, 0.0F, BubbleMenuAnimator.Companion.getInterpolator(), 200L);
   }

   public HideBubbleRunnable(BubbleMenuAnimator bubbleMenuAnimator, View view) {
      this.bubbleMenuAnimator = bubbleMenuAnimator;
      this.view = view;
   }
}
