/*
 * Turns touch events on the marketing screen into a live drag of the icon carousel and, on
 * release, an animated transition. While dragging, each event moves the icon row by the finger's
 * offset, scaled from swipeDistance to the row's full width, and sets icon scales, line widths,
 * description position and text alpha from the same fraction. A down event starts a drag, the
 * first dragging event with swipe enabled records start points, and the up event picks settling
 * back or advancing from distance and velocity. Every event is dropped while the state reports
 * busy.
 */
package ui.marketing;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.TextView;

import com.welrira.ui.activity.marketing.MarketingDescription;
import com.welrira.ui.activity.marketing.MarketingIcon;
import com.welrira.ui.activity.marketing.MarketingIcons;
import com.welrira.ui.activity.marketing.MarketingScreen;

public class MarketingTouchHandler implements MarketingScreen.MotionEventListener {

    public final MarketingAnimationState state;
    public final MarketingPanelController controller;

    public final MarketingIcons icons;
    public final MarketingDescription description;

    public final float swipeDistance;

    /**
     * Shared by every handler for the release transition.
     */
    public static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

    public boolean dragging;
    public float downX;
    /**
     * Null means the start points of this drag are not yet recorded; the boxed Float allows that.
     */
    public Float touchStartX;
    public VelocityTracker velocityTracker = VelocityTracker.obtain();

    public MarketingTouchHandler(MarketingPanelController controller,
                                 MarketingAnimationState state,
                                 MarketingIcons marketingIcons,
                                 MarketingDescription marketingDescription,
                                 float swipeDistance) {
        this.controller = controller;
        this.state = state;
        this.icons = marketingIcons;
        this.description = marketingDescription;
        this.swipeDistance = swipeDistance;
    }

    @Override
    public void onMotionEvent(MotionEvent event, boolean isSwipeEnabled) {

        if (state.isBusy()) return;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                touchStartX = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                touchStartX = null;
                break;
            case MotionEvent.ACTION_UP:
                // A transition runs only if this drag recorded its start points, which happens on
                // the first event reaching the drag block with swipe enabled.
                if (touchStartX != null) {

                    float x2 = event.getX();
                    boolean rtlSwipeDirection = x2 < downX;
                    float dX = Math.abs(x2 - downX);
                    // Distance alone counts once it passes a third of swipeDistance.
                    boolean minimalDistance = dX > swipeDistance / 3;

                    // Velocity is in pixels per millisecond and comes from the last dragging
                    // event, because the up event is not added to the tracker.
                    float velocity = velocityTracker.getXVelocity();
                    // Settling back needs both a slow release under 1 px/ms and a short drag: with
                    // swipeDistance 300, a slow 80 px drag expands back, while a 120 px drag or a
                    // fast 50 px flick collapses and advances.
                    boolean expand = (Math.abs(velocity) < 1.0f) && !minimalDistance;

                    controller.animateTransition(expand, rtlSwipeDirection, decelerateInterpolator, 300);
                }
                dragging = false;
                touchStartX = null;
                break;
        }

        // Runs for down and move events of an active drag; up and cancel have already cleared
        // dragging.
        if (dragging && isSwipeEnabled) {
            controller.onDragStarted();

            final float x2 = event.getX();
            // The first dragging event clears old velocity samples and records the row's X and the
            // finger's X as the drag origin.
            if (touchStartX == null) {
                velocityTracker.clear();
                touchStartX = icons.getX();
                downX = x2;
            }

            velocityTracker.addMovement(event);
            // 1 = velocity per one millisecond
            velocityTracker.computeCurrentVelocity(1);

            float points = -downX + x2;
            // The finger offset as a fraction of swipeDistance: with swipeDistance 300 and the
            // finger 150 px left of its start, the fraction is -0.5 and the row moves left by half
            // its full width.
            float directionPercentage = points / swipeDistance;

            float moveX = touchStartX + (directionPercentage * icons.getFullWidth());
            icons.setX(moveX);

            MarketingIcon startCircle;
            // A negative fraction means a leftward drag, which brings in the right icon (3);
            // otherwise the left icon (1).
            if (directionPercentage < 0.0f) {
                startCircle = icons.getIcon(3);
            } else {
                startCircle = icons.getIcon(1);
            }
            MarketingIcon centerCircle = icons.getIcon(2);

            // The center icon shrinks from its max scale and the start icon grows from its min, so
            // at a fraction of ±1 their scales have swapped.
            float sizeCenter = centerCircle.getIconMaxScale() - (Math.abs(directionPercentage) * centerCircle.getIconMaxScaleDiff());
            centerCircle.setIconScale(sizeCenter);

            float sizeStart = startCircle.getIconMinScale() + (Math.abs(directionPercentage) * startCircle.getIconMaxScaleDiff());
            startCircle.setIconScale(sizeStart);

            MarketingIcon linesStart;
            if (directionPercentage < 0.0f) {
                linesStart = icons.getIcon(3);
            } else {
                linesStart = icons.getIcon(1);
            }
            MarketingIcon linesCenter = icons.getIcon(2);

            // Line widths move the other way: the center's lines grow from min while the start
            // icon's lines shrink from max.
            int widthCenter = (int) (linesCenter.getLineMinWidth() + (Math.abs(directionPercentage) * linesCenter.getLineMaxWidthDiff()));
            linesCenter.setLinesWidth(widthCenter);

            int widthStart = (int) (linesStart.getLineMaxWidth() - (Math.abs(directionPercentage) * linesStart.getLineMaxWidthDiff()));
            linesStart.setLinesWidth(widthStart);

            // The description shifts by the same fraction of its maximum Y, in the drag's
            // direction.
            float animation = description.getYMax() * directionPercentage;
            description.setY(animation);

            TextView startText;
            if (directionPercentage < 0.0f) {
                startText = description.getText(2);
            } else {
                startText = description.getText(0);
            }
            // The center text fades and the start-side text brightens by the raw magnitude of the
            // fraction.
            description.setTextsAlpha(description.getTextAlphaMax() - Math.abs(directionPercentage), description.getText(1));
            description.setTextsAlpha(description.getTextAlphaMin() + Math.abs(directionPercentage), startText);
        }
    }
}
