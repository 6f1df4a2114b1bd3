/*
 * Extends GestureDetector so callers learn when a touch starts and ends. ACTION_DOWN calls
 * onStartMove and ACTION_UP calls onStopMove, and the event then goes through normal gesture
 * detection. The constructor turns long-press detection off.
 */
package app.floating;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MoveGestureDetector extends GestureDetector {

    public final Function0<Unit> onStartMove;
    public final Function0<Unit> onStopMove;

    public MoveGestureDetector(Context context, SimpleOnGestureListener simpleOnGestureListener, Function0<Unit> onStartMove, Function0<Unit> onStopMove) {
        super(context, simpleOnGestureListener);
        this.onStartMove = onStartMove;
        this.onStopMove = onStopMove;
        setIsLongpressEnabled(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A null event triggers neither callback; other actions, such as moves, only reach the
        // detector.
        Integer action = event != null ? Integer.valueOf(event.getAction()) : null;
        if (action == null || action.intValue() != MotionEvent.ACTION_DOWN) {
            if (action != null && action.intValue() == MotionEvent.ACTION_UP) {
                this.onStopMove.invoke();
            }
        } else {
            this.onStartMove.invoke();
        }
        return super.onTouchEvent(event);
    }
}
