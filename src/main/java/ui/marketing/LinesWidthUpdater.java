/*
 * Writes each frame value of a ValueAnimator into a marketing icon's lines width. The animator
 * must be built with ofInt, since the value is cast to Integer.
 */
package ui.marketing;

import android.animation.ValueAnimator;

import com.welrira.ui.activity.marketing.MarketingIcon;

public final class LinesWidthUpdater implements ValueAnimator.AnimatorUpdateListener {
	private final MarketingIcon icon;

	public LinesWidthUpdater(MarketingIcon icon) {
		this.icon = icon;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		icon.setLinesWidth((Integer) animation.getAnimatedValue());
	}
}
