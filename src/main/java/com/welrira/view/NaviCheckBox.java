package com.welrira.view;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/**
 * Check box of the app's screens.
 */
public class NaviCheckBox extends AppCompatCheckBox {

    public NaviCheckBox(Context context) {
        super(context);
    }

    public NaviCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NaviCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
