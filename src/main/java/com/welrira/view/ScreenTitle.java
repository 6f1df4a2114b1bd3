/*
 * Shows a screen title bar with optional left and right icons, a caption, an optional subcaption
 * and an underline. Attribute values are read into fields and the layout is inflated at
 * construction; onFinishInflate later binds them to the views. The left icon triggers the hosting
 * Activity's back press and the right icon runs a settable Runnable. With the variant flag set,
 * colors come from the app variant stored in persistent preferences.
 */
package com.welrira.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.injection.StyleableAttributes;
import app.preferences.AppPreference;
import app.preferences.PersistentPreferences;
import app.util.FormatUtils;

import app.core.brand.Variant;

import android.support.v4.content.ContextCompat;

public final class ScreenTitle extends RelativeLayout {

	public Drawable iconLeft, iconRight;
	public ImageView iconRightView;
	public Runnable pressedIconRightRunnable;
	public CharSequence caption, subCaption;
	public boolean showUnderline;
	public boolean showAppVariantColor;
	public TextView captionView, subCaptionView;


	/**
	 * Reads no attributes and inflates no layout, unlike the other constructors.
	 */
	public ScreenTitle(Context context) {
		super(context);
	}

	public ScreenTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
	}

	public ScreenTitle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(attrs);
	}

	/**
	 * Attributes are read before inflating, and the values stay in fields until onFinishInflate
	 * applies them to the inflated views.
	 */
	public final void readAttributes(AttributeSet attrs) {
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableAttributes.ScreenTitle);
		iconLeft = typedArray.getDrawable(1);
		iconRight = typedArray.getDrawable(2);
		caption = typedArray.getText(0);
		subCaption = typedArray.getText(3);
		showUnderline = typedArray.getBoolean(4, false);
		showAppVariantColor = typedArray.getBoolean(5, false);

		typedArray.recycle();

		LayoutInflater.from(getContext()).inflate(R.layout.component_screen_title_with_subcaption, this);

		// Preferences are not read in the layout editor.
		if(!isInEditMode() && showAppVariantColor) {
			Variant variant = Variant.fromKey(new PersistentPreferences(getContext()).getStringOrDefault(AppPreference.APP_VARIANT));
			// An unknown or missing variant key leaves the layout's own colors.
			if(variant != null) {
				// this variant keeps a transparent title and tints its content instead
				if (variant.ordinal() == 3) {
					findViewById(R.id.screen_title_root).setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
					((TextView) findViewById(R.id.title_caption)).setTextColor(ContextCompat.getColor(getContext(), variant.theme.primaryColor));
					((TextView) findViewById(R.id.title_sub_caption)).setTextColor(ContextCompat.getColor(getContext(), variant.theme.primaryColor));
					((ImageView) findViewById(R.id.title_icon_left)).setColorFilter(ContextCompat.getColor(getContext(), variant.theme.primaryColor));
				} else {
					findViewById(R.id.screen_title_root).setBackgroundColor(ContextCompat.getColor(getContext(), variant.theme.primaryColor));
				}
			}
		}
	}

	/**
	 * Called once this view's XML has been inflated, after the constructor's own inflation, so
	 * every view looked up here exists.
	 */
	@Override public void onFinishInflate() {
		super.onFinishInflate();

		ImageView iconLeftView = (ImageView) findViewById(R.id.title_icon_left);
		// The layout's own left icon stays unless the attribute supplied one.
		if (iconLeft != null) iconLeftView.setImageDrawable(iconLeft);

		// Resolves the Activity the same way RegistrationLayout's back listener does.
		iconLeftView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Context context;
				if (getContext() instanceof Activity)
					context = getContext();
				else
					context = ((ContextWrapper) getContext()).getBaseContext();

				if (context instanceof Activity)
					((Activity) context).onBackPressed();
			}
		});

		iconRightView = (ImageView) findViewById(R.id.title_icon_right);
		// Without a right icon attribute the view is hidden and gets no listener until
		// setIconRight.
		if (iconRight != null) {
			iconRightView.setImageDrawable(iconRight);
			iconRightView.setOnClickListener(new OnClickListener() {
				@Override public void onClick(View view) {
					if (pressedIconRightRunnable != null)
						pressedIconRightRunnable.run();
				}
			});
		} else iconRightView.setVisibility(GONE);

		captionView = (TextView) findViewById(R.id.title_caption);
		captionView.setText(caption);

		subCaptionView = (TextView) findViewById(R.id.title_sub_caption);
		// Goes through setSubCaption so the caption size matches whether a subcaption is shown.
		setSubCaption(subCaption);

		if(!showUnderline)
			findViewById(R.id.title_underline).setVisibility(GONE);

	}

	/**
	 * Only this overload updates the caption field; the resource and Spanned overloads change just
	 * the view.
	 */
	public void setCaption(String caption) {
		this.caption = caption;
		if(captionView != null) captionView.setText(caption);
	}

	public void setCaption(@StringRes int which) {
		if(captionView != null) captionView.setText(which);
	}

	public void setCaption(Spanned text) {
		if(captionView != null) captionView.setText(text);
	}

	/**
	 * The dimension is read in pixels and set as pixels.
	 */
	public void setCaptionSize(int dimensionResourceId) {
		if(captionView != null)	captionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(dimensionResourceId));
	}

	/**
	 * The click listener from onFinishInflate stays in place; only the drawable and visibility
	 * change.
	 */
	public void setIconLeft(@DrawableRes int which) {
		iconLeft = getResources().getDrawable(which);
		final ImageView imageView = (ImageView) findViewById(R.id.title_icon_left);
		imageView.setImageDrawable(iconLeft);
		imageView.setVisibility(VISIBLE);
	}

	/**
	 * Attaches the listener here too, since a title inflated without a right icon never got one.
	 */
	public void setIconRight(@DrawableRes int which) {
		iconRight = getResources().getDrawable(which);
		final ImageView imageView = (ImageView) findViewById(R.id.title_icon_right);
		imageView.setImageDrawable(iconRight);
		imageView.setVisibility(VISIBLE);
		imageView.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View view) {
				if (pressedIconRightRunnable != null)
					pressedIconRightRunnable.run();
			}
		});
	}

	/**
	 * iconRightView is set in onFinishInflate, so this needs the view to be inflated first.
	 */
	public void setIconRightVisibility(int visibility) {
		iconRightView.setVisibility(visibility);
	}

	/**
	 * The listener reads this field at click time, so it can be set or replaced after the icon.
	 */
	public void setPressedIconRight(Runnable runnable) {
		this.pressedIconRightRunnable = runnable;
	}

	public void setSubCaption(CharSequence subCaption) {
		// getDimension returns px; divided by density and set as dp it gives the same px. Example:
		// 32 px at density 2.0 becomes 16 dp.
		float density = getResources().getDisplayMetrics().density;
		// With a subcaption the caption drops to the default size; without one it uses the large
		// size and the subcaption is hidden.
		if(FormatUtils.isNotBlank(subCaption)) {
			captionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.font_size_default_not_scaled) / density);
			subCaptionView.setVisibility(VISIBLE);
			subCaptionView.setText(subCaption);
		} else {
			captionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.font_size_large) / density);
			subCaptionView.setVisibility(GONE);
		}
	}
}
