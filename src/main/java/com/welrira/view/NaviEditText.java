package com.welrira.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Text field of the app's screens.
 */
public class NaviEditText extends AppCompatEditText {

    public NaviEditText(Context context) {
        super(context);
    }

    public NaviEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NaviEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
