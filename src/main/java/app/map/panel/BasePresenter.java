/*
 * Base for presenters that observe one state object and report changes to a PresenterListener
 * through a Handler. The constructor registers the presenter as an observer. Each change reposts
 * one runnable, and subclasses supply the Subscription that applies state to views and the
 * PollState they belong to.
 */
package app.map.panel;

import android.os.Handler;

import app.listing.ServiceListener;
import app.planner.listener.MapItemListener;

public abstract class BasePresenter<T extends Observable> implements MapItemListener {
    public final T state;
    public final Handler handler;
    public final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            listener.onPresenterUpdated(BasePresenter.this);
        }
    };
    public final PresenterListener listener;

    public BasePresenter(Handler handler, PresenterListener listener, T state) {
        this.handler = handler;
        this.listener = listener;
        this.state = state;
        state.addObserver(this);
    }

    @Override
    public void onItemSelected(Observable  state) {
        // Removing first keeps at most one pending update queued; for example, three changes
        // before the handler runs produce one callback.
        handler.removeCallbacks(updateRunnable);
        handler.post(updateRunnable);
    }

    public void dismiss() {
        // nothing to do.
    }

    public abstract Subscription createBinding(ServiceListener listener);

    public abstract PollState getViewType();

    public abstract class Subscription {
        public abstract void update(T state);
    }

    public final class EmptySubscription extends Subscription {
        @Override
        public void update(T state) {
            // nothing to do.
        }
    }

    public enum PollState {
        MAP,
        TRIP,
        MESSAGE,
        HUD
    }
}
