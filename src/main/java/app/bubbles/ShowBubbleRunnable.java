/*
 * Deferred task that grows one view to scale 1 over 200 ms through its owning animator, so the set
 * it starts is tracked and can be cancelled.
 */
package app.bubbles;

import android.view.View;

public final class ShowBubbleRunnable implements Runnable {
   public final BubbleMenuAnimator bubbleMenuAnimator;
   public final View view;

   @Override
   public final void run() {
      this.bubbleMenuAnimator.animateBubbleButtonScale(this.view, 1.0F, BubbleMenuAnimator.Companion.getInterpolator(), 200L);
   }

   public ShowBubbleRunnable(BubbleMenuAnimator bubbleMenuAnimator, View view) {
      this.bubbleMenuAnimator = bubbleMenuAnimator;
      this.view = view;
   }
}
