/*
 * ViewFlipper whose detach is guarded against exceptions on newer SDK levels; older levels run the
 * base detach unchanged.
 */
package com.welrira.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class SafeViewFlipper extends ViewFlipper {
    /**
     * API level compared against Build.VERSION.SDK_INT to choose the guarded path.
     */
    private final int sdkThreshold = 7;
    
	public SafeViewFlipper(Context context) {
		super(context);
	}

	public SafeViewFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	// From the threshold SDK on, a failing detach only stops the flipping
	@Override
    protected void onDetachedFromWindow() {
        if (Build.VERSION.SDK_INT >= this.sdkThreshold) {
            try {
            	super.onDetachedFromWindow();
            } catch (Exception e) {
                stopFlipping();
            }
        } else {
        	super.onDetachedFromWindow();
        }
    }
}
