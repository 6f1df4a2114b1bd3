package com.welrira.view;

import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;

/**
 * Text field with suggestions of the app's screens.
 */
public class NaviAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public NaviAutoCompleteTextView(Context context) {
        super(context);
    }

    public NaviAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NaviAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
