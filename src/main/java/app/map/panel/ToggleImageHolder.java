/*
 * Base for image-button toggles: it finds the button by id within the presenter's view and
 * registers the subclass as its click listener. The returned subscription sets image level 0 when
 * the state is expanded and 1 otherwise.
 */
package app.map.panel;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

public abstract class ToggleImageHolder extends ViewHolderBase<ToggleableState> implements View.OnClickListener {

    public final int buttonId;

    public ToggleImageHolder(Handler handler, PresenterListener presenterListener, ToggleableState state, int viewId, int buttonId) {
        super(handler, presenterListener, state, viewId);
        this.buttonId = buttonId;
    }

    @Override
    public Subscription createBinder(View view) {
        final ImageView button = (ImageView) view.findViewById(buttonId);
        // Without the button no listener is set and an EmptySubscription is returned.
        if (button == null) {
            return new EmptySubscription();
        }

        button.setOnClickListener(this);

        return new Subscription() {
            @Override
            public void update(ToggleableState observable) {
                ToggleableState toggle = observable;
                button.setImageLevel(toggle.expanded ? 0 : 1);
            }
        };
    }
}
