/*
 * Fades a view to a target alpha, either at once or through the base class's 200 ms accelerating
 * animation.
 */
package app.animation;

import android.view.View;

public class FadeAnimator extends ViewAnimator {
    public FadeAnimator(View view) {
        super(view);
    }

    public void setAlpha(float alpha, boolean animated) {
        cancelAnimation();
        // Any running animation was cancelled above, but an equal alpha starts nothing new and
        // leaves the view untouched.
        if (view.getAlpha() != alpha) {
            if (animated) {
                animateIn().alpha(alpha).start();
            } else {
                view.setAlpha(alpha);
            }
        }
    }
}
