/*
 * Hosts a message poller and relays its state to a subscription that exists only while the screen
 * is resumed in message state. onCreate builds the presenter on a main-thread handler; its change
 * callback reads the subscription field on every event, so updates that arrive while paused are
 * dropped because onPause clears it. Selection callbacks send the user to other screens: an item
 * opens the provider service screen, and a retryable error code opens the registration check.
 */
package app.listing;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.welrira.ui.activity.core.RegistrationCheckActivity;
import com.welrira.ui.activity.menus.settings.ProviderServiceActivity;

import app.dialogs.DialogHost;
import app.map.panel.BasePresenter;
import app.map.panel.MessagePresenter;
import app.map.panel.SelectionState;
import app.model2.TitledProviders;
import app.network.session.NetworkErrorPresenter;
import game.response.messages.ErrorResponse;
import navi.ui.route.dialog.ErrorDisplayPolicy;

public class ServiceCheckActivity extends BaseActivity2 implements DialogHost, ServiceListener {
    /**
     * Non-null only between an onResume in MESSAGE state and the next onPause.
     */
    public BasePresenter<SelectionState>.Subscription subscription;

    public void onCancel() {
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public android.support.v4.app.FragmentActivity asListener() {
        return this;
    }

    @Override
    public void setIndexChecked(Integer index, boolean checked) {
        onCancel();
    }

    @Override
    public boolean isMessageState(BasePresenter.PollState pollState) {
        return pollState == BasePresenter.PollState.MESSAGE;
    }

    public SelectionState resources;
    public BasePresenter<SelectionState> poller;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.resources = new SelectionState(getResources());
        this.poller = new MessagePresenter(new Handler(Looper.getMainLooper()), event -> {
            // Read into a local so the null check and the update use the same value even if the
            // field is cleared meanwhile.
            BasePresenter.Subscription subscription = ServiceCheckActivity.this.subscription;
            if (subscription != null) {
                subscription.update(ServiceCheckActivity.this.poller.state);
            }
        }, this.resources, new ErrorDisplayPolicy() {
            @Override
            public void onDismissed() {
                ServiceCheckActivity.this.onDismissed();
            }

            @Override
            public DisplayMode resolveToggleDisplay(boolean forceSuppress) {
                // Toggle errors always show as a forced toast, whatever forceSuppress says.
                return DisplayMode.TOAST_FORCED;
            }

            @Override
            public DisplayMode resolveErrorDisplay(ErrorResponse errorResponse) {
                ServiceCheckActivity.this.onCancel();
                return DisplayMode.TOAST_FORCED;
            }
        });
    }

    @Override
    public void onPause() {
        this.subscription = null;
        super.onPause();
    }

    @Override
    public void onResume() {
        // Binding happens before super.onResume and only in MESSAGE state; in any other state
        // subscription stays null and poller events are ignored.
        if (isMessageState(this.poller.getViewType())) {
            this.subscription = this.poller.createBinding(this);
        }
        super.onResume();
    }

    @Override
    public void setItem(TitledProviders titledProviders) {
        ProviderServiceActivity.start(this, titledProviders);
    }

    @Override
    public void setSelectedIndex(Integer num) {
        // A retryable code first opens the registration check; both branches end in onCancel.
        if (NetworkErrorPresenter.isRetryableError(num)) {
            RegistrationCheckActivity.start(this);
            onCancel();
            return;
        }
        onCancel();
    }
}
