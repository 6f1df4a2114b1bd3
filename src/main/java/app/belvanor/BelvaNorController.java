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

@kotlin.Metadata(d1 = "\0@\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010#\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\t\u0018\u00002\u00020\u0001B\u001d\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0018\u0010\u0011\u001a\u00020\u00122\u0006\u0010\u0013\u001a\u00020\n2\u0006\u0010\u0014\u001a\u00020\u0010H\u0016J\u0016\u0010\u0015\u001a\u00020\u00122\f\u0010\u0016\u001a\b\u0012\u0004\u0012\u00020\u000e0\rH\u0016J\u0010\u0010\u0017\u001a\u00020\u00122\u0006\u0010\u0018\u001a\u00020\u000eH\u0002J\b\u0010\u0019\u001a\u00020\u0012H\u0016J\b\u0010\u001a\u001a\u00020\u0012H\u0016R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\nX\u0082.\u00a2\u0006\u0002\n\0R\u001a\u0010\u000b\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u000e0\r0\fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0010X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u001b", d2 = {"Lcom/welrira/ui/activity/warning_bar/BelvaNorController;",
        "Lcom/welrira/ui/activity/warning_bar/IBelvaNorController;", "warningAlertModel",
        "Lcom/welrira/ui/model/WarningAlertModel;", "warningInfoModel", "Lcom/welrira/ui/model/WarningInfoModel;",
        "averageSpeedCheckModel", "Lcom/welrira/ui/model/AverageSpeedCheckModel;",
        "(Lcom/welrira/ui/model/WarningAlertModel;Lcom/welrira/ui/model/WarningInfoModel;Lcom/welrira/ui/model/AverageSpeedCheckModel;)V",
        "locSource", "Lcom/welrira/ui/location/LocationSource;", "modelChangedListeners", "",
        "Lcom/welrira/ui/activity/warning_bar/IOnBelvaNorModelChangedListener;",
        "Lcom/welrira/ui/model/AbstractModel;", "warNavigator", "Lcom/welrira/ui/navigator/WarningsNavigator;",
        "initialize", "", "locationSource", "warningsNavigator", "registerModelChangedListener", "listener",
        "registerOnModelChangedListener", "abstractModel", "start", "stop", "sampleApp_partnerEdition"}, mv = {1,
        1, 15})
public final class BelvaNorController implements BelvaNorControllerApi {
    public final RadarConfirmationPresenter warningAlertModel;
    public final DistanceAlertPresenter warningInfoModel;
    public final TripProgress averageSpeedCheckModel;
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
                    Intrinsics.checkExpressionValueIsNotNull(observable, "model");
                    belvaNorModelListener.onModelChanged(observable);
                }
            }
        });

    }
}
