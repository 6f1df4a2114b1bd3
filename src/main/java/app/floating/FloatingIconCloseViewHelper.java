/*
 * Manages a full-width close target overlay at the bottom of the screen that fades in after a
 * delay. initialize adds the view to the window manager hidden, scheduleOpening fades it in 300 ms
 * later unless state changed meanwhile, and the animation helpers drive its alpha and its label's
 * scale. calculateProperViewRect gives a view's visible area in screen coordinates.
 */
package app.floating;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;


public final class FloatingIconCloseViewHelper {
    public static final Logger logger;
    @SuppressLint({"InflateParams"})
    public View closeView;
    public boolean prevOverlappingState;
    /**
     * READY after construction, CAN_OPEN while an opening is pending, OPENED once the fade-in has
     * started.
     */
    public State state;
    public Point screenSize;
    public final Context context;

    /**
     * Must run before any animation, since it attaches the view that the animations change.
     */
    public final void initialize(WindowManager windowManager) {
        // Full-width overlay anchored at the bottom centre; the overlay window type depends on the API level
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                this.context.getResources().getDimensionPixelSize(R.dimen.floating_icon_close_view_height),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Removing first lets initialize be called again without adding the same view twice; on
        // the first call there is nothing to remove, so the failure is only logged.
        try {
            windowManager.removeViewImmediate(this.closeView);
        } catch (Exception e) {
            logger.debug("Nothing happened, just trying to remove view that haven't been added yet.", e);
        }
        // Fills the existing screenSize Point instead of creating a new one.
        windowManager.getDefaultDisplay().getSize(this.screenSize);
        windowManager.addView(this.closeView, params);
        this.closeView.setVisibility(View.GONE);
    }

    /**
     * Visible part of a view in screen coordinates: a local visible rect of (0,0,100,50) on a view
     * placed at (20,300) becomes (20,300,120,350).
     */
    public final Rect calculateProperViewRect(View view) {
        Rect rect = new Rect();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        view.getLocalVisibleRect(rect);
        rect.offset(location[0], location[1]);
        return rect;
    }

    public final void scheduleOpening() {
        // Setting state to anything other than CAN_OPEN before the 300 ms delay ends cancels the
        // fade-in.
        this.state = FloatingIconCloseViewHelper.State.CAN_OPEN;
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (FloatingIconCloseViewHelper.this.state == FloatingIconCloseViewHelper.State.CAN_OPEN) {
                    FloatingIconCloseViewHelper.this.state = FloatingIconCloseViewHelper.State.OPENED;
                    FloatingIconCloseViewHelper.this.startAlphaAnimation(0.0F, 1.0F, null);
                }

            }
        }, 300L);
    }

    public final void startAlphaAnimation(float from, float to, FloatingIconCloseViewHelper.SimpleAnimatorListener listener) {
        View view = this.closeView;
        // Sets the start alpha and makes the view visible first, because initialize left it GONE.
        view.setAlpha(from);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(to).setDuration(200L).setListener(listener).start();
    }

    public final void startScaleAnimation(float from, float to) {
        TextView label = (TextView)this.closeView.findViewById(R.id.floating_icon_close_label);
        label.setScaleX(from);
        label.setScaleY(from);
        // Only the label is scaled, not the whole overlay.
        label.animate().scaleX(to).scaleY(to).setDuration(200L).start();
    }

    static {
        logger = LoggerFactory.getLogger(FloatingIconCloseViewHelper.class);
    }

    public FloatingIconCloseViewHelper(Context context) {
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.floating_icon_close, null);
        this.closeView = view;
        this.state = FloatingIconCloseViewHelper.State.READY;
        this.screenSize = new Point();
    }

    public enum State {
        READY,
        CAN_OPEN,
        OPENED;
    }

    public interface SimpleAnimatorListener extends Animator.AnimatorListener {
    }
}
