/*
 * A ScrollView that stops intercepting touch events while scrollingEnabled is false, so its
 * children keep every gesture that starts on them.
 */
package com.welrira.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

@SuppressLint("ClickableViewAccessibility")
public class BlockableScroll extends ScrollView {

    /**
     * Starts true, so the view acts as a plain ScrollView until setScrollingEnabled(false) is
     * called.
     */
    public boolean scrollingEnabled = true;

    public BlockableScroll(Context context) {
        super(context);
    }

    public BlockableScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false never takes the gesture away from a child, so a drag that starts on a
        // child does not scroll this view.
        if (!scrollingEnabled) {
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && scrollingEnabled) {
            return super.onTouchEvent(ev);
        }

        return super.onTouchEvent(ev);
    }

    public void setScrollingEnabled(boolean enabled) {
        this.scrollingEnabled = enabled;
    }
}
