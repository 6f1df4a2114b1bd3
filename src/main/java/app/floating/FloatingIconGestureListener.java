/*
 * Moves a floating icon window by drag and turns taps into callbacks. onDown stores the window
 * position in startX and startY. onScroll adds the finger's raw travel since that down event,
 * clamps the result to the display, calls onIconMove and applies the new layout through the window
 * manager. Confirmed single taps and double taps call their callbacks and consume the event. Both
 * onDown and onScroll cast the icon's layout parameters to WindowManager.LayoutParams, so the icon
 * must be attached as a window view.
 */
package app.floating;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FloatingIconGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ViewGroup mainIconView;
    public final Function0<Unit> onClick;
    public final Function0<Unit> onDoubleClick;
    public final Function0<Unit> onIconMove;
    /**
     * Window x of the icon saved by onDown; onScroll measures every drag step from this value, so
     * it stays fixed for the whole gesture.
     */
    public int startX;
    public int startY;
    public final WindowManager windowManager;

    @Override
    public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        ViewGroup.LayoutParams layoutParams = this.mainIconView.getLayoutParams();
        if (layoutParams != null) {
            WindowManager.LayoutParams layoutParams2 = (WindowManager.LayoutParams) layoutParams;
            // Without both events no offset can be computed, so the icon stays put and the scroll
            // is reported unhandled.
            if (downEvent == null || moveEvent == null) {
                return false;
            }
            View view = this.mainIconView;
            Rect outLocalVisibleRect = new Rect();
            int[] position = new int[2];
            view.getLocationOnScreen(position);
            view.getLocalVisibleRect(outLocalVisibleRect);
            outLocalVisibleRect.offset(position[0], position[1]);
            Point point = new Point();
            this.windowManager.getDefaultDisplay().getSize(point);
            // Keep the icon inside the screen while dragging
            layoutParams2.x = Math.min(Math.max(0, this.startX + ((int) (moveEvent.getRawX() - downEvent.getRawX()))), point.x - outLocalVisibleRect.width());
            // Both axes are clamped to the range from 0 to the display size minus the visible view
            // size. Example: display width 1080, visible width 100, startX 900 and a finger move
            // of +300 give 1200, which is capped to 980; a move of -1000 gives -100, which is
            // raised to 0.
            layoutParams2.y = Math.min(Math.max(0, this.startY + ((int) (moveEvent.getRawY() - downEvent.getRawY()))), point.y - outLocalVisibleRect.height());
            this.onIconMove.invoke();
            this.windowManager.updateViewLayout(this.mainIconView, layoutParams2);
            return super.onScroll(downEvent, moveEvent, distanceX, distanceY);
        }
        return super.onScroll(downEvent, moveEvent, distanceX, distanceY);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        this.onClick.invoke();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        this.onDoubleClick.invoke();
        return true;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        ViewGroup.LayoutParams layoutParams = this.mainIconView.getLayoutParams();
        // Returns true once the start position is saved; without layout parameters it falls back
        // to the superclass result, which is false.
        if (layoutParams != null) {
            WindowManager.LayoutParams layoutParams2 = (WindowManager.LayoutParams) layoutParams;
            this.startX = layoutParams2.x;
            this.startY = layoutParams2.y;
            return true;
        } else if (super.onDown(event) != false) {
            return true;
        } else {
            return false;
        }
    }

    public FloatingIconGestureListener(ViewGroup mainIconView, WindowManager windowManager, Function0<Unit> onClick, Function0<Unit> onDoubleClick, Function0<Unit> onIconMove) {
        this.mainIconView = mainIconView;
        this.windowManager = windowManager;
        this.onClick = onClick;
        this.onDoubleClick = onDoubleClick;
        this.onIconMove = onIconMove;
    }
}
