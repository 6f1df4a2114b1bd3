/*
 * Shows connection state on an image view that receives ConnectionStatusOverlay updates. The
 * state's ordinal picks the image level. Any state other than NONE makes the view visible and
 * starts a blink animation, which is loaded once in the constructor. The animating flag stops a
 * running blink from restarting on every update. NONE clears and resets the animation and hides
 * the view, so the next active state starts the blink from the beginning.
 */
package app.ui2;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.welrira.WelriRa.R;

import app.di.ConnectionListener.ConnectionState;
import app.map.panel.ConnectionStatusOverlay;
import app.map.render.DataCallback;

public class BlinkingIndicator implements DataCallback {
    public final ImageView imageView;
    public final Animation blinkAnimation;
    /**
     * True from the moment blinkAnimation is started until a NONE update clears it.
     */
    public boolean animating;

    public BlinkingIndicator(ImageView imageView, Context context) {
        this.imageView = imageView;
        this.blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.blinking);
    }

    @Override
    public void onData(ConnectionStatusOverlay connectionStatusOverlay) {
        ConnectionState connectionState = connectionStatusOverlay.connectionState;
        // The image level equals the enum ordinal, so reordering ConnectionState constants changes
        // which drawable level is shown.
        this.imageView.setImageLevel(connectionState.ordinal());
        boolean active = connectionState != ConnectionState.NONE;
        if (!active) {
            this.imageView.clearAnimation();
            this.blinkAnimation.reset();
            this.animating = false;
        } else if (!this.animating) {
            this.imageView.startAnimation(this.blinkAnimation);
            this.animating = true;
        }
        // GONE, not INVISIBLE, so a NONE state also gives up the view's layout space.
        this.imageView.setVisibility(active ? View.VISIBLE : View.GONE);
    }
}
