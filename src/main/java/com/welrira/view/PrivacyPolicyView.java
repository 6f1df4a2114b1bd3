/*
 * A linkified text view whose setAction shows the managing-data string, with the given action
 * attached through the base class's setLinkedText.
 */
package com.welrira.view;

import android.content.Context;
import android.util.AttributeSet;

import com.welrira.WelriRa.R;

public class PrivacyPolicyView extends LinkifiedTextView {

    public PrivacyPolicyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrivacyPolicyView(Context context) {
        super(context);
    }

    public void setAction(Runnable action) {
        setLinkedText(R.string.managing_data_string, action);
    }
}
