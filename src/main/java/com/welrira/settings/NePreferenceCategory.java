/*
 * A preference category header that passes the standard title text view to ViewUtils.styleTextView
 * each time it is bound, after the base binding has filled it in.
 */
package com.welrira.settings;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.util.ViewUtils;

public class NePreferenceCategory extends PreferenceCategory {

	public NePreferenceCategory(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NePreferenceCategory(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NePreferenceCategory(Context context) {
		super(context);
	}

	@Override
	public void onBindView(View view) {
		super.onBindView(view);

		final TextView title = (TextView) view.findViewById(android.R.id.title);
		ViewUtils.styleTextView(title);
	}
}
