/*
 * Drives a linear reversible animation of duration 0.4. Activating creates it on first use and
 * plays it forward, and deactivating plays it back. It counts as active while it runs or while
 * progress is above zero.
 */
package app.render;

import app.anim.curve.LinearCurve;
import app.anim.curve.ReversibleAnimation;

public abstract class PulseController {
   public ReversibleAnimation animator;

   public void setActive(boolean active) {
      if(active) {
         if(animator == null) {
            animator = new ReversibleAnimation(LinearCurve.INSTANCE, 0.4D);
         }

         animator.forwardByDuration();
      } else if(animator != null) {
         animator.reverseByDuration();
      }

   }

   public boolean isActive() {
      return animator != null && (animator.isRunning() || animator.animation.progress > 0.0D);
   }
}
