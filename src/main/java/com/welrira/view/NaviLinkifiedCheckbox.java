/*
 * Checkbox whose label can hold one link: setText(String) strips the last anchor tag pair and puts
 * a LinkSpan over its text, and setChecked can skip one call through ignoreNextChange.
 */
package com.welrira.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.welrira.WelriRa.R;

import app.util.FormatUtils;
import app.util.ViewUtils;
import app.ui3.LinkSpan;

import android.support.v7.widget.AppCompatCheckBox;

public class NaviLinkifiedCheckbox extends AppCompatCheckBox {
	public boolean ignoreNextChange = false;

	public NaviLinkifiedCheckbox(final Context context) {
		super(context);
		this.initView();
	}

	public final void initView() {
		ViewUtils.applyDefaults(this);
		this.setLinksClickable(true);
		this.setLinkTextColor(this.getResources().getColor(R.color.navi_default));
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public void setChecked(final boolean checked) {
		// ignoreNextChange blocks one call only and is reset whether or not it blocked.
		if (!this.ignoreNextChange) {
			super.setChecked(checked);
		}
		this.ignoreNextChange = false;
	}

	public void setText(final String text) {
		// Blank text is ignored and the current label stays.
		if (FormatUtils.isNotBlank(text)) {
			this.setMovementMethod(LinkMovementMethod.getInstance());
			final int b = text.lastIndexOf("<a href=\"");
			final int e = text.lastIndexOf("</a>") + 4;
			// e > 3 means a closing tag was found, since a missing one gives -1 + 4. The last
			// closing tag has to come after the last opening one, otherwise substring throws.
			if ((b >= 0) && (e > 3)) {
				final String textWithoutTags = text.substring(b, e);

				final String linkText = textWithoutTags.replaceAll(String.format("%s.*\\\">|%s", "<a href=\"", "</a>"), "");
				final String link = textWithoutTags.replaceAll("<a href=\"|\\\">.*", "");
				final String finalText = text.replace(textWithoutTags, linkText);
				final SpannableStringBuilder span = new SpannableStringBuilder(finalText);
				// Counts back from the unchanged tail. Example: "Accept ", an anchor to x around
				// "terms", then a period gives text length 29 and e 28; finalText "Accept terms."
				// has length 13, so start is 13 - 1 - 5 = 7.
				final int start = finalText.length() - (text.length() - e) - linkText.length();
				span.setSpan(new LinkSpan(this, link), start, start + linkText.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				this.setText(span);
			} else {
				super.setText(text);
			}
		}
	}

	public NaviLinkifiedCheckbox(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.initView();
	}

	public NaviLinkifiedCheckbox(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		this.initView();
	}
}
