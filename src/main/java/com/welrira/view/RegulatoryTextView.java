/*
 * Shows text that may hold a legal phrase, given as the legalText attribute. When legalText is
 * set, setText renders the text as HTML, and if a highlight color is also set every occurrence of
 * legalText is wrapped in an underlined bold font tag of that color. Without legalText, or for
 * null text, the text is set unchanged.
 */
package com.welrira.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import app.injection.StyleableAttributes;

public class RegulatoryTextView extends NaviTextView {

	/**
	 * Null when the attribute is absent, so an unset highlight is told apart from the color 0.
	 */
	public final Integer highlightColor;
	public final CharSequence legalText;

	public RegulatoryTextView(Context context) {
		this(context, null);
	}
	public RegulatoryTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}


	public RegulatoryTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttributes.RegulatoryTextView);
		this.legalText = typedArray.getText(0);
		this.highlightColor = typedArray.hasValue(1)
			? typedArray.getColor(1, 0)
			: null;
		typedArray.recycle();
		// The superclass constructor sets the text before legalText is assigned, when setText
		// still passes it through; setting it again applies the formatting.
		this.setText(getText());
	}

	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		// This pass-through also covers setText calls made while the superclass is still being
		// constructed.
		if (legalText == null || text == null) {
			super.setText(text, type);
			return;
		}

		final String text2 = legalText.toString();
		String text1 = text.toString();
		// Without a highlight color the text is still parsed as HTML, just with no tag added.
		if(highlightColor != null) {
			// Example: 0xFF3366CC masked to 0x3366CC is formatted as "#3366CC".
			final Integer integer = highlightColor & 0xffffff; // drop the alpha channel
			// legalText is matched literally, so characters such as '.' or '(' have no special
			// meaning.
			text1 = text.toString().replace(text2, new StringBuilder()
				.append("<font color=\"")
				.append(String.format("#%06X", integer))
				.append("\"><u><b>")
				.append(text2)
				.append("</b></u></font>")
				.toString())
				.trim();
		}

		super.setText(Html.fromHtml(text1), type);
	}
}
