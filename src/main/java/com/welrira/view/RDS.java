/*
 * Scrolls one line of text horizontally when it is too wide for the view, looping with a
 * two-second pause at the start of each pass. An off-screen sourceTextView keeps the original text
 * for measuring; once the text overflows, the visible text becomes that original repeated ten
 * times with spacing. startScrollRunnable animates the text container's left margin, and the
 * update listener restarts the cycle when the animation reaches its end. Detach drops that
 * listener and attach restores it.
 */
package com.welrira.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.injection.StyleableAttributes;
import app.util.FormatUtils;

public class RDS extends RelativeLayout {
	public final Paint textPaint;
	public final LinearLayout textContainer;
	public TextView textView;
	public final RelativeLayout.LayoutParams containerParams;
	public final Rect textBounds;
	public float scrollSpeed;
	public final Handler handler;
	public TextView sourceTextView;
	public View visibilityParent;
	public ValueAnimator.AnimatorUpdateListener scrollListener = new ValueAnimator.AnimatorUpdateListener() {
		@Override
		public void onAnimationUpdate(ValueAnimator anim) {
			containerParams.leftMargin = -Math.round((float) anim.getAnimatedValue());
			textContainer.setLayoutParams(containerParams);
			// Reaching the full distance resets the margin and schedules the next pass after the
			// delay.
			if (scrollDistance == (float) anim.getAnimatedValue()) {
				restartScroll();
			}
		}
	};

	private final ValueAnimator.AnimatorUpdateListener savedScrollListener = scrollListener;

	public float scrollDistance;
	public LinearInterpolator interpolator;
	public ValueAnimator scrollAnimator;

	public final Runnable startScrollRunnable = () -> {
		if (isTextOverflowing()) {
			scrollDistance = measureTextWidth(textView);
			// scrollSpeed already has density divided out, so this works out to distance over the
			// pixel dimension in seconds. For example, 600 px at 60 px per second gives 10000 ms.
			int durationMs = (int) (1000 * scrollDistance / scrollSpeed / getDensity());
			// No animation starts when the computed duration truncates to zero.
			if (durationMs > 0) {
				scrollAnimator = ValueAnimator.ofFloat(0f, scrollDistance);
				scrollAnimator.setDuration(durationMs);
				scrollAnimator.setInterpolator(interpolator);
				if (scrollListener != null) {
					scrollAnimator.addUpdateListener(scrollListener);
				}
				scrollAnimator.start();
			}
		}
	};

	public final Runnable fillTextRunnable = () -> {
		if (isTextOverflowing()) {
			final StringBuilder stringBuilder = new StringBuilder();
			// Ten copies separated by spaces give enough text for content to keep showing while
			// the margin moves.
			for (int i = 0; i < 10; i++) {
				stringBuilder.append(sourceTextView.getText().toString());
				stringBuilder.append("          ");
			}
			textView.setText(stringBuilder.toString());
		}
	};

	public RDS(Context context, AttributeSet attrs) {
		super(context, attrs);

		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.rds_view_layout, this, true);

		textPaint = new Paint();
		textBounds = new Rect();
		handler = new Handler();

		// Stored per density unit; startScrollRunnable divides by density again when turning it
		// into a duration.
		scrollSpeed = getResources().getDimension(R.dimen.rds_pixels_per_second) / getDensity();
		interpolator = new LinearInterpolator();

		textContainer = findViewById(R.id.text_container);
		containerParams = (RelativeLayout.LayoutParams) textContainer.getLayoutParams();
		textView = findViewById(R.id.rds_text);
		// Never added to the layout; it only holds the plain text for measuring and for building
		// the repeated copy.
		sourceTextView = new NaviTextView(getContext());

		setUpAttrs(attrs);
		// Schedules the first scroll check two seconds after construction.
		restartScroll();
	}

	private float getDensity() {
		return getResources().getDisplayMetrics().density;
	}

	private void setTextColor(int color) {
		sourceTextView.setTextColor(color);
		textView.setTextColor(color);
	}

	private void setTextSize(float textSize) {
		sourceTextView.setTextSize(textSize);
		textView.setTextSize(textSize);
	}

	private void setUpAttrs(AttributeSet attrs) {
		final TypedArray a = getContext().getTheme().obtainStyledAttributes(
			attrs, StyleableAttributes.RDS, 0, 0);
		setText(a.getString(0));
		setTextColor(a.getInteger(1, Color.BLACK));
		setTextSize(a.getDimension(2, new NaviTextView(getContext()).getTextSize())
			/ getResources().getDisplayMetrics().scaledDensity);
		a.recycle();
	}

	public final boolean isTextOverflowing() {
		// Compares the plain text's width, not the repeated copy's, with the content width inside
		// the padding.
		return measureTextWidth(sourceTextView) > (getWidth() - getPaddingLeft() - getPaddingRight());
	}

	public final void stopScroll() {
		// Removing the pending start first keeps a queued pass from starting after the stop.
		handler.removeCallbacks(startScrollRunnable);
		if (scrollAnimator != null) {
			scrollAnimator.cancel();
			if (scrollListener != null) {
				scrollAnimator.removeUpdateListener(scrollListener);
			}
			// With the listener already detached, ending the animator cannot reach restartScroll
			// again.
			scrollAnimator.end();
		}

		containerParams.leftMargin = 0;
		textContainer.setLayoutParams(containerParams);
	}

	public final void restartScroll() {
		stopScroll();

		// Each cycle waits two seconds at the start position before scrolling.
		handler.postDelayed(startScrollRunnable, 2000);
	}

	public String getText() {
		return sourceTextView.getText().toString();
	}

	@Override
	public void onDetachedFromWindow() {
		stopScroll();
		// startScrollRunnable checks scrollListener for null; onAttachedToWindow restores it.
		scrollListener = null;
		scrollAnimator = null;

		super.onDetachedFromWindow();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		scrollListener = savedScrollListener;
	}

	public void setText(String text) {
		// Text is applied only when visibilityParent is set and VISIBLE. Otherwise, including for
		// empty text, scrolling stops and the previous text remains.
		if (FormatUtils.isEmpty((CharSequence) text) || visibilityParent == null || visibilityParent.getVisibility() != VISIBLE) {
			stopScroll();
		} else {
			sourceTextView.setText(text);
			textView.setText(text);
			// Posted so the repetition runs later on the UI thread, after this call returns.
			post(fillTextRunnable);
			restartScroll();
		}
	}

	public void setVisibilityParent(View visibilityParent) {
		this.visibilityParent = visibilityParent;
	}

	public final float measureTextWidth(TextView textView) {
		// Uses the visible text view's typeface and size for any argument; both views get the same
		// size through setTextSize.
		textPaint.setTypeface(this.textView.getTypeface());
		textPaint.setTextSize(this.textView.getTextSize());
		textPaint.getTextBounds(textView.getText().toString(), 0, textView.getText().toString().length(), textBounds);
		return textBounds.width();
	}
}
