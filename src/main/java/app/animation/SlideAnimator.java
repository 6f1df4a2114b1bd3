/*
 * Moves a view to an absolute y position, animated or at once, and reports its current y.
 */
package app.animation;

import android.view.View;

public class SlideAnimator extends ViewAnimator {
    public SlideAnimator(View view) {
        super(view);
    }

    public void slideTo(float value, boolean animated) {
        cancelAnimation();
        if (animated) {
            // Unlike the immediate branch, the animated path starts even when the view already
            // sits at the target y.
            animateIn().y(value).start();
        } else if (view.getY() != value) {
            view.setY(value);
        }
    }

    public float getPosition() {
        return view.getY();
    }
}
