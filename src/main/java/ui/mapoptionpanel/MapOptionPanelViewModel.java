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
import com.app.services.location.CurrentLocationSupplierImpl;
import app.manager.AlternativeRoute;
import app.map.tiles.request.RouteListenerHub;
import app.map.tiles.request.RouteStoreListener;
import app.planner.listener.RouteListener;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.List;

@Metadata(
    d1 = "\0n\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u001f\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u00012\u00020\u0002B-\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\u0006\u0010\u0007\u001a\u00020\b\u0012\u0006\u0010\t\u001a\u00020\n\u0012\u0006\u0010\u000b\u001a\u00020\f\u00a2\u0006\u0002\u0010\rJ\b\u0010\u0017\u001a\u00020\u0018H\u0016J\u0010\u0010\u0019\u001a\u00020\u00182\u0006\u0010\u001a\u001a\u00020\u001bH\u0016J\u000e\u0010\u001c\u001a\u00020\u00182\u0006\u0010\u001d\u001a\u00020\u0015J,\u0010\u001e\u001a\u00020\u00182\b\u0010\u001f\u001a\u0004\u0018\u00010 2\b\u0010!\u001a\u0004\u0018\u00010\"2\u000e\u0010#\u001a\n\u0012\u0004\u0012\u00020%\u0018\u00010$H\u0016J\u0012\u0010&\u001a\u00020\u00182\b\u0010\u001f\u001a\u0004\u0018\u00010 H\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0017\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\u00100\u000f\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u0012R\u000e\u0010\u000b\u001a\u00020\fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u001d\u0010\u0013\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00150\u00140\u000f\u00a2\u0006\b\n\0\u001a\u0004\b\u0016\u0010\u0012R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006'",
    d2 = {"Lcom/welrira/ui/activity/map_option_panel/MapOptionPanelFragmentViewModel;",
        "Lcom/welrira/ui/activity/base_panel/BasePanelViewModel;", "Lcom/welrira/ui/event/LocationListener;",
        "context", "Landroid/content/Context;", "userActionListener",
        "Lcom/welrira/ui/activity/map/mvvm/interfaces/IMapUserActionListener;", "stateProvider",
        "Lcom/welrira/ui/activity/map/mvvm/interfaces/IMapOverlayStateProvider;", "snappedLocationDelegate",
        "Lcom/welrira/services/map/ISnappedLocationDelegate;", "currentLocationSupplier",
        "Lcom/welrira/services/location/ICurrentLocationSupplier;",
        "(Landroid/content/Context;Lcom/welrira/ui/activity/map/mvvm/interfaces/IMapUserActionListener;Lcom/welrira/ui/activity/map/mvvm/interfaces/IMapOverlayStateProvider;Lcom/welrira/services/map/ISnappedLocationDelegate;Lcom/welrira/services/location/ICurrentLocationSupplier;)V",
        "currentLocationName", "Landroid/databinding/ObservableField;", "", "getCurrentLocationName",
        "()Landroid/databinding/ObservableField;", "mapOptionPanelItems", "",
        "Lcom/welrira/ui/activity/map_option_panel/MapOptionPanelItem;", "getMapOptionPanelItems", "onAccuracyLost",
        "", "onBasePanelExpanded", "expanded", "", "onMapOptionPanelItemChose", "mapOptionPanelItem", "onNewLocation",
        "location", "Lcom/welrira/ui/location/SnappedLocation;", "route",
        "Lcom/welrira/services/navigation/Route;", "warnings", "", "Lcom/welrira/ui/maps/ExtendedWarning;",
        "setCurrentLocationName", "sampleModule_flavorBuild"},
    mv = {1, 1, 15}
)
public final class MapOptionPanelViewModel extends BasePanelViewModel implements RouteListener {
    public final ObservableField<List<MapOptionPanelItem>> mapOptionPanelItems;
    public final ObservableField<String> currentLocationName;
    public final Context context;
    public final SpeedOverlayProvider userActionListener;
    public final CurrentLocationSupplier currentLocationSupplier;

    @Override
    public void onNewLocation(SnapResult location, AlternativeRoute route, Collection<RouteEntry> warnings) {
        String[] currentLocationStreetNames = location != null ? location.streetNames : null;
        String firstStreetName;
        String secondStreetName;
        if (currentLocationStreetNames != null && (FormatUtils.isNotEmpty(currentLocationStreetNames[0]) || FormatUtils.isNotEmpty(currentLocationStreetNames[1]))) {
            firstStreetName = currentLocationStreetNames[0];
            secondStreetName = currentLocationStreetNames[1];
            StringBuilder sb = new StringBuilder();
            sb.append(firstStreetName);
            if (FormatUtils.isNotEmpty(firstStreetName) && FormatUtils.isNotEmpty(secondStreetName)) {
                sb.append(", ");
            }

            sb.append(secondStreetName);
            this.currentLocationName.set(sb.toString());
        } else {
            if (((CurrentLocationSupplierImpl) this.currentLocationSupplier).getLocation() == null) {
                this.currentLocationName.set(this.context.getResources().getString(com.welrira.WelriRa.R.string.bottom_panel_lack_of_location_position));
            } else {
                this.currentLocationName.set(this.context.getResources().getString(com.welrira.WelriRa.R.string.bottom_panel_location_determination));
            }

        }
    }

    @Override
    public void onAccuracyLost() {
        // Nothing to do when accuracy is lost.
    }

    @Override
    public void onBasePanelExpanded(boolean expanded) {
        MapActivityController userActionListener = (MapActivityController) this.userActionListener;
        if (expanded) {
            EventChannel channel = (EventChannel) userActionListener.eventChannel;
            MapEventType event = MapEventType.MAP_OPTIONS_EXPANDED;
            channel.post(event);
        } else {
            EventChannel channel = (EventChannel) userActionListener.eventChannel;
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
        final class BooleanChangeHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object arg) {
                ObservableBoolean it = (ObservableBoolean) arg;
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
                ObservableField it = (ObservableField) arg;
                ((ObservableField) MapOptionPanelViewModel.this.mapOptionPanelItems).set(it.get());
                return Unit.INSTANCE;
            }

            ListChangeHandler() {
                super(1);
            }
        }

        ViewUtils.observe(((MapActivityController) stateProvider).mapOptionPanelItems, (Function1) (new ListChangeHandler()));
        this.expandedData.set(((MapActivityController) stateProvider).mapOptionsExpanded.get());
        this.mapOptionPanelItems.set(((MapActivityController) stateProvider).mapOptionPanelItems.get());
    }
}
