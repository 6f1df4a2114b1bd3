package g.a.b.b.animation;

import android.animation.Animator;

/**
 * Adds nothing to Animator.AnimatorListener; BasePanelAnimator reports its y animations through
 * this type.
 */
public interface BasePanelAnimatorListener extends Animator.AnimatorListener {
}
