/*
 * Keeps a map overlay's bindable state in step with three sources: four availability flags
 * mirrored from the map activity controller, the speed limit pushed by the speeding-info
 * controller, and the current speed from position updates. The constructor wires all three sources
 * and copies each current value at once, so the overlay is correct before any change arrives. It
 * registers for position updates last. The two click handlers send user actions back to the same
 * controller, so userActionListener and stateProvider are both expected to be a
 * MapActivityController.
 */
package app.map.mvvm;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableFloat;

import app.gps.CurrentLocationSupplier;
import app.gps.LocationEventListener;
import app.gps.PositionBroadcaster;
import app.gps.SpeedLimitInfo;
import app.map.speed.contract.SpeedLimitSource;
import com.welrira.ui.activity.map.mvvm.interfaces.IMapActivityPresenter;
import app.map.speed.contract.SpeedOverlayCallback;
import app.map.speed.contract.SpeedOverlayDataSource;
import app.map.speed.contract.SpeedOverlayFilter;
import app.map.speed.contract.SpeedOverlayProvider;
import app.model2.LocationInfo;
import app.permission.check.ContextPermissionChecker;
import app.preferences.PrefKey;
import app.util.ViewUtils;

public final class MapOverlayViewModel implements SpeedOverlayFilter, LocationEventListener {
    public final SpeedOverlayProvider userActionListener;
    public final SpeedOverlayCallback mapSystemActionListener;
    /**
     * Speed in km/h from the latest position fix; 0 until the first fix and after each reset.
     */
    public final ObservableFloat currentSpeed;
    /**
     * Mirrors the controller's trafficShown flag (binder index 0), not a separate setting.
     */
    public final ObservableBoolean cbReportingAvailable;
    public final android.databinding.ObservableField<SpeedLimitInfo> speedLimit;
    /**
     * Mirrors the controller's mapOptionsAvailable flag (binder index 1).
     */
    public final ObservableBoolean mapOptionsAvailable;
    /**
     * Mirrors the controller's pointDetailsAvailable flag (binder index 3).
     */
    public final ObservableBoolean pointDetailsAvailable;
    /**
     * Mirrors the controller's trafficToggleAvailable flag (binder index 2).
     */
    public final ObservableBoolean trafficToggleButtonEnabled;
    /**
     * The speed-limit controller this model registered with; its supplier holds it only weakly.
     */
    public final SpeedLimitSource speedingInfoController;

    /**
     * Each source must be the concrete class it is cast to below (MapActivityController,
     * SpeedingInfoController, PositionBroadcaster), otherwise construction fails with a
     * ClassCastException. A null argument fails earlier, before any field is assigned.
     */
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
        this.speedingInfoController = mapSpeedingInfoController;
        this.currentSpeed = new ObservableFloat();
        this.cbReportingAvailable = new ObservableBoolean();
        this.speedLimit = new android.databinding.ObservableField();
        this.mapOptionsAvailable = new ObservableBoolean(false);
        this.pointDetailsAvailable = new ObservableBoolean(false);
        this.trafficToggleButtonEnabled = new ObservableBoolean(false);
        MapActivityController stateController = (MapActivityController)stateProvider;
        // The binder index selects which flag it copies. The observer is attached before the
        // initial copy, so a change made between the two steps is still picked up.
        ViewUtils.observe(stateController.trafficShown, new OverlayStateBinder(0, this));
        ViewUtils.observe(stateController.mapOptionsAvailable, new OverlayStateBinder(1, this));
        ObservableFloat speed = this.currentSpeed;
        speed.set(0.0F);
        // Initial copy, so the field holds the controller's value even before the observer reports
        // a change.
        this.cbReportingAvailable.set(stateController.trafficShown.get());
        android.databinding.ObservableField limit = this.speedLimit;
        limit.set(SpeedLimitInfo.Companion.empty());
        this.mapOptionsAvailable.set(stateController.mapOptionsAvailable.get());
        ViewUtils.observe(stateController.trafficToggleAvailable, new OverlayStateBinder(2, this));
        this.trafficToggleButtonEnabled.set(stateController.trafficToggleAvailable.get());
        ViewUtils.observe(stateController.pointDetailsAvailable, new OverlayStateBinder(3, this));
        this.pointDetailsAvailable.set(stateController.pointDetailsAvailable.get());
        SpeedingInfoController controller = (SpeedingInfoController)mapSpeedingInfoController;
        // Registering before reading the snapshot means data arriving after this line reaches the
        // model through emitSpeedLimit, while the snapshot covers data processed before it.
        controller.presenters.add(this);
        SpeedingInfoController.SpeedingSnapshot snapshot = controller.lastDataSnapshot.get();
        // The snapshot is null until the controller has processed any speeding data, and then the
        // model keeps the empty limit set above. Example: a controller whose last two readings
        // were both speeding replays both the limit and the warning.
        if (snapshot != null) {
            SpeedingInfoController.SpeedingSnapshot it = snapshot;
            this.emitSpeedLimit(it.speedLimitInfo);
            if (it.notifySpeeding) {
                this.notifySpeeding();
            }
        }

        ((PositionBroadcaster)currentLocationSupplier).addSubscriber((LocationEventListener)this);
    }

    /**
     * Called by the speeding controller for each reading. It replaces the bound limit outright, so
     * a reading without a limit overwrites an earlier one.
     */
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

    /**
     * Posts the request event first. It then runs the provider check only if fine location is
     * already granted; otherwise the check is parked on the controller as its pending action and
     * permission is requested.
     */
    public final void onShowCurrentLocationClicked() {
        MapActivityController controller = (MapActivityController)this.userActionListener;
        ((EventChannel) controller.speedOverlayHost).post(MapEventType.SHOW_CURRENT_LOCATION_REQUESTED);
        LocationProviderCheck action = new LocationProviderCheck(controller);
        if(((ContextPermissionChecker)controller.permissionChecker).isPermissionGranted("android.permission.ACCESS_FINE_LOCATION")) {
            action.invoke();
        } else {
            // run the action once the location permission has been granted
            controller.pendingLocationAction = action;
            // With no presenter attached nothing is asked and the action simply stays pending.
            IMapActivityPresenter overlayActions = controller.presenter;
            if (overlayActions != null) {
                overlayActions.askForGpsPermissions();
            }
        }

    }

    /**
     * Inverts the controller's current traffic state and pushes the new value, in order, to the
     * renderer, the controller's observable flag, the saved preference and the controller's state
     * listeners. Example: with traffic shown, the renderer hides it, false is stored under
     * SHOW_TRAFFIC, and the binder watching that flag copies false into cbReportingAvailable.
     */
    public final void onTrafficToggle() {
        MapActivityController controller = (MapActivityController)this.userActionListener;
        boolean showTraffic = !controller.isTrafficShown();
        ((CameraPerspectiveSetter) ((MapZoomable) controller.map).mapRenderer).setTrafficShown(showTraffic);
        ObservableBoolean trafficShown = controller.trafficShown;
        trafficShown.set(showTraffic);
        // set only notifies when the value changes, so notifyChange forces a notification even if
        // the flag already held this value.
        trafficShown.notifyChange();
        controller.preferences.putBoolean(PrefKey.SHOW_TRAFFIC, showTraffic);
        controller.notifyStateChanged();
    }

    @Override
    public void onReset() {
        // Zeroes the speed and forces a notification even when it was already 0.
        this.currentSpeed.set(0.0F);
        this.currentSpeed.notifyChange();
    }

    @Override
    public void onRecord(boolean isNew, LocationInfo location) {

        // A null location is ignored and the last speed stays shown; isNew plays no part.
        if (location == null) {
            return;
        }

        // Example: a fix whose getSpeedKmh() is 54.3 shows 54.3; the value is narrowed to float
        // for the binding.
        this.currentSpeed.set((float)location.getSpeedKmh());
        this.currentSpeed.notifyChange();
    }

    /** Copies the state flag at {@code index} from the state provider into the matching overlay field. */
    public static final class OverlayStateBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        /**
         * Selects the target field: 0 cbReportingAvailable, 1 mapOptionsAvailable, 2
         * trafficToggleButtonEnabled, 3 pointDetailsAvailable. Any other value makes invoke fail.
         */
        public final int index;
        /**
         * The model to update; invoke casts it to MapOverlayViewModel.
         */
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
            // Arity 1: the binder takes one argument, the observable that changed.
            super(1);
            this.index = index;
            this.owner = owner;
        }
    }
}
