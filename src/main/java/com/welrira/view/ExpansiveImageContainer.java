/*
 * Sizes an inflated image child so that it covers the screen, reaching past both side edges in
 * portrait, and shows a brand logo styled by a view attribute. The constructor inflates the
 * layout, picks a Variant from the styled attribute, reads three margin dimensions, caches the
 * children's layout params and then calls updateLayout. updateLayout reads the Activity's display
 * size and current orientation, rewrites the image's size and margins in place, and then calls
 * updateVariantLogo, which reads the app variant from persistent preferences each time. A
 * configuration change reruns the whole chain, while refresh reruns only the logo step.
 */
package com.welrira.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welrira.WelriRa.R;

import app.injection.StyleableAttributes;
import app.preferences.AppPreference;
import app.preferences.PersistentPreferences;

/**
 * Container for an image that can be stretched beyond boundaries to make sure the screen is correctly covered.
 */
public class ExpansiveImageContainer extends RelativeLayout {
	/**
	 * Logo style chosen by the view's style attribute: alpha is applied to the logo background
	 * (255 is opaque, 64 about a quarter), and styleName is the attribute value that selects it.
	 */
	public static enum Variant {
		SPLASH(255, "splash"),
		DEFAULT(64, "default");
		public final int alpha;
		public final String styleName;

		private Variant(int alpha, String styleName) {
			this.alpha = alpha;
			this.styleName = styleName;
		}
	}

	public enum Orientation {
		PORTRAIT,
		LANDSCAPE
	}

	public final Context context;
	public final Resources resources;
	public final DisplayMetrics displayMetrics;
	/**
	 * Layout params of the image child; updateLayout writes the size and margins into this object
	 * directly.
	 */
	public final RelativeLayout.LayoutParams imageLayoutParams;
	public final ImageView variantLogoView;
	public final LayoutParams variantLogoLayoutParams;

	public ExpansiveImageContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.resources = context.getResources();
		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.expansive_image_container, this, true);

        TypedArray styleAttributes = context.obtainStyledAttributes(attrs, StyleableAttributes.VariantLogoType);
        String styleName = styleAttributes.getString(0);

		// A missing or unknown attribute value, including null from getString, matches no
		// styleName and leaves DEFAULT.
		Variant selectedVariant = Variant.DEFAULT;
		for (Variant candidate : Variant.values()) {
			if (candidate.styleName.equals(styleName)) {
				selectedVariant = candidate;
				break;
			}
		}
		this.variant = selectedVariant;

        styleAttributes.recycle();

        this.horizontalMargin = context.getResources().getDimension(
				R.dimen.image_portrait_margin_left_right);
        this.portraitTopMargin = context.getResources().getDimension(
				R.dimen.image_portrait_margin_top);
        this.landscapeTopMargin = context.getResources().getDimension(
				R.dimen.image_landscape_margin_top);
        this.displayMetrics = new DisplayMetrics();
        this.imageLayoutParams = (LayoutParams) findViewById(R.id.image).getLayoutParams();
        this.variantLogoView = (ImageView) findViewById(R.id.variant_logo);
        this.variantLogoLayoutParams = (LayoutParams) variantLogoView.getLayoutParams();
        // Called last because it reads the margins, metrics and layout params assigned above.
        updateLayout();
    }

	/**
	 * Read once in the constructor from dimension resources, in pixels.
	 */
	public final float horizontalMargin;
	public final float portraitTopMargin;
	public final float landscapeTopMargin;
	
	public float marginLeft;
	public float marginTop;
	public float marginRight;
	public float marginBottom;

	public float screenWidth;
	public float screenHeight;

	public float width;
	public float height;
	
	public final Variant variant;
	/**
	 * Set only in updateLayout, so it stays null in edit mode.
	 */
	public Orientation orientation;

	public final void updateLayout(){
		if(!isInEditMode()){
			((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			screenWidth = (float) displayMetrics.widthPixels;
			screenHeight = (float) displayMetrics.heightPixels;

			// Undefined or other orientation values fall back to portrait.
			switch(context.getResources().getConfiguration().orientation) {
				case Configuration.ORIENTATION_PORTRAIT:
					orientation = Orientation.PORTRAIT;
					break;
				case Configuration.ORIENTATION_LANDSCAPE:
					orientation = Orientation.LANDSCAPE;
					break;
				default:
					orientation = Orientation.PORTRAIT;
			}
		
			switch(orientation){
				case PORTRAIT:
					this.marginLeft = -this.horizontalMargin;
					this.marginRight = -this.horizontalMargin;
					this.marginTop = this.portraitTopMargin;
					this.marginBottom = 0;
			
					// Negative side margins let the image reach past both edges. Example:
					// screenWidth 1080 and horizontalMargin 40 give width 1160 and height 765.6,
					// truncated to 765 below, with 40 px hanging off each side.
					this.width = screenWidth + 2 * horizontalMargin;
					this.height = width * 0.66f;
				break;
				
				case LANDSCAPE:
					this.marginLeft = 0;
					this.marginRight = 0;
					this.marginTop = this.landscapeTopMargin;
					this.marginBottom = 0;

					this.width = screenWidth;
					this.height = screenHeight;
				break;
			}
			// Casts truncate toward zero.
			imageLayoutParams.width = (int) width;
			imageLayoutParams.height = (int) height;
			imageLayoutParams.setMargins((int)marginLeft, (int) marginTop, (int) marginRight, (int) marginBottom);
			// Runs after orientation is set, because the DEFAULT logo margin depends on it.
			updateVariantLogo();
		}
	}

	/**
	 * Updates only the logo, for example after the stored app variant changes; the image size and
	 * margins stay as they were.
	 */
	public void refresh() {
		updateVariantLogo();
	}

	public final void updateVariantLogo() {
		// Preferences are read anew on each call, and fromKey may give null, which the check below
		// handles.
		app.core.brand.Variant appVariant = app.core.brand.Variant.fromKey(
				new PersistentPreferences(context).getStringOrDefault(AppPreference.APP_VARIANT));
		// A null variant or a drawable id of zero or less hides the logo.
		if (appVariant != null && appVariant.logo.logoDrawable > 0) {
			variantLogoView.setBackgroundResource(appVariant.logo.logoDrawable);
			switch (variant) {
				// SPLASH only sets the alpha; visibility and margin stay as inflated or as last
				// set.
				case SPLASH:
					variantLogoView.getBackground().setAlpha(variant.alpha);
					break;

				case DEFAULT:
					// The bottom margin follows orientation; if orientation is still null, as in
					// edit mode, the landscape dimension is used.
					variantLogoLayoutParams.bottomMargin = (int) (orientation == Orientation.PORTRAIT ?
							resources.getDimension(R.dimen.default_variant_logo_portrait_bottom_margin) :
							resources.getDimension(R.dimen.default_variant_logo_landscape_bottom_margin));
					variantLogoView.setLayoutParams(variantLogoLayoutParams);
					variantLogoView.getBackground().setAlpha(variant.alpha);
					variantLogoView.setVisibility(VISIBLE);
					break;
			}
		} else {
			variantLogoView.setVisibility(GONE);
		}
	}

	/**
	 * Recomputes the image size and margins after a rotation or other configuration change.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		updateLayout();
	}
}
