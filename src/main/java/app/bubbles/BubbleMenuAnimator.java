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

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@Metadata(d1 = "\0H\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010#\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0007\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\u0002\b\u0005\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\0 \u001c2\u00020\u0001:\u0001\u001cB\u0005\u00a2\u0006\u0002\u0010\u0002J(\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u0011H\u0002J\u0018\u0010\u0012\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\u0013\u001a\u00020\u0011H\u0002J\u0018\u0010\u0014\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\u0013\u001a\u00020\u0011H\u0002J\u0014\u0010\u0015\u001a\u00020\t2\f\u0010\u0016\u001a\b\u0012\u0004\u0012\u00020\u00180\u0017J\u0006\u0010\u0019\u001a\u00020\tJ\u0014\u0010\u001a\u001a\u00020\t2\f\u0010\u0016\u001a\b\u0012\u0004\u0012\u00020\u00180\u0017J\b\u0010\u001b\u001a\u00020\tH\u0002R\u0014\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u001d", d2 = {"Lcom/welrira/ui/activity/bubbles/BubbleMenuAnimator;", "", "()V", "animators", "", "Landroid/animation/Animator;", "handler", "Landroid/os/Handler;", "animateBubbleButtonScale", "", "view", "Landroid/view/View;", "endScale", "", "interpolator", "Landroid/view/animation/Interpolator;", "time", "", "animateHide", "delay", "animateShow", "hide", "buttons", "", "Lcom/welrira/ui/activity/bubbles/BubbleButton;", "reset", "show", "stopAndClearAnimations", "Companion", "welriraApp_tmobileNaviSpecial"}, mv = {1, 1, 15})
public final class BubbleMenuAnimator {
   public final Handler handler;
   public final Set<Animator> animators;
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
      this.handler.removeCallbacksAndMessages(null);
      Iterator<Animator> iterator = this.animators.iterator();

      while(iterator.hasNext()) {
         Animator animator = iterator.next();
         animator.cancel();
      }

      this.animators.clear();
   }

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
      this.animators.add(animatorSet);
      animatorSet.start();
   }

   static {
      interpolator = new AccelerateDecelerateInterpolator();
   }

   public BubbleMenuAnimator() {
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
