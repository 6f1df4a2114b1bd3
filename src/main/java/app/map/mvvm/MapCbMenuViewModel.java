/*
 * Gives data binding the CB menu's reporting countdown and warning type by copying them from the
 * map controller into this class's own observable fields. The constructor subscribes to both
 * controller fields and then fills its copies with their current values, so bound views have data
 * before the first change arrives. The countdown is stored as its string form. Closing the menu is
 * reported through the controller's host as a CLOSED_REPORT_OPTIONS event.
 */
package app.map.mvvm;

import android.databinding.ObservableInt;
import android.support.annotation.NonNull;

import app.cbmenu.CBMenuItem;
import app.map.speed.contract.SpeedOverlayDataSource;
import app.map.speed.contract.SpeedOverlayProvider;
import app.map.speed.data.SpeedRepository;
import app.util.ViewUtils;

import kotlin.Unit;
import android.databinding.ObservableField;

public final class MapCbMenuViewModel {
    public final SpeedOverlayProvider userActionListener;
    public final SpeedRepository remoteWarningDataModel;


    public final ObservableField<String> cbReportingTimeLeft;
    public final ObservableField<CBMenuItem> warningTypes;

    public MapCbMenuViewModel(@NonNull SpeedOverlayProvider userActionListener, @NonNull SpeedRepository remoteWarningDataModel, @NonNull SpeedOverlayDataSource stateProvider) {
        this.userActionListener = userActionListener;
        this.remoteWarningDataModel = remoteWarningDataModel;
        cbReportingTimeLeft = new ObservableField<>();
        warningTypes = new ObservableField<>();

        // The state provider has to be the MapActivityController; any other implementation makes
        // this cast throw ClassCastException.
        MapActivityController controller = (MapActivityController) stateProvider;
        ViewUtils.observe(controller.cbReportingTimeLeft, it -> {
            cbReportingTimeLeft.set(String.valueOf(it.get()));
            return Unit.INSTANCE;
        });

        ViewUtils.observe(controller.warningTypes, it -> {
            ((ObservableField) getWarningTypes()).set(((ObservableField) it).get());
            return Unit.INSTANCE;
        });
        // Filling the fields after subscribing gives them the controller's present values even if
        // no change is ever observed.
        cbReportingTimeLeft.set(String.valueOf(controller.cbReportingTimeLeft.get()));
        warningTypes.set(controller.warningTypes.get());
    }

    public final ObservableField<CBMenuItem> getWarningTypes() {
        return warningTypes;
    }

    /**
     * userActionListener has to be a MapActivityController whose host is an EventChannel, or one
     * of the casts throws.
     */
    public void onCBMenuClose() {
        ((EventChannel) ((MapActivityController) userActionListener).host).send(MapEventType.CLOSED_REPORT_OPTIONS);
    }
}
