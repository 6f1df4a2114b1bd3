/*
 * A button built from a caption, optional left and right icons and a progress spinner inside an
 * inflated container, with a filled or outline layout chosen by an attribute. The constructor
 * reads attributes and inflates; onFinishInflate then binds the child views, and the other methods
 * rely on that having run. setInProgress switches between the idle state (icon and caption) and
 * the progress state (spinner and progress text) and toggles enablement. Each caption reset sets
 * measurePending, so the next onMeasure registers a one-shot layout pass that shrinks the caption
 * to fit and either centres it or pins it beside the icons.
 */
package com.welrira.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.injection.StyleableAttributes;

public class ProgressButton extends RelativeLayout {
	public TextView caption;
	public ImageView leftIcon;
	public ImageView rightIcon;
	public ProgressBar progressBar;
	public float captionTextSize;
	/**
	 * Starts true so the first measure fits the caption, and is set again whenever the caption
	 * text or size is reset.
	 */
	public volatile boolean measurePending = true;
	/**
	 * Kept so onFinishInflate can reapply it to the container.
	 */
	public OnClickListener clickListener;

	public Drawable leftIconDrawable;
	public Drawable rightIconDrawable;
	public CharSequence captionText;
	public CharSequence progressText;
	public int leftIconPadding;
	public int rightIconPadding;

	public ProgressButton(Context context) {
		this(context, null);
		// A view built in code is not inflated from XML, so onFinishInflate is called here to bind
		// the children.
		onFinishInflate();
	}

	public ProgressButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		final TypedArray attributes = getContext().obtainStyledAttributes(attrs,
			StyleableAttributes.ProgressButton);

		leftIconDrawable = attributes.getDrawable(0);
		rightIconDrawable = attributes.getDrawable(1);
		this.captionText = attributes.getText(3);
		int captionFgColor = attributes.getColor(4,
			getResources().getColor(R.color.navi_button_text));
		progressText = attributes.getText(2);
		leftIconPadding = attributes.getDimensionPixelSize(6, getResources()
			.getDimensionPixelSize(R.dimen.navi_padding));
		rightIconPadding = attributes.getDimensionPixelSize(7,
			getResources().getDimensionPixelSize(R.dimen.navi_padding));
		// Selects the outline layout instead of the filled one.
		final boolean outline = attributes.getBoolean(5, false);

		attributes.recycle();

		LayoutInflater.from(getContext()).inflate(
			outline ? R.layout.component_transparent_button_with_progress : R.layout.component_button_with_progress,
			this
		);
		// This local only applies the colour; the caption field itself is bound in
		// onFinishInflate.
		TextView caption = findViewById(R.id.title_caption);
		caption.setTextColor(captionFgColor);
	}

	public void showIdleState() {
		progressBar.setVisibility(View.GONE);
		// Without a drawable, the left icon stays INVISIBLE and keeps its space.
		leftIcon.setVisibility(leftIconDrawable != null ? View.VISIBLE : View.INVISIBLE);
		updateCaption();
	}

	public void showProgressState() {
		progressBar.setVisibility(View.VISIBLE);
		leftIcon.setVisibility(View.INVISIBLE);

		// Without progress text, the idle caption stays beside the spinner. Otherwise the size
		// goes back to the base value and a new fit pass is requested.
		if (progressText != null) {
			caption.setText(progressText);
			caption.setTextSize(captionTextSize);

			measurePending = true;
		}
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();

		leftIcon = findViewById(R.id.title_icon_left);

		if (leftIconDrawable != null) {
			leftIcon.setImageDrawable(leftIconDrawable);
			leftIcon.setPadding(leftIconPadding, leftIconPadding, leftIconPadding, leftIconPadding);
		} else {
			leftIcon.setVisibility(View.INVISIBLE);
		}

		rightIcon = findViewById(R.id.title_icon_right);

		if (rightIconDrawable != null) {
			rightIcon.setImageDrawable(rightIconDrawable);
			rightIcon.setPadding(rightIconPadding, rightIconPadding, rightIconPadding, rightIconPadding);
		} else {
			rightIcon.setVisibility(View.GONE);
		}

		caption = findViewById(R.id.title_caption);
		// The base caption size, pixels divided by scaled density. Every reset of the caption restores
		// this value, so repeated shrinking never compounds.
		captionTextSize = caption.getTextSize() / getResources().getDisplayMetrics().scaledDensity;
		updateCaption();

		progressBar = findViewById(R.id.progress_button_progress);

		final View mainContainer = findViewById(R.id.main_container);

		if (clickListener != null) {
			mainContainer.setOnClickListener(clickListener);
		}

		// Copies this view's enabled state onto the container in case setEnabled ran before the
		// container was bound.
		final boolean enabled = super.isEnabled();

		if (mainContainer.isEnabled() != enabled) {
			mainContainer.setEnabled(enabled);
		}
	}

	@Override
	@SuppressWarnings({ "deprecation" })
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Registers only one global layout listener per pending change, and that listener removes
		// itself on its first call.
		if (measurePending) {
			measurePending = false;
			getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						getViewTreeObserver().removeOnGlobalLayoutListener(this);

						final Paint paint = caption.getPaint();

						final int iconPadding = leftIconPadding;

						// Width left for the caption: the measured width minus the navi padding on
						// both sides, then minus the visible left icon with its padding (or else
						// the visible progress bar), then minus the right icon and separators when
						// it is not GONE.
						int availableWidth = getMeasuredWidth() - (2 * getResources().getDimensionPixelSize(R.dimen.navi_padding));
						final int separatorWidth = rightIconPadding;

						final boolean rightIconVisible = rightIcon.getVisibility() != View.GONE;
						final boolean progressBarVisible = progressBar.getVisibility() == View.VISIBLE;
						final boolean leftIconVisible = leftIcon.getVisibility() == View.VISIBLE;

						if (leftIconVisible) {
							availableWidth -= 2 * iconPadding + leftIcon.getMeasuredWidth();
						} else if (progressBarVisible) {
							availableWidth -= 2 * progressBar.getPaddingRight() + progressBar.getMeasuredWidth();
						}

						final int originalAvailableWidth = rightIconVisible ?
							availableWidth - (2 * separatorWidth + rightIcon.getMeasuredWidth()) : availableWidth;

						final float originalWidth = paint.measureText(caption.getText().toString());
						final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) caption.getLayoutParams();

						// Shrink the caption to fit, rounded down to one decimal, but not below 12sp
						if (originalWidth > originalAvailableWidth) {
							// Example: base size 16 with ratio 0.9 gives 16 * 10 * 0.855 = 136.8,
							// floored to 136 and divided by 10 for 13.6. A ratio of 0.5 gives 7.6,
							// which is raised to the 12 minimum. The 0.95 factor leaves a small
							// margin.
							final float ratio = originalAvailableWidth / originalWidth;
							final float scaledTextSize = captionTextSize * 10.0f * (ratio * 0.95f);

							final float finalTextSize = Math.max(
								((float) Math.floor(scaledTextSize)) / 10f, 12.0f
							);
							caption.setTextSize(finalTextSize);
						}

						// If the caption's left edge overlaps the visible left icon or the
						// progress bar, it is pinned between them and the right icon and
						// left-aligned. Otherwise its rules are removed and it is centred with
						// symmetric padding.
						if (leftIconVisible && caption.getLeft() < leftIcon.getRight() ||
							progressBarVisible && caption.getLeft() < Math.max(progressBar.getRight(), leftIcon.getRight())) {
							if (rightIconVisible) {
								layoutParams.addRule(RelativeLayout.LEFT_OF, rightIcon.getId());
							}
							layoutParams.addRule(RelativeLayout.RIGHT_OF,
								progressBar.getVisibility() == View.VISIBLE ? progressBar.getId() : leftIcon.getId()
								);
							caption.setGravity(Gravity.LEFT);

							// With no progress bar, a negative margin pulls the caption toward the
							// icon and its left padding is dropped.
							if (progressBar.getVisibility() == View.GONE) {
								layoutParams.leftMargin = -getResources().getDimensionPixelSize(R.dimen.navi_screen_title_padding);
								caption.setPadding(0, 0, caption.getPaddingRight(), 0);
							}
						} else {
							layoutParams.removeRule(RelativeLayout.LEFT_OF);
							layoutParams.removeRule(RelativeLayout.RIGHT_OF);
							layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.navi_screen_title_padding);
							caption.setGravity(Gravity.CENTER);
							caption.setPadding(caption.getPaddingRight(), 0, caption.getPaddingRight(), 0);
						}
						// Reassigning the params triggers a new layout. measurePending stays
						// false, so that layout queues no further fit pass.
						caption.setLayoutParams(layoutParams);
					}

				}
			);
		}
	}

	/**
	 * Replaces the container's background, not this layout's own.
	 */
	public void setBackground(int resId) {
		View mainContainer = findViewById(R.id.main_container);
		mainContainer.setBackground(
			getResources().getDrawable(resId)
		);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Guards against a call made before the container is inflated; onFinishInflate syncs the
		// state later.
		final View mainContainer = findViewById(R.id.main_container);

		if (mainContainer != null) {
			mainContainer.setEnabled(enabled);
		}

		super.setEnabled(enabled);
	}

	/**
	 * The progress state also disables the container, so the button cannot be clicked again until
	 * the action ends.
	 */
	public void setInProgress(boolean actionOngoing) {
		if (actionOngoing) {
			showProgressState();
			setEnabled(false);
		} else {
			showIdleState();
			setEnabled(true);
		}
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// Stored for onFinishInflate and applied now if the container exists; this layout itself
		// gets no listener.
		this.clickListener = l;

		View mainContainer = findViewById(R.id.main_container);

		if (mainContainer != null) {
			mainContainer.setOnClickListener(this.clickListener);
		}
	}

	public void setText(int resId) {
		setText(getResources().getString(resId));
		updateCaption();
	}

	public void setText(String text) {
		this.captionText = text;
		updateCaption();
	}

	/**
	 * Restores the caption text and base size in sp, then requests a new fit pass, since an
	 * earlier shrink may not suit the new text.
	 */
	public final void updateCaption() {
		caption.setText(captionText);
		caption.setTextSize(captionTextSize);

		measurePending = true;
	}
}
