/*
 * Arranges children left to right and wraps to a new row when the next child would pass the
 * available width. onMeasure measures each visible child, sets the shared rowHeight and the
 * per-row counts, and computes its own height. onLayout repeats the same wrapping using that
 * rowHeight, so it relies on onMeasure having run first. Spacing comes from each child's
 * SpacingLayoutParams, which both passes cast to without a check.
 */
package com.welrira.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.welrira.WelriRa.R;

public class FlowLayout extends ViewGroup {
	/**
	 * Gap after each child in a row, plus extra height added to each child when computing row
	 * height; the width and height passed to super are not read by this layout.
	 */
	public static class SpacingLayoutParams extends LayoutParams {
		public final int horizontalSpacing;
		public final int verticalSpacing;

		public SpacingLayoutParams(int horizontalSpacing, int verticalSpacing) {
			super(0, 0);
			this.horizontalSpacing = horizontalSpacing;
			this.verticalSpacing = verticalSpacing;
		}
	}

	/**
	 * One height for every row: the tallest child plus its vertical spacing, taken over all
	 * visible children.
	 */
	public int rowHeight;

	/**
	 * Maps a zero-based row index to the number of visible children in that row, rebuilt on each
	 * measure.
	 */
	public SparseIntArray rowItemCounts = new SparseIntArray();

	public FlowLayout(Context context) {
		super(context);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean checkLayoutParams(final ViewGroup.LayoutParams p) {
		return p instanceof SpacingLayoutParams;
	}

	@Override
	public LayoutParams generateDefaultLayoutParams() {
		return new SpacingLayoutParams(1, 1);
	}

	@Override
	public LayoutParams generateLayoutParams(final AttributeSet attrs) {
		// XML attributes are ignored, so children inflated from XML get 1 px spacing.
		return generateDefaultLayoutParams();
	}

	/**
	 * Spacing from dimension resources, for callers that add children in code.
	 */
	public final SpacingLayoutParams getDefaultParams() {
		return new SpacingLayoutParams(
				(int) getResources().getDimension(
						R.dimen.flow_layout_default_horizontal_spacing),
				(int) getResources().getDimension(
						R.dimen.flow_layout_default_vertical_spacing));
	}

	@Override
	public void onLayout(final boolean changed, final int l, final int t,
			final int r, final int b) {
		final int count = getChildCount();
		final int width = r - l;
		int left = getPaddingLeft();
		int top = getPaddingTop();

		for (int i = 0; i < count; ++i) {
			final View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				final int childWidth = child.getMeasuredWidth();
				final int childHeight = child.getMeasuredHeight();
				final SpacingLayoutParams lp = (SpacingLayoutParams) child
						.getLayoutParams();

				// Wraps only if the row already holds a child, so a child wider than the layout
				// still takes a row alone.
				if (left > getPaddingLeft() && left + childWidth > width) {
					left = getPaddingLeft();
					top += rowHeight;
				}

				child.layout(left, top, left + childWidth, top + childHeight);
				left += childWidth + lp.horizontalSpacing;
			}
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()
				- getPaddingRight();
		int maxHeight = MeasureSpec.getSize(heightMeasureSpec)
				- getPaddingTop() - getPaddingBottom();

		final int count = getChildCount();
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int rowNum = 1;
		rowItemCounts.clear();

		// Children get the parent's height as a limit only under AT_MOST; otherwise their height
		// is unbounded.
		int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
				? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

		int computedRowHeight = 0;

		for (int i = 0; i < count; ++i) {
			final View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				final SpacingLayoutParams lp = (SpacingLayoutParams) child
						.getLayoutParams();
				child.measure(
						MeasureSpec.makeMeasureSpec(maxWidth,
								MeasureSpec.AT_MOST), childHeightSpec);
				final int childWidth = child.getMeasuredWidth();
				computedRowHeight = Math.max(computedRowHeight,
						child.getMeasuredHeight() + lp.verticalSpacing);

				// Example with no padding, maxWidth 300, children 120 wide and spacing 10: the
				// first ends at left 130, the second fits (250), and the third would reach 380, so
				// it starts row two.
				if (left > getPaddingLeft() && left + childWidth > maxWidth) {
					left = getPaddingLeft();
					top += computedRowHeight;
					rowNum++;
				}

				// SparseIntArray.get returns 0 for a new row, so the first child of a row stores
				// 1.
				rowItemCounts.put(rowNum - 1, rowItemCounts.get(rowNum - 1) + 1);

				left += childWidth + lp.horizontalSpacing;
			}
		}

		rowHeight = computedRowHeight;

		int resultHeight;
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			resultHeight = top + computedRowHeight;
		} else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
			if (top + computedRowHeight < maxHeight) {
				resultHeight = top + computedRowHeight;
			} else {
				resultHeight = maxHeight;
			}
		} else {
			resultHeight = maxHeight;
		}

		// The width is always the spec size minus padding, whatever the mode.
		setMeasuredDimension(maxWidth, resultHeight);
	}
}
