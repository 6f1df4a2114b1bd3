/*
 * Holds the map option panel's observable state: the item list, the expanded flag and a label
 * naming the current location. Construction registers it with the route listener hub and mirrors
 * the controller's expanded flag and item list, both by observers and by an initial copy. Each
 * route result turns the snapped road names into the label, or into a message chosen by whether
 * any position has been received. Expansion changes from the panel are posted back to the
 * controller's event channel as map events.
 */
package ui.mapoptionpanel;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import app.util.FormatUtils;
import app.util.ViewUtils;
import app.map.mvvm.EventChannel;
import app.map.mvvm.MapActivityController;
import app.map.mvvm.MapEventType;
import app.map.speed.contract.SpeedOverlayDataSource;
import app.map.speed.contract.SpeedOverlayProvider;
import g.a.b.b.animation.BasePanelViewModel;
import app.route.RouteEntry;
import app.route.snap.SnapResult;
import app.gps.CurrentLocationSupplier;
import app.gps.PositionBroadcaster;
import app.manager.AlternativeRoute;
import app.map.tiles.request.RouteListenerHub;
import app.map.tiles.request.RouteStoreListener;
import app.planner.listener.RouteListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.List;

public final class MapOptionPanelViewModel extends BasePanelViewModel implements RouteListener {
    public final ObservableField<List<MapOptionPanelItem>> mapOptionPanelItems;
    public final ObservableField<String> currentLocationName;
    public final Context context;
    public final SpeedOverlayProvider userActionListener;
    public final CurrentLocationSupplier currentLocationSupplier;

    @Override
    public void onRoutesReady(SnapResult location, AlternativeRoute route, Collection<RouteEntry> warnings) {
        // A null snap result falls through to the fallback messages below.
        String[] currentLocationStreetNames = location != null ? location.roadNames : null;
        String firstStreetName;
        String secondStreetName;
        // The array is read at indexes 0 and 1, so it must hold at least two entries; the names
        // are used when either of them is non-empty.
        if (currentLocationStreetNames != null && (FormatUtils.isNotEmpty(currentLocationStreetNames[0]) || FormatUtils.isNotEmpty(currentLocationStreetNames[1]))) {
            firstStreetName = currentLocationStreetNames[0] != null ? currentLocationStreetNames[0] : "";
            secondStreetName = currentLocationStreetNames[1] != null ? currentLocationStreetNames[1] : "";
            StringBuilder sb = new StringBuilder();
            sb.append(firstStreetName);
            // The separator appears only when both names are present: ["Main St", "Oak Ave"] gives
            // "Main St, Oak Ave", while [null, "Oak Ave"] gives just "Oak Ave".
            if (FormatUtils.isNotEmpty(firstStreetName) && FormatUtils.isNotEmpty(secondStreetName)) {
                sb.append(", ");
            }

            sb.append(secondStreetName);
            this.currentLocationName.set(sb.toString());
        } else {
            // With no usable names, a missing last position selects the lack-of-position text;
            // otherwise a position exists and the location-determination text is shown.
            if (((PositionBroadcaster) this.currentLocationSupplier).getLastPosition() == null) {
                this.currentLocationName.set(this.context.getResources().getString(com.welrira.WelriRa.R.string.bottom_panel_lack_of_location_position));
            } else {
                this.currentLocationName.set(this.context.getResources().getString(com.welrira.WelriRa.R.string.bottom_panel_location_determination));
            }

        }
    }

    @Override
    public void onClear() {
        // Nothing to do when accuracy is lost.
    }

    @Override
    public void onExpandedChanged(boolean expanded) {
        // The provider must be a MapActivityController whose speedOverlayHost is an EventChannel,
        // or these casts fail.
        MapActivityController userActionListener = (MapActivityController) this.userActionListener;
        if (expanded) {
            EventChannel channel = (EventChannel) userActionListener.speedOverlayHost;
            MapEventType event = MapEventType.MAP_OPTIONS_EXPANDED;
            channel.post(event);
        } else {
            EventChannel channel = (EventChannel) userActionListener.speedOverlayHost;
            MapEventType event = MapEventType.MAP_OPTIONS_COLLAPSED;
            channel.post(event);
        }

    }

    public MapOptionPanelViewModel(Context context, SpeedOverlayProvider userActionListener, SpeedOverlayDataSource stateProvider, RouteStoreListener snappedLocationDelegate, CurrentLocationSupplier currentLocationSupplier) {
        super();
        this.context = context;
        this.userActionListener = userActionListener;
        this.currentLocationSupplier = currentLocationSupplier;
        this.mapOptionPanelItems = new ObservableField();
        this.currentLocationName = new ObservableField();
        ((RouteListenerHub) snappedLocationDelegate).listeners.add(this);
        // Local Lambda subclasses act as one-argument Kotlin functions; super(1) declares that
        // arity.
        final class BooleanChangeHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object arg) {
                ObservableBoolean it = (ObservableBoolean) arg;
                // Copies the controller's flag into expandedData, which this model takes from
                // BasePanelViewModel.
                MapOptionPanelViewModel.this.expandedData.set(it.get());
                return Unit.INSTANCE;
            }

            BooleanChangeHandler() {
                super(1);
            }
        }

        ViewUtils.observe(((MapActivityController) stateProvider).mapOptionsExpanded, (Function1) (new BooleanChangeHandler()));
        final class ListChangeHandler extends Lambda implements Function1 {

            @Override
            public Object invoke(Object arg) {
                // The observed value is the controller's ObservableField, so its current list is
                // copied rather than the field itself.
                ObservableField it = (ObservableField) arg;
                ((ObservableField) MapOptionPanelViewModel.this.mapOptionPanelItems).set(it.get());
                return Unit.INSTANCE;
            }

            ListChangeHandler() {
                super(1);
            }
        }

        ViewUtils.observe(((MapActivityController) stateProvider).mapOptionPanelItems, (Function1) (new ListChangeHandler()));
        // Copies the current values directly so the panel holds the controller's state right after
        // construction, whenever the observers first fire.
        this.expandedData.set(((MapActivityController) stateProvider).mapOptionsExpanded.get());
        this.mapOptionPanelItems.set(((MapActivityController) stateProvider).mapOptionPanelItems.get());
    }
}
