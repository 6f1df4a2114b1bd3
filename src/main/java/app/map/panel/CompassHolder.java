/*
 * Binds a map panel view to a compass state. If the view has no compass image, it returns an empty
 * subscription. Otherwise it sends a backlight event. When the compass is not active, it copies
 * the show-on-map setting into showCompass and the stored show-compass preference, then notifies
 * observers. Last, it returns a CompassUpdater that draws the image with this holder's matrix.
 */
package app.map.panel;

import android.graphics.Matrix;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.welrira.WelriRa.R;

import app.backlight.BacklightManagerBase;
import app.preferences.PrefKey;

public class CompassHolder extends ViewHolderBase<CompassState> implements View.OnClickListener {
    /**
     * One matrix per holder, shared with its CompassUpdater. Each update rebuilds it from scratch
     * with setTranslate, so no earlier transform carries over.
     */
    public final Matrix matrix = new Matrix();

    public CompassHolder(Handler handler, PresenterListener presenterListener, CompassState compassState, int id) {
        super(handler, presenterListener, compassState, id);
    }

    @Override
    public BasePresenter<CompassState>.Subscription createBinder(View view) {
        ImageView img = view.findViewById(R.id.compass);
        if (img == null) {
            return new EmptySubscription();
        }

        CompassState compassState = this.state;
        BacklightManagerBase.sendEvent(compassState.context);

        // Show compass if requested in settings
        if (!compassState.active) {
            // Only runs while the compass is inactive, so an active compass keeps its current
            // showCompass value.
            compassState.showCompass = compassState.settings.getBoolean(PrefKey.MAP_SETTINGS_SHOW_ON_MAP_COMPASS);
            compassState.settings.putBoolean(PrefKey.MAP_SHOW_COMPASS, compassState.showCompass);
            compassState.notifyObservers();
        }

        return new CompassUpdater(this, img);
    }

    @Override
    public void onClick(View v) {
    }
}
