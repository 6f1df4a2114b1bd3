/*
 * Places visible children side by side in one row, each given an exact width from an even split of
 * the available width. The child at selectedIndex is the exception: if its natural width exceeds
 * an even share, it keeps that width and the others split the rest. onMeasure works in up to three
 * passes: natural widths when the width is not exact, then a trial split at unbounded height to
 * find the height when that is not exact, then a final split with the height as an upper limit.
 * onLayout then walks the children left to right using the measured widths and margins.
 */
package com.welrira.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.injection.StyleableAttributes;

public class FocusLayout extends ViewGroup {
	/**
	 * -1 means no selected child; any other value must be a valid child index, because onMeasure
	 * reads that child's visibility directly.
	 */
	public int selectedIndex = -1;

	public FocusLayout(Context context) {
		super(context);
	}

	public FocusLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.FocusLayout);
		// Reads the first attribute of the FocusLayout styleable, defaulting to -1.
		selectedIndex = a.getInt(0, -1);
		a.recycle();
	}

	public FocusLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.FocusLayout, defStyle, 0);
		selectedIndex = a.getInt(0, -1);
		a.recycle();
	}

	/**
	 * Children sit at the top padding plus their top margin with no vertical alignment, and each
	 * child starts where the previous one ended plus its right margin.
	 */
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = getPaddingLeft();
		int top = getPaddingTop();

		final int count = getChildCount();
		for (int i = 0; i < count; ++i) {
			final View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				int rightMargin = 0;
				int topMargin = top;
				int leftMargin = left;

				ViewGroup.LayoutParams lp = child.getLayoutParams();

				if (lp instanceof MarginLayoutParams) {
					MarginLayoutParams marginLayoutParams = (MarginLayoutParams)lp;
					topMargin += marginLayoutParams.topMargin;
					leftMargin += marginLayoutParams.leftMargin;
					rightMargin = marginLayoutParams.rightMargin;
				}

				final int childWidth = child.getMeasuredWidth();
				final int childHeight = child.getMeasuredHeight();

				child.layout(leftMargin, topMargin, leftMargin + childWidth, topMargin + childHeight);
				left = leftMargin + childWidth + rightMargin;
			}
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getChildCount();
		int visibleChildCount = count;
		for (int i = count - 1; i >= 0; --i) {
			final View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				visibleChildCount--;
			}
		}

		// With nothing visible, falls back to the default ViewGroup measurement.
		if (visibleChildCount == 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		// Copy kept for the final pass, because the height pass counts visibleChildCount down.
		int computedChildCount = visibleChildCount;

		int paddingLeftRight = getPaddingLeft() + getPaddingRight();
		int paddingTopBottom = getPaddingTop() + getPaddingBottom();
		
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		int remainingWidth = Math.max(0, width - paddingLeftRight);

		int unspecifiedSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

		// Without an exact width, the width becomes the sum of the children's natural widths,
		// margins and padding, capped by the spec size under AT_MOST.
		if (widthMode != MeasureSpec.EXACTLY) {
			int minChildrenWidth = paddingLeftRight;
			for (int i = 0; i < count; ++i) {
				final View child = getChildAt(i);
				if (child.getVisibility() == GONE) {
					continue;
				}

				int rightMargin = 0;

				ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
				if (layoutParams instanceof MarginLayoutParams) {
					MarginLayoutParams lp = (MarginLayoutParams)layoutParams;
					// Holds both horizontal margins, despite its name.
					rightMargin = lp.leftMargin + lp.rightMargin;
				}

				child.measure(unspecifiedSpec, unspecifiedSpec);
				minChildrenWidth += child.getMeasuredWidth() + rightMargin;
			}

			switch (widthMode) {
				case MeasureSpec.AT_MOST:
					width = Math.min(width, minChildrenWidth);
					break;

				// Falls through into EXACTLY, which does nothing more.
				case MeasureSpec.UNSPECIFIED:
					width = minChildrenWidth;
				case MeasureSpec.EXACTLY:
					;
					//NOTHING: use existing value
			}

			remainingWidth = Math.max(0, width - paddingLeftRight);
		}

		View flaggedChild = null;
		int flaggedChildIndex = -1;
		int flaggedChildSpecWidth = -1;

		if (selectedIndex != -1) {
			View child = getChildAt(selectedIndex);
			if (child.getVisibility() != GONE) {
				flaggedChild = child;
				flaggedChildIndex = selectedIndex;
			}
		}

		if (heightMode != MeasureSpec.EXACTLY) {
			int height0 = 0;
			
			// A lone child gets the whole width, so no special share is tried.
			if (flaggedChild != null && computedChildCount > 1) {
				int leftRightMargin = 0;
				
				ViewGroup.LayoutParams layoutParams = flaggedChild.getLayoutParams();
				if (layoutParams instanceof MarginLayoutParams) {
					MarginLayoutParams lp = (MarginLayoutParams)layoutParams;
					leftRightMargin = lp.leftMargin + lp.rightMargin;
				}
				
				flaggedChild.measure(MeasureSpec.makeMeasureSpec(Math.max(0, remainingWidth - leftRightMargin),
						MeasureSpec.AT_MOST), unspecifiedSpec);

				flaggedChildSpecWidth = flaggedChild.getMeasuredWidth() + leftRightMargin;
				// Example: remainingWidth 300, three visible, selected child 150 wide: 450 exceeds
				// 300, so it keeps 150 and the other two get 75 each. At 80 wide, 240 fits, so the
				// flag is dropped and all three get 100.
				if (flaggedChildSpecWidth * visibleChildCount > remainingWidth) {
					remainingWidth = Math.max(0, remainingWidth - flaggedChildSpecWidth);
					visibleChildCount--;
				} else {
					flaggedChildSpecWidth = -1;
				}
			}
			
			for (int i = 0; i < count; ++i) {
				View child = getChildAt(i);
				if (child.getVisibility() == GONE) {
					continue;
				}
				
				int leftRightMargin = 0;
				int topBottomMargin = 0;
				
				ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
				if (layoutParams instanceof MarginLayoutParams) {
					MarginLayoutParams lp = (MarginLayoutParams)layoutParams;
					leftRightMargin = lp.leftMargin + lp.rightMargin;
					topBottomMargin = lp.topMargin + lp.bottomMargin;
				}
				
				int childSpecWidth;
				if (i == flaggedChildIndex && flaggedChildSpecWidth != -1) {
					childSpecWidth = flaggedChildSpecWidth;
				} else {
					// Dividing what is left keeps the total exact, with the remainder going to
					// later children: 100 over three gives 33, 33 and 34.
					childSpecWidth = remainingWidth / visibleChildCount;
					remainingWidth -= childSpecWidth;
					visibleChildCount--;
				}

				child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, childSpecWidth - leftRightMargin),
						MeasureSpec.EXACTLY), unspecifiedSpec);
				// Each child is measured at unbounded height, so the tallest natural height plus
				// margins sets the content height.
				height0 = Math.max(height0, child.getMeasuredHeight() + topBottomMargin);
			}

			int calculatedHeight = paddingTopBottom + height0;
			switch (heightMode) {
				// Falls through to the break, keeping calculatedHeight; AT_MOST caps it at the
				// spec size instead.
				case MeasureSpec.UNSPECIFIED:
					height = calculatedHeight;
				case MeasureSpec.EXACTLY:
					;
					//NOTHING: use existing value
					break;
					
				case MeasureSpec.AT_MOST:
					height = Math.min(height, calculatedHeight);
			}

			// Restored because the height pass used it up.
			remainingWidth = Math.max(0, width - paddingLeftRight);
		}

		int remainingHeight = Math.max(0, height - paddingTopBottom);

		if (flaggedChild != null && computedChildCount > 1) {
			int leftRightMargin = 0;
			int topBottomMargin = 0;
			
			ViewGroup.LayoutParams layoutParams = flaggedChild.getLayoutParams();
			if (layoutParams instanceof MarginLayoutParams) {
				MarginLayoutParams lp = (MarginLayoutParams)layoutParams;
				leftRightMargin = lp.leftMargin + lp.rightMargin;
				topBottomMargin = lp.topMargin + lp.bottomMargin;
			}
			
			// Measured again, now with the final height as an upper limit, so its width can differ
			// from the height pass.
			flaggedChild.measure(MeasureSpec.makeMeasureSpec(Math.max(0, remainingWidth - leftRightMargin),
					MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(Math.max(0, remainingHeight - topBottomMargin),
							MeasureSpec.AT_MOST));

			flaggedChildSpecWidth = flaggedChild.getMeasuredWidth() + leftRightMargin;
			if (flaggedChildSpecWidth * computedChildCount > remainingWidth) {
				remainingWidth = Math.max(0, remainingWidth - flaggedChildSpecWidth);
				computedChildCount--;
			} else {
				flaggedChildSpecWidth = -1;
			}
		}

		for (int i = 0; i < count; ++i) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}

			int leftRightMargin = 0;
			int topBottomMargin = 0;
			
			ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
			if (layoutParams instanceof MarginLayoutParams) {
				MarginLayoutParams lp = (MarginLayoutParams)layoutParams;
				leftRightMargin = lp.leftMargin + lp.rightMargin;
				topBottomMargin = lp.topMargin + lp.bottomMargin;
			}

			int childSpecWidth;
			if (i == flaggedChildIndex && flaggedChildSpecWidth != -1) {
				childSpecWidth = flaggedChildSpecWidth;
			} else {
				childSpecWidth = remainingWidth / computedChildCount;
				remainingWidth -= childSpecWidth;
				computedChildCount--;
			}

			// Exact width, with the content height minus margins as an upper limit.
			child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, childSpecWidth - leftRightMargin),
					MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(Math.max(0, remainingHeight - topBottomMargin),
							MeasureSpec.AT_MOST));
		}

		// Both sizes come from the specs or the passes above, padding included.
		setMeasuredDimension(width, height);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		// Uses MarginLayoutParams so that XML margins are read; onMeasure and onLayout treat any
		// other params as having no margins.
		return new MarginLayoutParams(getContext(), attrs);
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		// Triggers a new measure so the share of the newly selected child is recomputed.
		this.requestLayout();
	}	
}
