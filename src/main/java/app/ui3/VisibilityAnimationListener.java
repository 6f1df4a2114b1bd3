/*
 * Animation listener that keeps an AnimationHelper's maps in step with one view's animation and
 * applies its end effects.
 */
package app.ui3;

import android.view.View;
import android.view.animation.Animation;

public class VisibilityAnimationListener implements Animation.AnimationListener {
    private final AnimationHelper helper;
    private final View view;
    private final Integer visibility;
    private final Runnable endAction;

    public VisibilityAnimationListener(AnimationHelper helper, View view, Integer visibility, Runnable endAction) {
        this.helper = helper;
        this.view = view;
        this.visibility = visibility;
        this.endAction = endAction;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
        // A null visibility keeps the view's current visibility.
        if (visibility != null) {
            view.setVisibility(visibility);
        }
        // endAction runs before the view is marked idle, so isAnimating called from it still
        // counts this view.
        if (endAction != null) {
            endAction.run();
        }
        helper.animating.put(view, false);
        helper.animations.remove(view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        helper.animating.put(view, true);
    }
}
