package app.map.mvvm;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableFloat;

import app.gps.CurrentLocationSupplier;
import app.gps.LocationEventListener;
import app.gps.PositionBroadcaster;
import app.gps.SpeedLimitInfo;
import app.map.speed.contract.SpeedLimitSource;
import app.map.speed.contract.SpeedOverlayActions;
import app.map.speed.contract.SpeedOverlayCallback;
import app.map.speed.contract.SpeedOverlayDataSource;
import app.map.speed.contract.SpeedOverlayFilter;
import app.map.speed.contract.SpeedOverlayProvider;
import app.model2.LocationInfo;
import app.permission.check.ContextPermissionChecker;
import app.preferences.PrefKey;
import app.util.ObservableFieldBinder;

@kotlin.Metadata(
        d1 = {"\0^\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\t\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u00012\u00020\u0002B-\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\u0006\u0010\u0007\u001a\u00020\b\u0012\u0006\u0010\t\u001a\u00020\n\u0012\u0006\u0010\u000b\u001a\u00020\f¢\u0006\u0002\u0010\rJ\u0010\u0010!\u001a\u00020\"2\u0006\u0010#\u001a\u00020\u001cH\u0016J\b\u0010$\u001a\u00020\"H\u0016J\u0006\u0010%\u001a\u00020\"J\u0006\u0010&\u001a\u00020\"J\u0006\u0010'\u001a\u00020\"J\u0006\u0010(\u001a\u00020\"J\b\u0010)\u001a\u00020\"H\u0016J\u001a\u0010*\u001a\u00020\"2\u0006\u0010+\u001a\u00020,2\b\u0010-\u001a\u0004\u0018\u00010.H\u0016R\u0011\u0010\u000e\u001a\u00020\u000f¢\u0006\b\n\0\u001a\u0004\b\u0010\u0010\u0011R\u0011\u0010\u0012\u001a\u00020\u0013¢\u0006\b\n\0\u001a\u0004\b\u0014\u0010\u0015R\u0011\u0010\u0016\u001a\u00020\u000f¢\u0006\b\n\0\u001a\u0004\b\u0017\u0010\u0011R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004¢\u0006\u0002\n\0R\u0011\u0010\u0018\u001a\u00020\u000f¢\u0006\b\n\0\u001a\u0004\b\u0019\u0010\u0011R\u0017\u0010\u001a\u001a\b\u0012\u0004\u0012\u00020\u001c0\u001b¢\u0006\b\n\0\u001a\u0004\b\u001d\u0010\u001eR\u0011\u0010\u001f\u001a\u00020\u000f¢\u0006\b\n\0\u001a\u0004\b \u0010\u0011R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004¢\u0006\u0002\n\0¨\u0006/"},
        d2 = {"Lcom/welrira/ui/activity/map/mvvm/MapOverlayFragmentViewModel;", "Lcom/welrira/ui/activity/map/mvvm/interfaces/ISpeedingPresenter;", "Lcom/welrira/services/location/LocationUpdatedSubscriber;", "userActionListener", "Lcom/welrira/ui/activity/map/mvvm/interfaces/IMapUserActionListener;", "mapSystemActionListener", "Lcom/welrira/ui/activity/map/mvvm/interfaces/IMapSystemActionListener;", "mapSpeedingInfoController", "Lcom/welrira/ui/activity/map/mvvm/interfaces/IMapSpeedingInfoController;", "currentLocationSupplier", "Lcom/welrira/services/location/ICurrentLocationSupplier;", "stateProvider", "Lcom/welrira/ui/activity/map/mvvm/interfaces/IMapOverlayStateProvider;", "(Lcom/welrira/ui/activity/map/mvvm/interfaces/IMapUserActionListener;Lcom/welrira/ui/activity/map/mvvm/interfaces/IMapSystemActionListener;Lcom/welrira/ui/activity/map/mvvm/interfaces/IMapSpeedingInfoController;Lcom/welrira/services/location/ICurrentLocationSupplier;Lcom/welrira/ui/activity/map/mvvm/interfaces/IMapOverlayStateProvider;)V", "cbReportingAvailable", "Landroid/databinding/ObservableBoolean;", "getCbReportingAvailable", "()Landroid/databinding/ObservableBoolean;", "currentSpeed", "Landroid/databinding/ObservableFloat;", "getCurrentSpeed", "()Landroid/databinding/ObservableFloat;", "mapOptionsAvailable", "getMapOptionsAvailable", "pointDetailsAvailable", "getPointDetailsAvailable", "speedLimit", "Landroid/databinding/ObservableField;", "Lcom/welrira/services/location/speeding/SpeedLimitInfo;", "getSpeedLimit", "()Landroid/databinding/ObservableField;", "trafficToggleButtonEnabled", "getTrafficToggleButtonEnabled", "emitSpeedLimit", "", "speedLimitInfo", "notifySpeeding", "onCBMenuOpen", "onShowCurrentLocationClicked", "onTrafficToggle", "onViewInitialized", "positionLost", "positionUpdated", "isNew", "", "location", "Lcom/welrira/net/protocol/objects/LocationInfo;", "routeClient_carrierEdition"},
        mv = {1, 1, 15}
)
public final class MapOverlayViewModel implements SpeedOverlayFilter, LocationEventListener {
    public final SpeedOverlayProvider userActionListener;
    public final SpeedOverlayCallback mapSystemActionListener;
    public final ObservableFloat currentSpeed;
    public final ObservableBoolean cbReportingAvailable;
    public final android.databinding.ObservableField<SpeedLimitInfo> speedLimit;
    public final ObservableBoolean mapOptionsAvailable;
    public final ObservableBoolean pointDetailsAvailable;
    public final ObservableBoolean trafficToggleButtonEnabled;

    public MapOverlayViewModel(SpeedOverlayProvider userActionListener, SpeedOverlayCallback mapSystemActionListener, SpeedLimitSource mapSpeedingInfoController, CurrentLocationSupplier currentLocationSupplier, SpeedOverlayDataSource stateProvider) {
        if (userActionListener == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(userActionListener, "userActionListener");
            throw null;
        }
        if (mapSystemActionListener == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(mapSystemActionListener, "mapSystemActionListener");
            throw null;
        }
        if (mapSpeedingInfoController == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(mapSpeedingInfoController, "mapSpeedingInfoController");
            throw null;
        }
        if (currentLocationSupplier == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(currentLocationSupplier, "currentLocationSupplier");
            throw null;
        }
        if (stateProvider == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(stateProvider, "stateProvider");
            throw null;
        }
        this.userActionListener = userActionListener;
        this.mapSystemActionListener = mapSystemActionListener;
        this.currentSpeed = new ObservableFloat();
        this.cbReportingAvailable = new ObservableBoolean();
        this.speedLimit = new android.databinding.ObservableField();
        this.mapOptionsAvailable = new ObservableBoolean(false);
        this.pointDetailsAvailable = new ObservableBoolean(false);
        this.trafficToggleButtonEnabled = new ObservableBoolean(false);
        MapActivityController stateController = (MapActivityController)stateProvider;
        ObservableFieldBinder.bind(stateController.trafficShown, new OverlayStateBinder(0, this));
        ObservableFieldBinder.bind(stateController.mapOptionsAvailable, new OverlayStateBinder(1, this));
        ObservableFloat speed = this.currentSpeed;
        speed.set(0.0F);
        this.cbReportingAvailable.set(stateController.trafficShown.get());
        android.databinding.ObservableField limit = this.speedLimit;
        limit.set(SpeedLimitInfo.Companion.empty());
        this.mapOptionsAvailable.set(stateController.mapOptionsAvailable.get());
        ObservableFieldBinder.bind(stateController.trafficToggleAvailable, new OverlayStateBinder(2, this));
        this.trafficToggleButtonEnabled.set(stateController.trafficToggleAvailable.get());
        ObservableFieldBinder.bind(stateController.pointDetailsAvailable, new OverlayStateBinder(3, this));
        this.pointDetailsAvailable.set(stateController.pointDetailsAvailable.get());
        SpeedingInfoController controller = (SpeedingInfoController)mapSpeedingInfoController;
        controller.presenters.add(this);
        SpeedingInfoController.SpeedingSnapshot snapshot = (SpeedingInfoController.SpeedingSnapshot) controller.lastDataSnapshot.get();
        if (snapshot != null) {
            SpeedingInfoController.SpeedingSnapshot it = snapshot;
            this.emitSpeedLimit(it.speedLimitInfo);
            if (it.notifySpeeding) {
                this.notifySpeeding();
            }
        }

        ((PositionBroadcaster)currentLocationSupplier).subscribe((LocationEventListener)this);
    }

    public void emitSpeedLimit(SpeedLimitInfo speedLimitInfo) {
        if (speedLimitInfo == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(speedLimitInfo, "speedLimitInfo");
            throw null;
        }
        android.databinding.ObservableField limit = this.speedLimit;
        limit.set(speedLimitInfo);
    }

    public void notifySpeeding() {
    }

    public final void onShowCurrentLocationClicked() {
        MapActivityController controller = (MapActivityController)this.userActionListener;
        ((EventChannel) controller.eventChannel).post(MapEventType.SHOW_CURRENT_LOCATION_REQUESTED);
        MapAction action = new MapAction(controller);
        if(((ContextPermissionChecker)controller.permissionChecker).hasPermission("android.permission.ACCESS_FINE_LOCATION")) {
            action.invoke();
        } else {
            // run the action once the location permission has been granted
            controller.pendingLocationAction = action;
            SpeedOverlayActions overlayActions = (SpeedOverlayActions)controller.overlayActions;
            if (overlayActions != null) {
                overlayActions.requestLocationPermission();
            }
        }

    }

    public final void onTrafficToggle() {
        MapActivityController controller = (MapActivityController)this.userActionListener;
        boolean showTraffic = !controller.isTrafficShown();
        ((CameraPerspectiveSetter)controller.mapRenderer).setTrafficShown(showTraffic);
        ObservableBoolean trafficShown = controller.trafficShown;
        trafficShown.set(showTraffic);
        trafficShown.notifyChange();
        controller.preferences.putBoolean(PrefKey.SHOW_TRAFFIC, showTraffic);
        controller.notifyStateChanged();
    }

    @Override
    public void positionLost() {
        this.currentSpeed.set(0.0F);
        this.currentSpeed.notifyChange();
    }

    @Override
    public void positionUpdated(boolean isNew, LocationInfo location) {

        if (location == null) {
            return;
        }

        this.currentSpeed.set((float)location.getSpeedKmh());
        this.currentSpeed.notifyChange();
    }

    /** Copies the state flag at {@code index} from the state provider into the matching overlay field. */
    public static final class OverlayStateBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public final int index;
        public final Object owner;

        @Override
        public final Object invoke(Object obj) {
            ObservableBoolean state;
            switch (index) {
                case 0:
                    state = (ObservableBoolean) obj;
                    if (state != null) {
                        ObservableBoolean it = state;
                        ((MapOverlayViewModel) owner).cbReportingAvailable.set(it.get());
                        return kotlin.Unit.INSTANCE;
                    } else {
                        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(state, "it");
                        throw null;
                    }
                case 1:
                    state = (ObservableBoolean) obj;
                    if (state != null) {
                        ObservableBoolean it = state;
                        ((MapOverlayViewModel) owner).mapOptionsAvailable.set(it.get());
                        return kotlin.Unit.INSTANCE;
                    } else {
                        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(state, "it");
                        throw null;
                    }
                case 2:
                    state = (ObservableBoolean) obj;
                    if (state != null) {
                        ObservableBoolean it = state;
                        ((MapOverlayViewModel) owner).trafficToggleButtonEnabled.set(it.get());
                        return kotlin.Unit.INSTANCE;
                    } else {
                        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(state, "it");
                        throw null;
                    }
                case 3:
                    state = (ObservableBoolean) obj;
                    if (state != null) {
                        ObservableBoolean it = state;
                        ((MapOverlayViewModel) owner).pointDetailsAvailable.set(it.get());
                        return kotlin.Unit.INSTANCE;
                    } else {
                        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(state, "it");
                        throw null;
                    }
                default:
                    throw null;
            }
        }

        public OverlayStateBinder(int index, Object owner) {
            super(1);
            this.index = index;
            this.owner = owner;
        }
    }
}
