/*
 * Group of RadioButtonView children where setCheckedIndex checks one by position and reports that
 * index to a single listener. addRadioButton creates buttons with the group's orientation, and
 * applyPadding spaces horizontal groups with the big padding dimension.
 */
package com.welrira.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.welrira.WelriRa.R;

import app.ui3.RadioButtonView;

public class NaviRadioGroup extends LinearLayout {

	public final Resources resources;

	public final Context context;

	public OnCheckedChangeListener listener;

	public final int bigPadding;

	public NaviRadioGroup(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.resources = context.getResources();
		this.bigPadding = (int) this.resources.getDimension(R.dimen.navi_padding_big);
	}

	/**
	 * Every child must be a RadioButtonView. An out-of-range index unchecks all buttons and is
	 * still passed to the listener.
	 */
	public void setCheckedIndex(final int index) {
		for (int i = 0; i < this.getChildCount(); i++) {
			RadioButtonView radioButtonView = (RadioButtonView) this.getChildAt(i);
			radioButtonView.setChecked(i == index);
		}
		// The listener is told even when index equals the current one, since nothing compares it
		// with the previous state.
		if (this.listener != null) {
			this.listener.onCheckedChanged(this, index);
		}
	}

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public RadioButtonView addRadioButton(String text) {
        RadioButtonView result = new RadioButtonView(context, getOrientation());
        result.setText(text);
        addView(result);
        return result;
    }

	public void applyPadding() {
		if (this.getOrientation() == HORIZONTAL) {
			for (int i = 0; i < this.getChildCount(); i++) {
				View child = this.getChildAt(i);
				// Outer edges get no padding: three children get left and right of 0 and big, big
				// and big, then big and 0, and a single child gets 0 on both sides. Vertical
				// groups are left as they are.
				int leftPadding = (i != 0 ? bigPadding: 0);
				int rightPadding = (i != this.getChildCount() - 1 ? bigPadding : 0);
				child.setPadding(leftPadding, child.getPaddingTop(), rightPadding, child.getPaddingBottom());
			}
		}
	}

	/**
	 * Told the index that setCheckedIndex checks.
	 */
	public interface OnCheckedChangeListener {
		void onCheckedChanged(NaviRadioGroup group, int checkedId);
	}
}
