/*
 * Watches touches over its children and forwards every event to its listener, taking over the
 * gesture once horizontal movement from the down point passes 10 pixels.
 * setMarketingScreenMotionEventListener must be called with a MarketingTouchHandler before touches
 * arrive, because each event is cast to that type and passed to it.
 */
package com.welrira.ui.activity.marketing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.welrira.WelriRa.R;

import ui.marketing.MarketingTouchHandler;

public class MarketingScreen extends LinearLayout {

    public MotionEventListener listener;
    public float downX;

    public MarketingScreen(Context context) {
        super(context);
        this.inflateLayout();
    }

    public MarketingScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflateLayout();
    }

    public MarketingScreen(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.inflateLayout();
    }

    public final void inflateLayout() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.marketing_screen_layout, this, true);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // downX is recorded only on DOWN, so every later move is measured from where the
            // gesture began.
            this.downX = ev.getX();
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN || ev.getActionMasked() == MotionEvent.ACTION_CANCEL || ev.getActionMasked() == MotionEvent.ACTION_UP) {
            ((MarketingTouchHandler) this.listener).onMotionEvent(ev, false);
            // DOWN, CANCEL and UP are forwarded with the swipe flag false and never intercepted,
            // so taps still reach the children, such as the clickers.
            return false;
        } else {
            float currentX = ev.getX();
            // Example: with downX at 100, a move to 105 differs by 5 and is not intercepted, while
            // a move to 115 differs by 15 and is. Once intercepted, Android cancels the child's
            // gesture and sends the rest of the gesture to onTouchEvent.
            boolean moving = ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(this.downX - currentX) > 10;
            ((MarketingTouchHandler) this.listener).onMotionEvent(ev, moving);
            return moving;
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        ((MarketingTouchHandler) this.listener).onMotionEvent(event, true);
        // Returning true keeps the rest of the gesture here, whether it arrived through
        // interception or because no child consumed the DOWN.
        return true;
    }

    public void setMarketingScreenMotionEventListener(MotionEventListener listen) {
        this.listener = listen;
    }

    public interface MotionEventListener {
        void onMotionEvent(MotionEvent event, boolean isSwipeEnabled);
    }
}
