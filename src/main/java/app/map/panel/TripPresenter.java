/*
 * Presenter base that fixes the view type to TRIP for all its subclasses.
 */
package app.map.panel;

import android.os.Handler;

public abstract class TripPresenter<T extends Observable> extends BasePresenter<T> {

    public TripPresenter(Handler handler, PresenterListener listener, T state) {
        super(handler, listener, state);
    }

    @Override
    public PollState getViewType() {
        return PollState.TRIP;
    }
}
