package app.floating;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import kotlin.Metadata;

@Metadata(
        d1 = {
                "\0T\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\u0007\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\0 $2\u00020\u0001:\u0003$%&B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u0006H\u0002J\u0006\u0010\u0012\u001a\u00020\u0013J\u000e\u0010\u0014\u001a\u00020\u00132\u0006\u0010\u0015\u001a\u00020\u0016J\u000e\u0010\u0017\u001a\u00020\n2\u0006\u0010\u0011\u001a\u00020\u0006J\u0010\u0010\u0018\u001a\u00020\u00132\u0006\u0010\u0019\u001a\u00020\u0010H\u0002J\u0006\u0010\u001a\u001a\u00020\u0013J\"\u0010\u001b\u001a\u00020\u00132\u0006\u0010\u001c\u001a\u00020\u001d2\u0006\u0010\u001e\u001a\u00020\u001d2\b\u0010\u001f\u001a\u0004\u0018\u00010 H\u0002J\u0018\u0010!\u001a\u00020\u00132\u0006\u0010\u001c\u001a\u00020\u001d2\u0006\u0010\u001e\u001a\u00020\u001dH\u0002J\b\u0010\"\u001a\u00020\u0013H\u0002J\b\u0010#\u001a\u00020\u0013H\u0002R\u0012\u0010\u0005\u001a\u00020\u00068\u0002@\u0002X\u0083\u000e\u00a2\u0006\u0002\n\0R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u000e\u0010\t\u001a\u00020\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006'"},
        d2 = {"Lcom/welrira/ui/floating/FloatingIconCloseViewHelper;", "", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "closeView", "Landroid/view/View;", "getContext", "()Landroid/content/Context;", "prevOverlappingState", "", "screenSize", "Landroid/graphics/Point;", "state", "Lcom/welrira/ui/floating/FloatingIconCloseViewHelper$State;", "calculateProperViewRect", "Landroid/graphics/Rect;", "view", "hide", "", "initialize", "windowManager", "Landroid/view/WindowManager;", "isOverlapping", "setupViewMoveEffect", "viewRect", "show", "startAlphaAnimation", "from", "", "to", "listener", "Lcom/welrira/ui/floating/FloatingIconCloseViewHelper$SimpleAnimatorListener;", "startScaleAnimation", "switchToActiveMode", "switchToInactiveMode", "Companion", "SimpleAnimatorListener", "State", "floatingModule_release"},
        mv = {1, 1, 15}
)
public final class FloatingIconCloseViewHelper {
    public static final Logger logger;
    @SuppressLint({"InflateParams"})
    public View closeView;
    public boolean prevOverlappingState;
    public State state;
    public Point screenSize;
    public final Context context;

    public final void initialize(WindowManager windowManager) {
        // Full-width overlay anchored at the bottom centre; the overlay window type depends on the API level
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(-1,
                this.context.getResources().getDimensionPixelSize(R.dimen.floating_icon_close_view_height),
                Build.VERSION.SDK_INT >= 26 ? 2038 : 2003, 8, -3);
        params.gravity = 81;
        try {
            windowManager.removeViewImmediate(this.closeView);
        } catch (Exception e) {
            logger.debug("Nothing happened, just trying to remove view that haven't been added yet.", e);
        }
        windowManager.getDefaultDisplay().getSize(this.screenSize);
        windowManager.addView(this.closeView, params);
        this.closeView.setVisibility(View.GONE);
    }

    public final Rect calculateProperViewRect(View view) {
        Rect rect = new Rect();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        view.getLocalVisibleRect(rect);
        rect.offset(location[0], location[1]);
        return rect;
    }

    public final void scheduleOpening() {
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
        view.setAlpha(from);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(to).setDuration(200L).setListener(listener).start();
    }

    public final void startScaleAnimation(float from, float to) {
        TextView label = (TextView)this.closeView.findViewById(R.id.floating_icon_close_label);
        label.setScaleX(from);
        label.setScaleY(from);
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
