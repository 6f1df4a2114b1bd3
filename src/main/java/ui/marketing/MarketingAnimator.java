/*
 * Animates the marketing carousel of three icons, a description with three texts, and a container.
 * animateTransition starts parallel animators that scale the center icon and the icon on the
 * swipe's start side, resize their lines, move and fade the description, and slide the icon row.
 * Only the row slide carries the supplied listener, so completion callbacks follow it. Scale and
 * line limits are read from the icons once, at construction. Container width has its own animator,
 * cancelled before each new one starts.
 */
package ui.marketing;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.welrira.ui.activity.marketing.MarketingDescription;
import com.welrira.ui.activity.marketing.MarketingIcon;
import com.welrira.ui.activity.marketing.MarketingIcons;

public class MarketingAnimator {

    /**
     * Attached only to the row slide animator, not to the scale, line, alpha or translation
     * animators.
     */
    public final Animator.AnimatorListener listener;

    public final MarketingIcons icons;
    public final MarketingDescription description;
    public final View container;

    /**
     * widthAnimator is kept so cancelWidthAnimation can stop it; positionAnimator holds the slide
     * started by the latest transition.
     */
    public ValueAnimator widthAnimator;
    public ValueAnimator positionAnimator;

    // Icon scales
    public final float iconMaxScale;
    public final float iconMinScale;

    // Lines
    public final int lineMaxWidth;
    public final int lineMinWidth;

    public MarketingAnimator(Animator.AnimatorListener listener, MarketingIcons icons, MarketingDescription description, View container) {
        this.listener = listener;
        this.icons = icons;
        this.description = description;
        this.container = container;

        this.iconMaxScale = icons.getIconMaxScale();
        this.iconMinScale = icons.getIconMinScale();

        this.lineMaxWidth = icons.getLineMaxWidth();
        this.lineMinWidth = icons.getLineMinWidth();
    }

    public void animateTransition(boolean expand, boolean fromRightToLeft, Interpolator interpolator, long duration) {

        // Icons are indexed 1 to 3 for left, center and right, while description texts are indexed
        // 0 to 2.
        MarketingIcon marketingIconLeft = icons.getIcon(1);
        MarketingIcon marketingIconCenter = icons.getIcon(2);
        MarketingIcon marketingIconRight = icons.getIcon(3);

        // A right-to-left swipe starts from the right icon, any other from the left one.
        MarketingIcon startIcon = fromRightToLeft ? marketingIconRight : marketingIconLeft;

        // Expand returns to the resting layout, with the start icon small with full lines and the
        // center large with short lines; collapse swaps these so the start icon takes over the
        // center look.
        float sizeEndStart = expand ? iconMinScale : iconMaxScale;
        int linesEndStart = expand ? lineMaxWidth : lineMinWidth;

        animateIconScale(startIcon, sizeEndStart, interpolator, duration);
        animateLinesWidth(startIcon, linesEndStart, interpolator, duration);

        float sizeEndCenter = expand ? iconMaxScale : iconMinScale;
        int linesEndCenter = expand ? lineMinWidth : lineMaxWidth;

        animateIconScale(marketingIconCenter, sizeEndCenter, interpolator, duration);
        animateLinesWidth(marketingIconCenter, linesEndCenter, interpolator, duration);

        if (expand) {
            animateDescriptionTranslation(description, 0, interpolator, duration);
        } else {
            // Collapse moves the description a third of its height, up for right-to-left and down
            // otherwise: a height of 300 gives -100 or 100.
            int height = description.getHeight() / 3;
            float possitionEnd = fromRightToLeft ? -height : height;
            animateDescriptionTranslation(description, possitionEnd, interpolator, duration);
        }

        // Expand brightens the center text and dims the start-side text; collapse does the
        // reverse. Text index 2 is the right side and 0 the left.
        if (expand) {
            // Center
            animateViewsAlpha(description.getTextAlphaMax(), interpolator, duration, description.getText(1));
            // Start
            animateViewsAlpha(description.getTextAlphaMin(), interpolator, duration, fromRightToLeft ? description.getText(2) : description.getText(0));
        } else {
            // Center
            animateViewsAlpha(description.getTextAlphaMin(), interpolator, duration, description.getText(1));
            // Start
            animateViewsAlpha(description.getTextAlphaMax(), interpolator, duration, fromRightToLeft ? description.getText(2) : description.getText(0));
        }

        int direction = fromRightToLeft ? -1 : 1;
        int w = icons.getMarketingIconWidth();
        float x = icons.getX();
        int xTo;
        if (expand) {
            xTo = 0;
        } else {
            // Since direction squared is 1, this reduces to direction times the icon width
            // whatever x is: with w 200 and x 35 right to left, 35 + (-1)(200 + 35) = -200. Expand
            // always returns the row to 0.
            xTo = (int) (x + direction * (w - direction * x));
        }
        positionAnimator = ValueAnimator.ofInt((int) x, xTo);
        positionAnimator.setDuration(duration);
        positionAnimator.setInterpolator(interpolator);
        // Each frame moves the whole icon row, and the listener hears this animator's start and
        // end.
        positionAnimator.addUpdateListener(animation -> {
            int xValue = (int) animation.getAnimatedValue();
            icons.setX(xValue);
        });
        positionAnimator.addListener(listener);
        positionAnimator.start();
    }

    public void animateContainerWidth(long duration, int toValue, Interpolator timeInterpolator) {
        cancelWidthAnimation();
        // Cancelling first stops an earlier updater from writing layout params; the new run starts
        // from the container's current width.
        widthAnimator = ValueAnimator.ofInt(container.getWidth(), toValue);
        widthAnimator.addUpdateListener(updateListener -> {
            int val = (Integer) updateListener.getAnimatedValue();
            ViewGroup.LayoutParams lp = container.getLayoutParams();
            lp.width = val;
            container.setLayoutParams(lp);
        });

        // A null interpolator leaves the animator's default timing in place.
        if (timeInterpolator != null) {
            widthAnimator.setInterpolator(timeInterpolator);
        }

        widthAnimator.setDuration(duration);
        widthAnimator.start();
    }

    public final void cancelWidthAnimation() {
        if (widthAnimator != null) {
            widthAnimator.cancel();
        }
    }

    public static void animateDescriptionTranslation(MarketingDescription description, float to, Interpolator interpolator, long duration) {
        // With one value, ObjectAnimator starts from the current translationY, so interrupted
        // moves continue from where they stopped.
        ObjectAnimator animator = ObjectAnimator.ofFloat(description, "translationY", to);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.start();
    }

    public static void animateViewsAlpha(float alpha, Interpolator interpolator, long duration, View... views) {

        for (View view : views) {
            // Each view gets its own animator from its current alpha to the target, all sharing
            // duration and interpolator.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", alpha);
            objectAnimator.setDuration(duration);
            objectAnimator.setInterpolator(interpolator);
            objectAnimator.start();
        }
    }

    public static void animateLinesWidth(MarketingIcon marketingIcon, int to, Interpolator interpolator, long duration) {
        // Starts from the icon's current lines width, so a transition after a drag continues from
        // the dragged width.
        ValueAnimator animator = ValueAnimator.ofInt(marketingIcon.getLinesWidth(), to);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new LinesWidthUpdater(marketingIcon));
        animator.start();
    }

    public static void animateIconScale(MarketingIcon icon, float scale, Interpolator interpolator, long duration) {
        ImageView imageView = icon.getIcon();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", scale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", scale);

        scaleX.setDuration(duration);
        scaleY.setDuration(duration);

        // Both axes run in one set with a shared interpolator, so the icon scales uniformly.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(interpolator);
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
    }
}
