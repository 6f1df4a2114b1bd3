/*
 * Prepares view animations with one shared duration and tracks, per view, whether one is running
 * and which Animation was last registered. Each builder method sets the duration, attaches a
 * VisibilityAnimationListener and stores the animation under the view, but none starts it; the
 * caller starts the returned animation on the view. The listener marks the view busy on start, and
 * on end marks it idle and drops the stored animation.
 */
package app.ui3;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import java.util.HashMap;
import java.util.Map;

public class AnimationHelper {

    public final Context context;
    /**
     * Overrides whatever duration a loaded animation resource declares.
     */
    public final int duration;
    public final Map<View, Boolean> animating = new HashMap<>();
    public final Map<View, Animation> animations = new HashMap<>();

    public AnimationHelper(Context context, int duration) {
        this.context = context;
        this.duration = duration;
    }

    public void setIdle(View view) {
        animating.put(view, false);
    }

    public void stopAll() {
        for (Map.Entry<View, Boolean> entry : animating.entrySet()) {
            entry.getKey().clearAnimation();
            entry.setValue(false);
        }
    }

    /**
     * A null visibility leaves the view's visibility as it is at the end; a null onEnd runs
     * nothing.
     */
    public final Animation startAnimation(View view, Animation animation, Integer visibility, Runnable onEnd) {
        animation.setDuration(duration);
        animation.setAnimationListener(new VisibilityAnimationListener(this, view, visibility, onEnd));
        animations.put(view, animation);
        return animation;
    }

    /**
     * The listener is detached after cancelling, but the view keeps its entries in both maps.
     */
    public void cancelAnimation(View view) {
        Animation animation = animations.get(view);
        view.clearAnimation();
        if (animation != null) {
            animation.cancel();
            animation.setAnimationListener(null);
        }
    }

    public Animation loadAnimation(View view, int animationId, Integer visibility, Runnable onEnd) {
        Animation animation = AnimationUtils.loadAnimation(context, animationId);
        animation.setDuration(duration);
        animation.setAnimationListener(new VisibilityAnimationListener(this, view, visibility, onEnd));
        animations.put(view, animation);
        return animation;
    }

    public Animation loadAnimationWithVisibility(View view, int animationId, Integer visibility) {
        Animation animation = AnimationUtils.loadAnimation(context, animationId);
        animation.setDuration(duration);
        animation.setAnimationListener(new VisibilityAnimationListener(this, view, visibility, null));
        animations.put(view, animation);
        return animation;
    }

    public Animation playAnimation(View view, int animationId) {
        Animation animation = AnimationUtils.loadAnimation(context, animationId);
        startAnimation(view, animation, null, null);
        return animation;
    }

    /**
     * Moves vertically only, in absolute pixels: fromY 0 and toY 200 slide the view 200 px down.
     */
    public Animation slideAnimation(View view, float fromY, float toY, Runnable onEnd) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, fromY, Animation.ABSOLUTE, toY);
        startAnimation(view, animation, null, onEnd);
        return animation;
    }

    /**
     * True when any tracked view is marked running; false for an empty map.
     */
    public boolean isAnimating() {
        for (Boolean stillAnimating : animating.values()) {
            if (stillAnimating) {
                return true;
            }
        }
        return false;
    }
}
