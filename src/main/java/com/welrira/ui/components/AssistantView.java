/*
 * Draws a row of lane frames, with separators on both sides, direction icons for each lane and an
 * optional progress bar beneath. Lanes, progress and the segment flag are set from outside.
 * setLanes triggers a new layout because the measured width depends on the lane count, while the
 * other setters only redraw. Icons are vector paths parsed from string resources and cached by
 * resource id. Each is copied into a shared path and placed with a shared matrix, which onDraw
 * resets for every lane. Separators are drawn by the lane renderer, which receives the canvas
 * wrapped in a CanvasHolder.
 */
package com.welrira.ui.components;

import android.support.v4.graphics.PathParser;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.welrira.WelriRa.R;

import app.model2.Lane;
import app.graphics.IconRenderer;
import ui.servicetime.Marker;
import app.lane.LaneLine;

import java.util.Collection;
import java.util.Collections;


public class AssistantView extends View {

	/**
	 * About 1.618; a frame is never wider than frameHeight times this ratio.
	 */
	public static final float GOLDEN_RATIO = (float) ((1.0 + Math.sqrt(5.0)) / 2.0);

	public final float density;
	public final float frameWidth;
	public final float frameHeight;

	public final IconRenderer laneRenderer;
	public final float laneGap;
	/**
	 * Holds the parsed icon paths keyed by string resource id, kept untransformed, and emptied
	 * when the view leaves its window.
	 */
	public final SparseArray<Path> pathCache = new SparseArray<Path>();
	public final Paint paint = new Paint();
	public final Matrix matrix = new Matrix();
	public final Path path = new Path();
	public final Rect bounds = new Rect();
	public final CanvasHolder canvasHolder = new CanvasHolder();

	public Collection<Lane> lanes = Collections.emptyList();
	/**
	 * NaN hides the progress bar; any other value is used as a fraction of the bar's width.
	 */
	public float progress = Float.NaN;
	public boolean onSegment;

	public AssistantView(Context context, AttributeSet attr) {
		super(context, attr);

		final Resources res = getResources();
		density = res.getDisplayMetrics().density;

		frameWidth = res.getDimension(R.dimen.assist_frame_width);
		frameHeight = res.getDimension(R.dimen.assist_frame_height);

		this.laneRenderer = new IconRenderer(density);
		// The gap between lanes is six times the renderer's scale field.
		this.laneGap = laneRenderer.scale * 6.0f;
	}

	private int getProgressHeight() {
		// A tenth of the frame height but at least 2 px, so a 60 px frame gives 6. Layout reserves
		// one and a half of these below the frames.
		return Math.max((int) (frameHeight / 10), 2);
	}

	public final void drawResourcePath(Canvas canvas, int id) {
		Path result = pathCache.get(id);
		if (result == null) {
			pathCache.put(id, result = PathParser.createPathFromPathData(getResources().getString(id)));
		}
		// Copying into the shared path before transforming leaves the cached path unchanged for
		// later draws.
		path.set(result);
		path.transform(matrix, null);
		canvas.drawPath(path, paint);
	}

	@Override
	public void onDetachedFromWindow() {
		pathCache.clear();
		super.onDetachedFromWindow();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Nothing is drawn until the view has been laid out with a non-zero size.
		if (getWidth() == 0 || getHeight() == 0) {
			return;
		}

		int leftPadding = getPaddingLeft();
		int topPadding = getPaddingTop();
		int horizontalPadding = getPaddingRight() + leftPadding;
		int verticalPadding = getPaddingBottom() + topPadding;

		final int progressHeight = getProgressHeight();

		final int frameSectionWidth = Math.max(getWidth() - horizontalPadding, 0);
		final int frameSectionHeight = Math.max(getHeight() - (verticalPadding + (progressHeight * 3 / 2)), 0);

		final int laneCount = lanes.size();

		// Example: a 300 px frame section, 2 lanes and a 12 px gap give (300 - 3*12) / 2 = 132 px
		// per lane. A 60 px frame height caps this at about 97 px, so frames are 97 px wide. They
		// are scaled down only if that is below the resource frame width.
		final float preferredFrameWidth = (frameSectionWidth - (laneCount + 1) * laneGap) / Math.max(laneCount, 1);
		final float maxFrameWidth = frameHeight * GOLDEN_RATIO;

		final float frameWidth = Math.min(preferredFrameWidth, maxFrameWidth);
		// The scale never exceeds 1, so icons shrink in narrow frames but never grow. The
		// translations centre an icon horizontally in a wider frame and vertically when it has
		// been shrunk.
		final float scale = Math.min(frameWidth / this.frameWidth, 1.0f);
		final float scaledDensity = density * scale;
		final float transitionX = Math.max(0, (frameWidth - this.frameWidth) / 2);
		final float transitionY = (1.0f - scale) * (this.frameHeight / density) / 2;

		final float laneWidth = frameWidth + laneGap;
		// Left offset that centres all the lanes and their gaps inside the frame section.
		final float frameSectionLeftPadding = (frameSectionWidth - (laneCount * laneWidth + laneGap)) / 2;

		final int boxWidth = Math.max((int) (getWidth() - frameSectionLeftPadding * 2), 0);
		final int boxLeft = (int) frameSectionLeftPadding + leftPadding;
		final int boxTop = topPadding;

		final int separatorLeft = boxLeft;
		final int separatorWidth = Math.max(boxWidth - horizontalPadding, 0);

		float translateLeft = boxLeft + laneGap;
		float translateTop = boxTop;		

		boolean isFirst = true;

		canvasHolder.canvas = canvas;

		canvas.clipRect(0, 0, getWidth(), getHeight());

		for (Lane frame : lanes) {
			paint.setColor(0xff_ffffff);

			// Only the first lane draws a left separator. Every lane draws its right one, which
			// also serves as the next lane's left edge.
			if (isFirst) {
				// codes outside the known range get their own separator instance
				LaneLine leftSeparator;
				if (frame.left >= 0 && frame.left < LaneLine.values.length) {
					leftSeparator = LaneLine.values[frame.left];
				} else {
					leftSeparator = new LaneLine(frame.left);
				}
				laneRenderer.drawIcon(canvasHolder, leftSeparator, (int) (translateLeft - laneGap), translateTop);
				isFirst =false;
			}

			LaneLine rightSeparator;
			if (frame.right >= 0 && frame.right < LaneLine.values.length) {
				rightSeparator = LaneLine.values[frame.right];
			} else {
				rightSeparator = new LaneLine(frame.right);
			}
			laneRenderer.drawIcon(canvasHolder, rightSeparator, (int) (translateLeft + frameWidth), translateTop);
			// The matrix is reset per lane so each lane's icons start from that lane's origin,
			// then scaled by density times the frame scale.
			matrix.reset();

			matrix.preTranslate(translateLeft + transitionX, translateTop + transitionY);
			matrix.preScale(scaledDensity, scaledDensity);

			paint.setStyle(Paint.Style.FILL);
			paint.setAntiAlias(true);

			// Allowed directions are painted first, in the first colour; a null mask counts as no
			// directions.
			drawDirectionIcons(canvas, frame.allow == null ? 0 : frame.allow);

			// A disabled lane gets the disabled icon filled, then outlined with a stroke scaled to
			// the frame. The outline reuses the path left by drawResourcePath, and the stroke
			// width is restored afterwards.
			if (frame.disabled != null && frame.disabled) {
				paint.setColor(0xd3_fb0000);
				drawResourcePath(canvas, R.string.svg_a_DISABLED);
				paint.setColor(0xff_ffffff);

				float width = paint.getStrokeWidth() ;
				paint.setStrokeWidth(0.6f * scaledDensity);
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawPath(path, paint);
				paint.setStrokeWidth(width);
			}
			else {
				// Enabled lanes draw their preferred directions over the allowed ones in a second
				// colour.
				paint.setColor(0xff_00ff00);
				paint.setStyle(Paint.Style.FILL);
				paint.setAntiAlias(true);

				drawDirectionIcons(canvas, frame.prefer == null ? 0 : frame.prefer);
			}
			translateLeft += laneWidth;
		}

		if (!Float.isNaN(progress)) {
			// The bar sits half a bar height below the frames and spans progress times the
			// separator width, so 0.5 of 200 px fills 100 px. Its colour depends on onSegment.
			final int progressTop = boxTop + frameSectionHeight + progressHeight / 2;
			bounds.set(separatorLeft, progressTop, separatorLeft + (int) (progress * separatorWidth), progressTop + progressHeight);
			paint.setColor(onSegment ? 0xff_00ff00 : 0xff_ffffff);
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			canvas.drawRect(bounds, paint);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int laneCount = lanes.size();
		final float laneOffsets = (laneCount + 1) * laneGap;
		// The preferred width is every lane at its widest frame plus all the gaps, rounded. Two
		// lanes, 60 px frames and 12 px gaps give 2*60*1.618 + 36, about 230 px.
		final int preferredWidth = (int) (laneCount * frameHeight * GOLDEN_RATIO + laneOffsets + 0.5f);
		final int paddingLeft = getPaddingLeft();
		final int width = Math.max(getSuggestedMinimumWidth(), preferredWidth) + paddingLeft + getPaddingRight();

		final int preferredHeight = (int) (frameHeight + 0.5f) + getPaddingTop() + (getProgressHeight() * 3) / 2 + getPaddingBottom();
		final int height = preferredHeight;

		int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);		

		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// EXACTLY keeps the size from the spec, UNSPECIFIED takes the preferred size, and AT_MOST
		// takes the smaller of the two.
		switch (widthMode) {
		case MeasureSpec.UNSPECIFIED:
			measuredWidth = width;
			break;

		case MeasureSpec.AT_MOST:
			measuredWidth = Math.min(measuredWidth, width);
			break;
		}

		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		switch (heightMode) {
		case MeasureSpec.UNSPECIFIED:
			measuredHeight = height;
			break;

		case MeasureSpec.AT_MOST:
			measuredHeight = Math.min(measuredHeight, height);
			break;
		}

		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	public void setLanes(Collection<Lane> value) {
		this.lanes = value;

		requestLayout();
	}

	public void setOnSegment(boolean onSegment) {
		this.onSegment = onSegment;

		invalidate();
	}

	public void setProgress(float progress) {
		this.progress = progress;

		invalidate();
	}

	public final boolean drawIconIfFlagSet(Canvas canvas, short directionFlags, short flag, int resId) {
		// True only when every bit of flag is also set in directionFlags.
		if ((directionFlags | flag) == directionFlags) {
			drawResourcePath(canvas, resId);
			return true;
		}
		return false;
	}

	/**
	 * Each of the eleven flags is tested on its own, so several icons may overlap in one lane. The
	 * result tells whether any icon was drawn.
	 */
	public final boolean drawDirectionIcons(Canvas canvas, short directionFlags) {
		boolean drawn = false;

		drawn |= drawIconIfFlagSet(canvas, directionFlags, (short) 1, R.string.svg_a_STRAIGHT);
		drawn |= drawIconIfFlagSet(canvas, directionFlags, (short) 128, R.string.svg_a_MERGE_LEFT);
		drawn |= drawIconIfFlagSet(canvas, directionFlags, (short) 1024, R.string.svg_a_HALF_LEFT);
		drawn |= drawIconIfFlagSet(canvas, directionFlags, (short) 64, R.string.svg_a_LEFT);
		drawn |= drawIconIfFlagSet(canvas, directionFlags, (short) 32, R.string.svg_a_SHARP_LEFT);
		drawn |= drawIconIfFlagSet(canvas, directionFlags, (short) 16, R.string.svg_a_U_TURN_LEFT);
		drawn |= drawIconIfFlagSet(canvas, directionFlags, (short) 2, R.string.svg_a_MERGE_RIGHT);
		drawn |= drawIconIfFlagSet(canvas, directionFlags, (short) 512, R.string.svg_a_HALF_RIGHT);
		drawn |= drawIconIfFlagSet(canvas, directionFlags, (short) 4, R.string.svg_a_RIGHT);
		drawn |= drawIconIfFlagSet(canvas, directionFlags, (short) 8, R.string.svg_a_SHARP_RIGHT);
		drawn |= drawIconIfFlagSet(canvas, directionFlags, (short) 256, R.string.svg_a_U_TURN_RIGHT);

		return drawn;
	}

	/**
	 * Gives the renderer this view and the canvas of the current onDraw, which sets the field
	 * before any separator is drawn.
	 */
	public class CanvasHolder implements Marker {
		public final AssistantView view = AssistantView.this;
		public Canvas canvas;
	}
}
