/*
 * Shrinks its text in 2 px steps while the first line is ellipsized, and restores the size
 * captured at construction whenever the text length changes.
 */
package com.welrira.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class TextViewFitted extends NaviTextView {

	/**
	 * Text size in pixels taken in each constructor, the size restored on new text.
	 */
	public float originalTextSize;
	/**
	 * Length of the last text set; the size is restored only when the length changes.
	 */
	public int lastTextLength;

	public final void saveOriginalTextSize() {
		originalTextSize = getTextSize();
	}

	public TextViewFitted(Context context) {
		super(context);
		saveOriginalTextSize();
	}

	public TextViewFitted(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		saveOriginalTextSize();
	}

	public TextViewFitted(Context context, AttributeSet attrs) {
		super(context, attrs);
		saveOriginalTextSize();
	}

	// Shrinks the text step by step while the first line is ellipsized.
	@Override public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Layout layout = getLayout();

		float textSize = this.getTextSize();
		if(layout.getEllipsisCount(0) > 0 && textSize >= 10)
			setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 2);
	}

	@Override public void setText(CharSequence text, TextView.BufferType type) {
		super.setText(text, type);

		int length = text == null ? 0 : text.length();
		// Text of the same length keeps its reduced size.
		if(length != lastTextLength) {
			lastTextLength = length;
			// A size of 0 or less is not restored.
			if(originalTextSize > 0)
				setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
		}

	}
}
