/*
 * Mirrors a compound button's checked state into the loading flag of the service-details
 * controller reached through the host's view model.
 */
package app.ui.listener;

import android.databinding.ObservableBoolean;
import android.widget.CompoundButton;

import app.databinding.ServiceDetailsBinding2;
import app.servicedetails.impl.ServiceDetailsControllerImpl;
import app.servicedetails.impl.ServiceDetailsViewModel;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Host host;
    public final int position;

    public interface Host {
    }

    public CheckedChangeListener(Host host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Host must be a ServiceDetailsBinding2, or the cast throws ClassCastException; a null
        // view model leaves the flag unchanged.
        ServiceDetailsViewModel viewModel = ((ServiceDetailsBinding2) this.host).viewModel;
        if (viewModel != null) {
            ObservableBoolean observableBoolean = ((ServiceDetailsControllerImpl) viewModel.controller).loading;
            observableBoolean.set(isChecked);
            // set notifies only when the value changes, so notifyChange forces observers to update
            // even when it is unchanged.
            observableBoolean.notifyChange();
        }
    }
}
