package com.welrira.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rounded action button of the service details screen.
 */
public class ServiceDetailsRoundedButton extends RegistrationRoundedButton {

	public ServiceDetailsRoundedButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
