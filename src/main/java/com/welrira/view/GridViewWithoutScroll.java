/*
 * Grid view whose measured height is not bounded by its parent's height spec.
 */
package com.welrira.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewWithoutScroll extends GridView{
    public GridViewWithoutScroll(Context context) {
        super(context);
    }

    public GridViewWithoutScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithoutScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A very large AT_MOST limit replaces the parent's height spec, so GridView sizes itself
        // to the full height of its rows.
        int heightSpec = MeasureSpec.makeMeasureSpec(16777215, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
