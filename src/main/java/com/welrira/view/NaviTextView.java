package com.welrira.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view of the app's screens.
 */
public class NaviTextView extends AppCompatTextView {

    public NaviTextView(Context context) {
        super(context);
    }

    public NaviTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NaviTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
