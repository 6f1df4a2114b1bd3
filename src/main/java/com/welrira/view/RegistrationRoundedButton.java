/*
 * Builds a rounded button with a text label, a ready mode and a progress mode, plus an optional
 * logo and dropdown icon. The constructor inflates the layout from getLayoutResource, reads styled
 * attributes, picks a ButtonStyle from a string attribute and applies that style's logo, text
 * color and background. Exactly one of the two modes is visible, and setProgress switches between
 * them.
 */
package com.welrira.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.R;

import app.injection.StyleableAttributes;

public class RegistrationRoundedButton extends ConstraintLayout {

	public View progress_mode, ready_mode;
	public TextView text;

	/**
	 * Each style pairs an optional logo, a text color and a background drawable; EMAIL shares
	 * FULL's background and differs by its logo.
	 */
	public enum ButtonStyle {
		FULL(null, com.welrira.WelriRa.R.color.white, com.welrira.WelriRa.R.drawable.registration_fragment_rounded_button_full),
		STROKE(null, com.welrira.WelriRa.R.color.navi_accented, com.welrira.WelriRa.R.drawable.registration_fragment_rounded_button_stroke),
		GMAIL(com.welrira.WelriRa.R.drawable.registration_type_logo_gmail, com.welrira.WelriRa.R.color.black, com.welrira.WelriRa.R.drawable.registration_fragment_rounded_button_gmail),
		FB(com.welrira.WelriRa.R.drawable.registration_type_logo_fb, com.welrira.WelriRa.R.color.white, com.welrira.WelriRa.R.drawable.registration_fragment_rounded_button_fb),
		EMAIL(com.welrira.WelriRa.R.drawable.registration_type_logo_email, com.welrira.WelriRa.R.color.white, com.welrira.WelriRa.R.drawable.registration_fragment_rounded_button_full);

		/**
		 * Boxed so that null can mean the style has no logo, which hides the logo view.
		 */
		@DrawableRes public final Integer logoRes;
		@ColorRes public final int textColor;
		@DrawableRes public final int backgroundRes;

		ButtonStyle(@DrawableRes Integer logo, @ColorRes int textColor, @DrawableRes int background) {
			this.logoRes = logo;
			this.textColor = textColor;
			this.backgroundRes = background;
		}

		public static Integer getLogo(ButtonStyle style) {
			return style.logoRes;
		}
	}

	/**
	 * The layout comes from getLayoutResource, which subclasses may override, and the view lookups
	 * below expect the ids of that layout.
	 */
	public RegistrationRoundedButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(getContext(), getLayoutResource(), this);

		// The label's id comes from the imported R class, the other views' ids from the app's own
		// R class.
		text = (TextView) findViewById(R.id.text);
		ready_mode = findViewById(com.welrira.WelriRa.R.id.ready_mode);
		progress_mode = findViewById(com.welrira.WelriRa.R.id.progress_mode);
		final TextView progress_text = (TextView) findViewById(com.welrira.WelriRa.R.id.progress_text);
		final ImageView dropdown = (ImageView) findViewById(com.welrira.WelriRa.R.id.dropdown);
		final ImageView typeLogo = (ImageView) findViewById(com.welrira.WelriRa.R.id.type_logo);

		final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttributes.RegistrationRoundedButton, 0, 0);

		// -1 marks the size as unset; only a value of 0 or more is applied, in pixels.
		int textSize = typedArray.getDimensionPixelSize(4, -1);
		final String styleAttr = typedArray.getString(5);
		ButtonStyle style;
		// The style name is matched ignoring case, and null or an unknown name gives FULL; for
		// example "gmail" gives GMAIL and "outline" gives FULL.
		if (styleAttr == null) style = ButtonStyle.FULL;
		else if (styleAttr.equalsIgnoreCase(ButtonStyle.FB.name())) style = ButtonStyle.FB;
		else if (styleAttr.equalsIgnoreCase(ButtonStyle.GMAIL.name())) style = ButtonStyle.GMAIL;
		else if (styleAttr.equalsIgnoreCase(ButtonStyle.EMAIL.name())) style = ButtonStyle.EMAIL;
		else if (styleAttr.equalsIgnoreCase(ButtonStyle.STROKE.name())) style = ButtonStyle.STROKE;
		else style = ButtonStyle.FULL;

		String textAttr = typedArray.getString(3);
		boolean showProgress = typedArray.getBoolean(2, false);
		boolean showDropdown = typedArray.getBoolean(0, false);

		typedArray.recycle();

		// The label and the progress label get the same size so both modes match.
		TextView[] textViews = {
				text,
				progress_text
		};

		if (textSize >= 0)
			for (TextView view : textViews)
				view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

		if (ButtonStyle.getLogo(style) == null)
			typeLogo.setVisibility(GONE);
		else {
			typeLogo.setVisibility(VISIBLE);
			typeLogo.setImageResource(ButtonStyle.getLogo(style));
		}

		dropdown.setVisibility(showDropdown ? VISIBLE : GONE);

		setBackgroundResource(style);

		text.setText(textAttr);

		for (TextView view : new TextView[]{
				text,
				progress_text
		})
			view.setTextColor(getResources().getColor(style.textColor));

		// Attribute index 2 defaults to false, so the ready mode shows unless progress is asked
		// for.
		toggleProgressViews(showProgress, progress_mode, ready_mode);
	}

	private void setBackgroundResource(ButtonStyle style) {
		setBackgroundResource(style.backgroundRes);
	}

	/**
	 * One view is VISIBLE and the other GONE, so a hidden mode takes no space.
	 */
	public final void toggleProgressViews(boolean showProgress, View progress, View ready) {
		progress.setVisibility(showProgress ? VISIBLE : GONE);
		ready.setVisibility(showProgress ? GONE : VISIBLE);
	}

	public void setProgress(boolean shown) {
		toggleProgressViews(shown, progress_mode, ready_mode);
	}

	public void setText(int resId) {
		String s = getResources().getString(resId);
		text.setText(s);
	}

	public void setText(String s) {
		text.setText(s);
	}

	public int getLayoutResource() {
		return com.welrira.WelriRa.R.layout.navi_rounded_button_layout;
	}
}
