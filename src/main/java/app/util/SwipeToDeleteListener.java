/*
 * Touch handler for trip-planner waypoint rows that supports long-press dragging and swipe-left
 * deletion. Pressing highlights the row and schedules a long press after 450 ms, which vibrates
 * and starts dragging unless a swipe cancels it first. Moving more than 10 px left cancels the
 * long press and blocks the scroll view, and moving past 130 px shows the delete indicator.
 * Releasing beyond -130 px removes the waypoint or, with the row flag set, locks waypoints
 * instead. onTouch and longPressRunnable share the gesture fields through the same handler. The
 * action listener must be a RouteRowState and the indicator callback must be an AnchorViewHolder,
 * because both are cast.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.ui.utils.PlannerWaypoint;
import com.welrira.view.BlockableScroll;

import app.tripplanner.AnchorViewHolder;
import app.tripplanner.RouteRowState;
import app.tripplanner.TripPlannerFragment;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui3.CustomToast;

@SuppressLint("ClickableViewAccessibility")
public class SwipeToDeleteListener implements View.OnTouchListener {

    // Click listener that ignores clicks.
    public static final View.OnClickListener EMPTY_CLICK_LISTENER = new View.OnClickListener() {
        public void onClick(View view) {
        }
    };
    public final View backgroundView;
    public final View swipeContainer;
    public final IndicatorCallback indicatorCallback;
    public final BlockableScroll scrollView;
    public final Vibrator vibrator;
    public final boolean swipeEnabled;
    public final SwipeActionListener actionListener;
    /**
     * Horizontal drag since ACTION_DOWN, clamped to zero or below so only leftward movement
     * counts.
     */
    public int swipeOffset = 0;
    public int downX = 0;
    public int lastX = 0;
    /**
     * Set from the touched view's tag on each ACTION_DOWN; the tag must be an Integer, or the cast
     * there fails.
     */
    public int touchedPosition = -1;
    /**
     * Once set by the long press, the move branch stops tracking the swipe until the next
     * ACTION_DOWN.
     */
    public boolean longPressed = false;
    public View touchedView = null;
    /**
     * Bound to the constructing thread's looper; longPressRunnable is posted to and removed from
     * this handler.
     */
    public final Handler handler = new Handler();
    /**
     * Runs 450 ms after ACTION_DOWN unless a swipe past 10 px or the finger lifting removes it
     * first. It clears the row highlight and zeroes the offset, so the following release cannot
     * delete.
     */
    public final Runnable longPressRunnable = new Runnable() {

        public void run() {
            vibrateFor(SwipeToDeleteListener.this);
            if (touchedView != null) {
                touchedView.clearFocus();
                resetBackground(touchedView);
            }
            swipeOffset = 0;
            longPressed = true;
            // The cast throws if actionListener is not a RouteRowState; dragging starts only while
            // its flag is false.
            RouteRowState rowState = (RouteRowState) actionListener;
            if (!rowState.flag) {
                TripPlannerFragment.startDragging(rowState.owner, rowState.anchorView, rowState.index);
            }
        }
    };

    public SwipeToDeleteListener(Context context, View swipeContainer, View backgroundView,
					   int routeCount, boolean isSingleRouteWay, boolean couchModeSelected,
					   BlockableScroll scrollView,
					   SwipeActionListener actionListener, IndicatorCallback indicatorCallback) {
        this.actionListener = actionListener;
        this.indicatorCallback = indicatorCallback;
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        this.swipeContainer = swipeContainer;
        this.backgroundView = backgroundView;
        this.scrollView = scrollView;
        // Swiping is allowed outside couch mode, with a negative route count, or with more than
        // two routes on a way that is not single-route; e.g. 3 routes, not single, couch mode on
        // gives true, while 2 routes with couch mode on gives false.
        swipeEnabled = (routeCount > 2 && !isSingleRouteWay) || routeCount < 0 || !couchModeSelected;
    }

    public static void vibrateFor(SwipeToDeleteListener swipeToDeleteListener) {
        swipeToDeleteListener.vibrate();
    }

    /**
     * Builds the text as prefix, optional name and suffix separated by spaces, so a null name only
     * drops the middle part. The text is shown briefly in the navi_toast layout.
     */
    public static void showDeleteToast(Context context, String waypointName) {
        Resources resources = context.getResources();
        StringBuilder text = new StringBuilder();
        text.append(resources.getString(R.string.swipe_pre_delete_toast)).append(" ");
        if (waypointName != null) {
            text.append(waypointName).append(" ");
        }
        text.append(resources.getString(R.string.swipe_post_delete_toast));

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(LayoutIds.navi_toast, null);

        TextView tv = (TextView) layout.findViewById(ViewIds.text);
        ViewUtils.applyTextStyle(tv);
        tv.setText(text.toString());

        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Clears the highlight on backgroundView when one was given, otherwise on the passed view,
     * mirroring how onTouch chooses the view to highlight.
     */
    public final void resetBackground(View touchedView) {
        (backgroundView != null ? backgroundView : touchedView).setBackgroundResource(R.color.transparent);
    }

    /**
     * Every event first sets the pressed highlight, and the up/cancel branch clears it again.
     * Returns false so the event is not consumed and the view's own touch handling still runs.
     */
    public boolean onTouch(View v, MotionEvent event) {
        (backgroundView == null ? v : backgroundView).setBackgroundResource(R.drawable.navi_swipe_pressed);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            longPressed = false;
            touchedPosition = (Integer) v.getTag();
            swipeOffset = 0;
            downX = (int) event.getX();
            lastX = (int) event.getX();
            touchedView = v;
            // removeCallbacks in the swipe and release branches cancels this pending long press.
            handler.postDelayed(longPressRunnable, 450);
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (swipeEnabled && !longPressed) {
                lastX = (int) event.getX();
                swipeOffset = lastX - downX;
                // Rightward drags clamp to zero; e.g. down at 300 and a move to 150 give -150.
                if (swipeOffset > 0) swipeOffset = 0;
            }

            // With swiping disabled the offset stays 0, so this branch is never entered. Blocking
            // the scroll view keeps vertical scrolling from taking over the gesture.
            if (!longPressed && swipeOffset < -10) {
                handler.removeCallbacks(longPressRunnable);

                // Beyond 130 px left the row shows the delete indicator; between 10 and 130 px it
                // shows the swipe-left background instead. The same -130 threshold decides
                // deletion on release.
                boolean deleteView = swipeOffset < -130;
                if (deleteView) {
                    View indicator = (swipeContainer != null ? swipeContainer : v).findViewById(R.id.delete_indicator);
                    TextView delete = (TextView) indicator.findViewById(com.facebook.R.id.text);
                    indicator.setBackgroundResource(R.drawable.swipe_delete_indicator);
                    delete.setText(R.string.delete);
                    indicator.setVisibility(View.VISIBLE);

                    // The anchor view is hidden while the delete indicator shows, and
                    // hideDeleteIndicator restores it.
                    if (indicatorCallback != null) {
                        ((AnchorViewHolder) indicatorCallback).view.setVisibility(View.INVISIBLE);
                    }

                    resetBackground(touchedView);
                } else {
                    hideDeleteIndicator(v);
                    if (swipeEnabled) {
                        (backgroundView != null ? backgroundView : touchedView).setBackgroundResource(R.drawable.swipe_left_indicator);
                    }
                }
                scrollView.setScrollingEnabled(false);
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            handler.removeCallbacks(longPressRunnable);

            (backgroundView == null ? v : backgroundView).setBackgroundResource(R.color.transparent);

            // Deletion needs an offset beyond -130 and an ACTION_UP; a cancel with the same offset
            // only resets the row.
            boolean deletePoint = swipeOffset < -130;
            if (deletePoint && event.getAction() == MotionEvent.ACTION_UP) {
                RouteRowState rowState = (RouteRowState) actionListener;
                // With the flag false, the waypoint at the row index is taken out of the planner
                // and a toast names it, or an error toast shows when takeWaypoint returns null.
                // With the flag true, waypoints at that index are locked instead.
                boolean editMode = rowState.flag;
                if (!editMode) {
                    TripPlannerFragment fragment = rowState.owner;
                    int position = rowState.index;
                    PlannerWaypoint waypoint = fragment.planner.takeWaypoint(position, fragment.editorsContainer.getChildCount(), editMode);
                    if (waypoint == null) {
                        new CustomToast(fragment.activity, R.string.planner_waypoint_remove_error, Toast.LENGTH_LONG).toast.show();
                    } else {
                        showDeleteToast(fragment.activity, waypoint.getDisplayName());
                    }
                } else {
                    rowState.owner.planner.lockWaypoints(true, rowState.index);
                }
            }

            // Resets the gesture state so the next press starts from zero, and re-enables
            // scrolling even if the swipe branch blocked it.
            swipeOffset = 0;
            downX = 0;
            lastX = 0;
            hideDeleteIndicator(v);
            scrollView.setScrollingEnabled(true);
        }

        return false;
    }

    public final void vibrate() {
        // No initial delay, 25 ms on, then off; repeat index -1 plays the pattern once.
        long[] pattern = {0, 25, 0};
        vibrator.vibrate(pattern, -1);
    }

    /**
     * Looks in swipeContainer when given, else in the row view, matching where the swipe branch
     * shows the indicator.
     */
    public final void hideDeleteIndicator(View v) {
        View indicatorContainer = swipeContainer != null ? swipeContainer : v;
        indicatorContainer.findViewById(R.id.delete_indicator).setVisibility(View.INVISIBLE);

        if (indicatorCallback != null) {
            ((AnchorViewHolder) indicatorCallback).view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both interfaces are empty; the listener casts the objects passed for them to
     * AnchorViewHolder and RouteRowState.
     */
    public static interface IndicatorCallback {}

    public static interface SwipeActionListener {}

}
