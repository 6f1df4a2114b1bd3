/*
 * Runnable that SpeedValueObserver posts to write one observed speed into the current_speed text
 * view. The float is truncated to an int before formatting.
 */
package app.map.mvvm;

import android.databinding.ObservableFloat;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.map.mvvm.SpeedometerFragment.SpeedValueObserver;

public final class SpeedTextUpdater implements Runnable {
    public final SpeedValueObserver listener;
    public final ObservableFloat speed;

    @Override
    public final void run() {
        // Skips the update when the fragment has no context, because formatting reads its
        // resources. A layout without current_speed is skipped as well.
        if (this.listener.fragment.getContext() != null) {
            SpeedValueObserver observer = this.listener;
            TextView currentSpeed = ((TextView) observer.binding.getRoot().findViewById(R.id.current_speed));
            if (currentSpeed != null) {
                currentSpeed.setText(SpeedometerFragment.formatSpeedString(observer.fragment, (int) this.speed.get()));
            }
        }
    }

    public SpeedTextUpdater(SpeedValueObserver observer, ObservableFloat speed) {
        this.listener = observer;
        this.speed = speed;
    }
}
