/*
 * animateTo first cancels any running animation and then starts a 300 ms ValueAnimator from the
 * panel's current y to the target. A YAnimationListener built around this animator receives each
 * value update. The listener supplied by the caller receives the lifecycle callbacks, and the
 * animators list holds whatever run is current.
 */
package g.a.b.b.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class animating base panel screen along y axis, inputs are [Float] coordinates
 */
public final class BasePanelAnimator {

  /**
   * Shared by every instance; the decelerating curve slows the panel as it nears its target.
   */
  public static final Interpolator interpolator = new DecelerateInterpolator();

  public final BasePanel<? extends BasePanelViewModel> basePanelScreen;
  public final BasePanelAnimatorListener baseAnimatorListener;
  public final List<Animator> animators;

  public BasePanelAnimator(
      BasePanel<? extends BasePanelViewModel> basePanelScreen,
      BasePanelAnimatorListener baseAnimatorListener) {
    if (basePanelScreen == null) {
      Intrinsics.checkParameterIsNotNull(basePanelScreen, "basePanelScreen");
      throw null;
    }
    if (baseAnimatorListener == null) {
      Intrinsics.checkParameterIsNotNull(baseAnimatorListener, "baseAnimatorListener");
      throw null;
    }
    this.basePanelScreen = basePanelScreen;
    this.baseAnimatorListener = baseAnimatorListener;
    this.animators = new ArrayList<>();
  }

  public final void animateTo(float finalEnd) {
    // Since every earlier animator also carries baseAnimatorListener, that listener receives
    // cancel and end callbacks for the old run before the new one starts.
    this.cancelAnimations();
    // Starting from the panel's live y lets an interrupted move continue from wherever it stopped
    // instead of jumping back.
    ValueAnimator animator = ValueAnimator.ofFloat(this.basePanelScreen.getY(), finalEnd);
    Intrinsics.checkExpressionValueIsNotNull(animator, "animator");
    animator.setDuration(300L);
    animator.setInterpolator(interpolator);
    animator.addUpdateListener(new YAnimationListener(this));
    animator.addListener(this.baseAnimatorListener);
    this.animators.add(animator);
    animator.start();
  }

  public final void cancelAnimations() {
    Iterator<Animator> iterator = this.animators.iterator();

    while (iterator.hasNext()) {
      Animator animator = iterator.next();
      animator.cancel();
    }

    // Clearing here means the list holds at most the single animator added by the latest
    // animateTo.
    this.animators.clear();
  }
}
