/*
 * Wires the odometer part of a map panel to an EtaModel. On bind it hands the model to the flipper
 * if there is one and loads the arrival-mode preference. It also blocks touches on the container
 * and attaches the ETA click listener to each row. Then it returns an OdometerUpdater, or an empty
 * subscription when the current row is missing. Clicking an ETA toggles the model's mode and saves
 * it.
 */
package app.map.panel;

import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.view.MapBottomPanel;
import com.welrira.view.OdometerFlipper;

import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

public class OdometerHolder extends ViewHolderBase<EtaModel> {
    public final Resources resources;
    public final boolean wideScreen;

    public OdometerHolder(Handler handler, PresenterListener presenterListener, EtaModel etaModel, int id, Resources resources, boolean wideScreen) {
        super(handler, presenterListener, etaModel, id);
        this.resources = resources;
        this.wideScreen = wideScreen;

    }

    @Override
    public BasePresenter<EtaModel>.Subscription createBinder(View view) {
        OdometerFlipper flipper = view.findViewById(R.id.odometer_flipper);
        EtaModel model = this.state;
        // Whether a flipper exists is passed to the updater, which changes its row and icon
        // handling on it.
        final boolean mdlFlipBasePiont = flipper != null;
        if (mdlFlipBasePiont) {
            flipper.setModel(model);
        }
        // Reloaded on every bind, so the stored preference overrides any unsaved in-memory mode.
        model.arrivalMode = (new DefaultPreferences(view.getContext())).getBoolean(PrefKey.DISPLAY_ETA_AS_ARRIVAL_HOUR);
        if (view.findViewById(R.id.odometer_container) != null) {
            view.findViewById(R.id.odometer_container).setOnTouchListener(TouchBlocker.INSTANCE);
        }
        View rootViewCurrent = view.findViewById(R.id.odometer_current);
        if (rootViewCurrent == null) {
            // With no current row, no listeners are attached and nothing is ever updated.
            return new EmptySubscription();
        } else {

            ((TextView) rootViewCurrent.findViewById(R.id.odometer_eta)).setOnClickListener(this.etaClickListener);

            View rootViewAuxiliary = view.findViewById(R.id.odometer_auxiliary);
            if (rootViewAuxiliary != null) {
                // Starts hidden. The updater shows it only when there are intermediate points.
                rootViewAuxiliary.setVisibility(View.GONE);
                ((TextView) rootViewAuxiliary.findViewById(R.id.odometer_eta)).setOnClickListener(this.etaClickListener);
            }

            MapBottomPanel infoPanel = ((MapBottomPanel) view.findViewById(R.id.bottom_panel));
            return new OdometerUpdater(this, rootViewAuxiliary, mdlFlipBasePiont, flipper, rootViewCurrent, infoPanel, model);
        }
    }

    public final View.OnClickListener etaClickListener = (view) -> {
        EtaModel model = this.state;
        // Toggles between arrival time and remaining duration, redraws through the observers, then
        // saves the new mode so later binds restore it.
        model.arrivalMode ^= true;
        model.notifyObservers();
        (new DefaultPreferences(view.getContext())).putBoolean(PrefKey.DISPLAY_ETA_AS_ARRIVAL_HOUR, this.state.arrivalMode);
    };
}
