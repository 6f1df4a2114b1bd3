/*
 * A childless view group that swallows every touch that reaches it; BaseActivity lays it over the
 * status bar during monkey test runs.
 */
package app.listing;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class StatusBarBlockerView extends ViewGroup {

    public StatusBarBlockerView(BaseActivity activity, Context context) {
        super(context);
    }

    @Override
    public void onLayout(boolean changed, int left, int top,
            int right, int bottom) {


    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true here intercepts every touch, so none passes through this view.
        return true;
    }
}
