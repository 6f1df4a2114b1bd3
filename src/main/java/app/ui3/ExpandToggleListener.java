/*
 * Toggles an ExpandableLayout on click by animating its height: from collapsedHeight to
 * totalHeight when collapsed, and back when expanded, over 500 ms with an accelerate-decelerate
 * curve. In the CHANGING state neither branch runs, so a click during an animation does nothing.
 */
package app.ui3;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.welrira.WelriRa.R;
import com.welrira.view.ExpandableLayout;

public class ExpandToggleListener implements View.OnClickListener {
	public final ExpandableLayout v;

	public ExpandToggleListener(ExpandableLayout view) {
		this.v = view;
	}

	@Override
	public void onClick(View view) {
		if(v.state == ExpandableLayout.ExpandState.COLLAPSED) {
			if (v.state == ExpandableLayout.ExpandState.EXPANDED)
				return;

			if (v.state == ExpandableLayout.ExpandState.CHANGING && v.expandAnimator != null)
				v.expandAnimator.cancel();

			View container = v.contentView.findViewById(R.id.container);
			// The new animator replaces v.expandAnimator, shared by both directions;
			// expandListener is attached here and collapseListener on the way back, and the
			// updater is given the layout and its container view.
			v.expandAnimator = ValueAnimator.ofInt(v.collapsedHeight, v.totalHeight);
			v.expandAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
			v.expandAnimator.addUpdateListener(new ExpandHeightUpdater(v, container));
			v.expandAnimator.addListener(v.expandListener);
			v.expandAnimator.setDuration(500);
			v.expandAnimator.start();
		} else if(v.state == ExpandableLayout.ExpandState.EXPANDED) {
			if(v.state == ExpandableLayout.ExpandState.COLLAPSED)
				return;

			if (v.state == ExpandableLayout.ExpandState.CHANGING && v.expandAnimator != null)
				v.expandAnimator.cancel();

			View container = v.contentView.findViewById(R.id.container);
			v.expandAnimator = ValueAnimator.ofInt(v.totalHeight, v.collapsedHeight);
			v.expandAnimator.addUpdateListener(new ExpandHeightListener(v, container));
			v.expandAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
			v.expandAnimator.addListener(v.collapseListener);
			v.expandAnimator.setDuration(500);
			v.expandAnimator.start();
		}
	}
}
