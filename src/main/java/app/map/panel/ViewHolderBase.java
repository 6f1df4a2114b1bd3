/*
 * Binds presenters to one view: createBinding looks up viewId in the listener's container and
 * hands the result to the subclass's createBinder. Holders report the MAP poll state unless they
 * override it.
 */
package app.map.panel;

import android.os.Handler;
import android.view.View;

import app.listing.ServiceListener;

/**
 * Partial implementations for presenters which display information in given view
 * @param <T> model type
 */
public abstract class ViewHolderBase<T extends Observable> extends BasePresenter<T> {
    public final int viewId;

    public ViewHolderBase(Handler mainHandler, PresenterListener mainActivity, final T displayState, final int viewId) {
        super(mainHandler, mainActivity, displayState);
        this.viewId = viewId;
    }

    @Override
    public final Subscription createBinding(ServiceListener serviceListener) {
        // The lookup result can be null when the container lacks viewId; createBinder receives it
        // as is.
        return createBinder(
                serviceListener.getContainer().findViewById(viewId)
        );
    }

    @Override
    public PollState getViewType() {
        return BasePresenter.PollState.MAP;
    }

    public abstract Subscription createBinder(View view);
}
