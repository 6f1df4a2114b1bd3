/*
 * Binds the map button container to a ButtonsVisibleState. On bind it hands the container's
 * auto-hide views to a shared TouchTimeoutController, and each state update shows or hides every
 * view that controller tracks.
 */
package app.map.panel;

import android.os.Handler;
import android.view.View;

import com.welrira.WelriRa.R;
import com.welrira.view.MapButtonsContainer;

import app.ui2.TouchTimeoutController;

public class MapButtonsPresenter extends ViewHolderBase<ButtonsVisibleState> {

    public final TouchTimeoutController hidingInfo;

    public MapButtonsPresenter(Handler handler, PresenterListener listener, ButtonsVisibleState state, int id, TouchTimeoutController hidingInfo) {
        super(handler, listener, state, id);
        this.hidingInfo = hidingInfo;
    }

    @Override
    public Subscription createBinder(View view) {
        final MapButtonsContainer container = (MapButtonsContainer) view.findViewById(R.id.map_buttons);
        if (container != null) {
            container.setViewHidingInfo(hidingInfo);
        } else {
            // Without the container nothing is tracked and updates do nothing.
            return new EmptySubscription();
        }
        for (View subView : container.getAutohideViews()) {
            hidingInfo.trackView(subView);
        }
        return new Subscription() {
            @Override
            public void update(final ButtonsVisibleState state) {
                if (state.isVisible()) {
                    // The list comes from the controller, so it covers every view the controller
                    // tracks, not only those registered by this binding.
                    container.showViews(hidingInfo.getTrackedViews());
                } else {
                    container.hideViews(hidingInfo.getTrackedViews());
                }
            }
        };
    }
}
