/*
 * Hides the overlay's description on any touch of the view it is attached to; returning false
 * leaves the event for the view's own handling.
 */
package app.ui3;

import android.view.MotionEvent;
import android.view.View;

import com.welrira.view.AlternativesOverlay;

public class OverlayTouchListener implements View.OnTouchListener {

    public final AlternativesOverlay overlay;

    public OverlayTouchListener(AlternativesOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        AlternativesOverlay.hideDescriptionOf(overlay);
        return false;
    }

}
