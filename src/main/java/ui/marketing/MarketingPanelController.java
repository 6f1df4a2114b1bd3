/*
 * Receives drag-start notices and expand or collapse transition requests with direction,
 * interpolator and duration.
 */
package ui.marketing;

import android.view.animation.Interpolator;

public interface MarketingPanelController {

	void onDragStarted();

	void animateTransition(boolean expand, boolean fromRightToLeft, Interpolator interpolator, long duration);
}
