/*
 * Holds three models and fans out change notices from them. observeModel attaches a
 * MapItemListener to an Observable, and each time that listener fires, every BelvaNorModelListener
 * in modelChangedListeners receives the same Observable. The constructor checks the three models
 * in parameter order, rejecting a null with an exception naming the parameter, and starts with an
 * empty listener set. Listeners must be added to modelChangedListeners before a change for them to
 * hear of it.
 */
package app.belvanor;

import app.guidance.alerts.CameraWarningListener;
import app.map.panel.DistanceAlertPresenter;
import app.map.panel.Observable;
import app.map.panel.RadarConfirmationPresenter;
import app.map.panel.TripProgress;
import app.planner.listener.MapItemListener;
import app.route.snap.SnapController;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;
import java.util.Set;

public final class BelvaNorController implements BelvaNorControllerApi {
    public final RadarConfirmationPresenter warningAlertModel;
    public final DistanceAlertPresenter warningInfoModel;
    public final TripProgress averageSpeedCheckModel;
    /**
     * Insertion-ordered set: listeners are called in the order they were added, and adding the
     * same listener twice keeps one entry, so it is notified once per change. Adding or removing a
     * listener while a dispatch loop runs makes that iteration throw
     * ConcurrentModificationException.
     */
    public final Set<BelvaNorModelListener<Observable>> modelChangedListeners;
    public CameraWarningListener warNavigator;
    public SnapController locationSource;

    public BelvaNorController(RadarConfirmationPresenter warningAlertModel, DistanceAlertPresenter warningInfoModel,
                                TripProgress averageSpeedCheckModel) {
        if (warningAlertModel == null) {
            Intrinsics.checkParameterIsNotNull(warningAlertModel, "warningAlertModel");
            throw null;
        } else if (warningInfoModel == null) {
            Intrinsics.checkParameterIsNotNull(warningInfoModel, "warningInfoModel");
            throw null;
        } else if (averageSpeedCheckModel != null) {
            this.warningAlertModel = warningAlertModel;
            this.warningInfoModel = warningInfoModel;
            this.averageSpeedCheckModel = averageSpeedCheckModel;
            this.modelChangedListeners = new LinkedHashSet();
        } else {
            Intrinsics.checkParameterIsNotNull(averageSpeedCheckModel, "averageSpeedCheckModel");
            throw null;
        }
    }

    // Forwards every change of the model to all registered listeners
    public final void observeModel(Observable observable) {
        observable.addObserver(new MapItemListener() {
            @Override
            public final void onItemSelected(Observable observable) {
                for (BelvaNorModelListener<Observable> belvaNorModelListener : BelvaNorController.this.modelChangedListeners) {
                    // The check sits inside the loop, so with no listeners a null model passes
                    // without error, while with at least one it throws before the first listener
                    // is called.
                    Intrinsics.checkExpressionValueIsNotNull(observable, "model");
                    belvaNorModelListener.onModelChanged(observable);
                }
            }
        });

    }
}
