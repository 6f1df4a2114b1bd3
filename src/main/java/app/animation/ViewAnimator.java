/*
 * Base for view animators: animateIn starts a 200 ms accelerating ViewPropertyAnimator on the view
 * and keeps it in animator, which is cleared by cancelAnimation or when the end action fires.
 * Subclasses call cancelAnimation before animateIn, so the one tracked animation is replaced
 * rather than stacked.
 */
package app.animation;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;

public abstract class ViewAnimator {
    public final View view;
    /**
     * Null when no animation started through animateIn is running.
     */
    public ViewPropertyAnimator animator;

    public ViewAnimator(View view) {
        this.view = view;
    }

    public ViewPropertyAnimator animateIn() {
        animator = view.animate();
        return animator
            .setDuration(200L)
            .setInterpolator(new AccelerateInterpolator())
            .withEndAction(new Runnable() {
                @Override
                public void run() {
                    onAnimationEnd(view);
                }
            });
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void onAnimationEnd(View view) {
        this.animator = null;
    }
}
