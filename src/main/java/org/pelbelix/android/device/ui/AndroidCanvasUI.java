package org.pelbelix.android.device.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.ui.CanvasUI;
import org.pelbelix.android.MicroEmulatorActivity;
import org.pelbelix.android.device.AndroidDisplayGraphics;

/**
 * A MIDP Canvas shown as an Android view: the view paints the current displayable and hands
 * touches on as pointer events. The last touch is kept for the engine's multi-touch reading.
 */
public class AndroidCanvasUI extends AndroidDisplayableUI implements CanvasUI {

    private volatile MotionEvent lastMotionEvent;

    public AndroidCanvasUI(MicroEmulatorActivity activity, javax.microedition.lcdui.Canvas canvas) {
        super(activity, canvas);
    }

    /** The last touch on the canvas, or null before the first. */
    public MotionEvent getLastMotionEvent() {
        return lastMotionEvent;
    }

    private static DisplayAccess getDisplayAccess() {
        MIDletAccess ma = MIDletBridge.getMIDletAccess();
        return ma == null ? null : ma.getDisplayAccess();
    }

    @Override
    protected View createView(TextView titleView) {
        return new CanvasView(activity);
    }

    @Override
    protected void onShowNotify() {
        view.requestFocus();
    }

    @Override
    protected void onHideNotify() {
    }

    private class CanvasView extends View {

        CanvasView(Context context) {
            super(context);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            DisplayAccess da = getDisplayAccess();
            if (da != null) {
                da.paint(new AndroidDisplayGraphics(canvas, null));
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            lastMotionEvent = MotionEvent.obtain(event);
            DisplayAccess da = getDisplayAccess();
            if (da == null) {
                return false;
            }
            int x = (int) event.getX();
            int y = (int) event.getY();
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                da.pointerPressed(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                da.pointerDragged(x, y);
                break;
            case MotionEvent.ACTION_UP:
                da.pointerReleased(x, y);
                break;
            default:
                break;
            }
            return true;
        }
    }
}
