/*
 * Staggers scale animations across a list of bubble buttons. hide and show post one runnable per
 * button's main container to a main-looper handler, each delayed 50 ms more than the one before.
 * Each runnable later calls animateBubbleButtonScale, which scales the view to 0 or 1 over 200 ms
 * and records the started AnimatorSet in the shared animators set. stopAndClearAnimations drops
 * posts that have not yet run and cancels every recorded set, so one sequence can be stopped
 * before another is started.
 */
package app.bubbles;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class BubbleMenuAnimator {
   public final Handler handler;
   public final Set<Animator> animators;
   /**
    * Shared by all instances; the hide and show runnables read it through Companion rather than
    * taking it as a parameter.
    */
   public static final AccelerateDecelerateInterpolator interpolator;
   public static final Companion Companion = new Companion((Object) null);

   public final void hide(List<BubbleButton> buttons) {
      if (buttons == null) {
         Intrinsics.checkParameterIsNotNull(buttons, "buttons");
         throw null;
      }
      int i = 0;
      Iterator<BubbleButton> iterator = buttons.iterator();

      while(iterator.hasNext()) {
         BubbleButton btn = iterator.next();
         RelativeLayout mainContainer = btn.getMainContainer();
         // The delay grows by 50 ms per list position, so buttons animate one after another in
         // list order; with three buttons, the third (i = 2) starts 100 ms after the first.
         this.handler.postDelayed(new HideBubbleRunnable(this, mainContainer), (long)i * 50L);
         ++i;
      }

   }

   public final void show(List<BubbleButton> buttons) {
      if (buttons == null) {
         Intrinsics.checkParameterIsNotNull(buttons, "buttons");
         throw null;
      }
      int i = 0;
      Iterator<BubbleButton> iterator = buttons.iterator();

      while(iterator.hasNext()) {
         BubbleButton btn = iterator.next();
         RelativeLayout mainContainer = btn.getMainContainer();
         this.handler.postDelayed(new ShowBubbleRunnable(this, mainContainer), (long)i * 50L);
         ++i;
      }

   }

   public final void stopAndClearAnimations() {
      // A null token removes every pending callback and message on this handler, so runnables left
      // from an unfinished staggered hide or show never fire.
      this.handler.removeCallbacksAndMessages(null);
      Iterator<Animator> iterator = this.animators.iterator();

      while(iterator.hasNext()) {
         Animator animator = iterator.next();
         // A cancelled set stops where it is, leaving the view at whatever partial scale it had
         // reached.
         animator.cancel();
      }

      this.animators.clear();
   }

   /**
    * Scales X and Y together to endScale; given a single value, each ObjectAnimator takes its
    * start from the view's current scale when it begins, so an interrupted bubble continues from
    * its partial size.
    */
   public final void animateBubbleButtonScale(View view, float endScale, Interpolator interpolator, long time) {
      ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{endScale});
      ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{endScale});
      Intrinsics.checkExpressionValueIsNotNull(scaleX, "scaleX");
      scaleX.setDuration(time);
      Intrinsics.checkExpressionValueIsNotNull(scaleY, "scaleY");
      scaleY.setDuration(time);
      AnimatorSet animatorSet = new AnimatorSet();
      animatorSet.setInterpolator(interpolator);
      animatorSet.playTogether(new Animator[]{scaleX, scaleY});
      // Sets are kept only so stopAndClearAnimations can cancel them; a finished set stays here
      // until that call clears the collection.
      this.animators.add(animatorSet);
      animatorSet.start();
   }

   static {
      interpolator = new AccelerateDecelerateInterpolator();
   }

   public BubbleMenuAnimator() {
      // Using the main looper means posted runnables, and the animators they start, run on the UI
      // thread whichever thread builds this object.
      this.handler = new Handler(Looper.getMainLooper());
      this.animators = new LinkedHashSet<>();
   }

   public static final class Companion {
      public final AccelerateDecelerateInterpolator getInterpolator() {
         return BubbleMenuAnimator.interpolator;
      }

      public Companion(Object constructorMarker) {
      }
   }
}
