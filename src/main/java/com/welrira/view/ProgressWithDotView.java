/*
 * Draws a horizontal progress line with a dot at the current position, the progress number above
 * the dot, and 0 and the maximum as labels below the line ends. Colours and progress values come
 * from the ProgressView base. This class sets the height to fit the dot and labels, and each
 * setter recomputes the label texts and bounds before invalidating.
 */
package com.welrira.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.welrira.WelriRa.R;

import app.ui3.ProgressView;

public class ProgressWithDotView extends ProgressView {
	public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Rect maxLabelBounds = new Rect();
	public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Rect progressLabelBounds = new Rect();
	public final Rect zeroLabelBounds = new Rect();
	public String progressLabel;
	public String maxLabel;
	public int lineWidth;
	public int padding;
	public int dotRadius;
	public boolean showProgressLabel;

	public ProgressWithDotView(Context context) {
		this(context, null);
	}

	public ProgressWithDotView(Context context, AttributeSet attrs) {
		super(context, attrs);

		final Resources res = getResources();
		lineWidth = res.getDimensionPixelSize(R.dimen.progress_with_dot_line_size);
		padding = res.getDimensionPixelOffset(R.dimen.navi_padding);

		final int dotDiameter = res.getDimensionPixelSize(R.dimen.progress_with_dot_dot_size);
		// Half the diameter, rounded; for example, 9 px gives 5.
		dotRadius = Math.round(dotDiameter * 0.5f);

		final int progressTextSize = res.getDimensionPixelSize(R.dimen.font_size_small);
		final int labelTextSize = res.getDimensionPixelSize(R.dimen.font_size_small);

		dotPaint.setColor(progressColor);
		textPaint.setColor(progressColor);
		textPaint.setTextSize(progressTextSize);
		labelPaint.setColor(progressColor);
		labelPaint.setTextSize(labelTextSize);

		updateLabels();
	}

	/**
	 * Height is the padding above and below the dot plus both label heights. For example, padding
	 * 16 and radius 6 give 44 plus the two text heights.
	 */
	private int getMinimalSize() {
		final int dotDiameter = dotRadius * 2;
		final int height = padding + dotDiameter + padding;

		final Rect rect = new Rect();

		textPaint.getTextBounds("0123456789", 0, 1, rect);
		final int progressLabelHeight = rect.height();

		labelPaint.getTextBounds("0123456789", 0, 1, rect);
		final int maxLabelHeight = rect.height();

		return height + progressLabelHeight + maxLabelHeight;
	}

	/**
	 * Each bounds rect takes its height from the label's first character and its right edge from
	 * the measured width. As a result, width() spans the whole label.
	 */
	public final void updateLabels() {
		progressLabel = String.valueOf(progress);
		maxLabel = String.valueOf(maxValue);
		textPaint.getTextBounds(progressLabel, 0, 1, progressLabelBounds);
		progressLabelBounds.right = Math.round(textPaint.measureText(progressLabel));

		labelPaint.getTextBounds("0", 0, 1, zeroLabelBounds);
		zeroLabelBounds.right = Math.round(textPaint.measureText("0"));

		labelPaint.getTextBounds(maxLabel, 0, 1, maxLabelBounds);
		maxLabelBounds.right = Math.round(textPaint.measureText(maxLabel));
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Uses the canvas width when it is narrower than the measured width. The line spans the
		// content width, centred in that width.
		final int measuredWidth = Math.min(canvas.getWidth(), getMeasuredWidth());
		final int availableWidth = measuredWidth - getPaddingLeft() - getPaddingRight();

		final int offset = (Math.min(canvas.getWidth(), getMeasuredWidth())) / 2;
		final int lineStartX = offset - availableWidth / 2;
		final int lineEndX = lineStartX + availableWidth;

		// Computed in double: with 300 px available, progress 25 of 100 gives 75 px from the line
		// start.
		final int progressFinishX = (int) ((double) availableWidth * progress / maxValue);

		progressPaint.setStrokeWidth(lineWidth);
		backgroundPaint.setStrokeWidth(lineWidth);

		final int progressLabelY = progressLabelBounds.height();
		final int progressLabelX = lineStartX + progressFinishX - progressLabelBounds.width() / 2;

		if (showProgressLabel) {
			// The progress label is centred on the dot but clamped to stay between the line's
			// ends.
			canvas.drawText(progressLabel,
				Math.max(lineStartX, Math.min(lineEndX - progressLabelBounds.width(), progressLabelX)),
				progressLabelY,
				textPaint
			);
		}

		// The progress label's height serves as its baseline at the top, so the line sits below it
		// by the padding plus the dot radius.
		final int lineY = progressLabelBounds.height() + padding + dotRadius;
		canvas.drawLine(lineStartX, lineY, lineStartX + progressFinishX, lineY, progressPaint);
		canvas.drawLine(lineStartX + progressFinishX, lineY, lineEndX, lineY, backgroundPaint);
		// The dot centre is clamped one radius inside each end, so the circle stays within the
		// line.
		canvas.drawCircle(Math.max(lineStartX + dotRadius, Math.min(lineEndX - dotRadius, lineStartX + progressFinishX)),
			lineY, dotRadius, dotPaint);

		final int labelY = lineY + dotRadius + padding + maxLabelBounds.height();
		canvas.drawText("0", lineStartX, labelY, labelPaint);
		canvas.drawText(maxLabel, lineEndX - maxLabelBounds.width(), labelY, labelPaint);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Keeps the base class's width but forces the height to the minimal size, whatever the
		// height spec.
		setMeasuredDimension(getMeasuredWidth(), getMinimalSize());
	}

	@Override
	public void setMaxValue(int maxValue) {
		super.setMaxValue(maxValue);

		updateLabels();
		// The progress label is hidden at 0 and at the maximum, where the end labels are drawn.
		showProgressLabel = progress > 0 && progress < this.maxValue;
		invalidate();
	}

	@Override
	public void setProgress(int progress) {
		super.setProgress(progress);
		updateLabels();
		showProgressLabel = this.progress > 0 && this.progress < maxValue;
		invalidate();
	}
}
