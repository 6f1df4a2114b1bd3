/*
 * Shows or hides a ButtonsVisibleState from touches and timers. Touching any tracked view makes
 * the buttons visible, and an idle Runnable posted on this controller's Handler hides them after a
 * delay. Every change sets the flag and then notifies the state's observers. Only cancelTimeout
 * removes queued hides.
 */
package app.ui2;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

import app.map.panel.ButtonsVisibleState;

public class TouchTimeoutController implements OverlayCallback {

    public final ButtonsVisibleState owner;
    public final Handler handler = new Handler();
    /**
     * trackView replaces any touch listener the view already had.
     */
    public final Set<View> touchedViews = new HashSet<>();
    public Runnable idleTimeout = new Runnable() {
        @Override
        public void run() {
            ButtonsVisibleState state = TouchTimeoutController.this.owner;
            state.visible = false;
            state.notifyObservers();
        }
    };
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ButtonsVisibleState state = TouchTimeoutController.this.owner;
            state.visible = true;
            state.notifyObservers();
            // Returns false so the touch is not consumed and the view still handles it.
            return false;
        }
    };

    public TouchTimeoutController(ButtonsVisibleState owner) {
        this.owner = owner;
    }

    public void trackView(View view) {
        this.touchedViews.add(view);
        view.setOnTouchListener(this.touchListener);
    }

    public Set<View> getTrackedViews() {
        return this.touchedViews;
    }

    public void cancelTimeout() {
        this.handler.removeCallbacks(this.idleTimeout);
    }

    public void markActive() {
        ButtonsVisibleState state = this.owner;
        state.visible = true;
        state.notifyObservers();
    }

    /**
     * When true, only schedules a hide after 5 seconds and leaves visibility unchanged. When
     * false, shows the buttons at once with no timer.
     */
    public void resetTimeout(boolean freshLaunch) {
        if(freshLaunch) {
            this.handler.postDelayed(this.idleTimeout, 5000L);
        } else {
            ButtonsVisibleState state = this.owner;
            state.visible = true;
            state.notifyObservers();
        }
    }

    /**
     * When false, shows the buttons and schedules a hide after 10 seconds; when true, does
     * nothing. Calling again without cancelTimeout queues another hide.
     */
    public void handleVisibility(boolean visible) {
        if(!visible) {
            ButtonsVisibleState state = this.owner;
            state.visible = true;
            state.notifyObservers();
            this.handler.postDelayed(this.idleTimeout, 10000L);
        }
    }
}
