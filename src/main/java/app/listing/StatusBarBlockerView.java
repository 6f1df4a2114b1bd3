package app.listing;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * Has no children to lay out. Returning true from onInterceptTouchEvent takes every touch.
 */
public class StatusBarBlockerView extends ViewGroup {

    public StatusBarBlockerView(BaseActivity activity, Context paramContext) {
        super(paramContext);
    }

    @Override
    public void onLayout(boolean paramBoolean, int paramInt1, int paramInt2,
            int paramInt3, int paramInt4) {


    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
