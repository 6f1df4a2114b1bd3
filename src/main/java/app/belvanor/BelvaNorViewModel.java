package app.belvanor;

import android.content.res.Resources;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import app.core.service.NavigationController;
import app.map.mvvm.MapActivityController;
import app.map.panel.DistanceAlertPresenter;
import app.map.panel.HudDataSource;
import app.map.panel.RadarConfirmationPresenter;
import app.map.panel.TripProgress;
import app.map.speed.contract.SpeedOverlayDataSource;
import app.map.speed.contract.SpeedOverlayProvider;
import app.map.speed.data.SpeedRepository;
import app.model2.AlertType;
import app.model2.AlertTypeList;
import app.model2.Warning;
import app.ui2.AbstractMapController;
import app.ui2.ShortcutHolder;
import app.ui2.ShortcutState;
import g.a.tf.model.binary.LabelStyle;
import app.util.FormatUtils;

/**
 * The warning bar's state for its data binding: the warning ahead (panelVisible, with its name
 * and distance), the question whether a warning is still there (containerVisible, answered with
 * confirmReport or denyReport) and the average speed check (unitVisible, with the average speed
 * and the progress through the section). The bar shows while any of the three does. The three
 * models report their changes through the listeners registered here.
 */
public final class BelvaNorViewModel {
    public static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(BelvaNorViewModel.class);

    public final SpeedOverlayProvider userActionListener;
    public final RadarConfirmationPresenter warningAlertModel;
    public final DistanceAlertPresenter warningInfoModel;
    public final SpeedRepository speedRepository;
    public final Resources resources;
    public final TripProgress averageSpeedCheckModel;
    public final ShortcutHolder iconProvider;
    public final SpeedOverlayDataSource mapOverlayStateProvider;

    public final ObservableBoolean visible = new ObservableBoolean();
    public final ObservableBoolean panelVisible = new ObservableBoolean();
    public final ObservableBoolean containerVisible = new ObservableBoolean();
    public final ObservableBoolean unitVisible = new ObservableBoolean();
    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> label = new ObservableField<>();
    public final ObservableField<String> warningDistanceString = new ObservableField<>();
    public final ObservableInt speed = new ObservableInt();
    public final ObservableInt progress = new ObservableInt();
    public final ObservableInt iconResourceId = new ObservableInt();
    public final ObservableField<Integer> warningTypeIconCacheId = new ObservableField<>();
    public final ObservableField<Integer> warningSpeedLimitIconCacheId = new ObservableField<>();

    public BelvaNorViewModel(SpeedOverlayProvider userActionListener, RadarConfirmationPresenter warningAlertModel,
                             DistanceAlertPresenter warningInfoModel, SpeedRepository speedRepository, Resources resources,
                             TripProgress averageSpeedCheckModel, ShortcutHolder iconProvider,
                             SpeedOverlayDataSource mapOverlayStateProvider) {
        this.userActionListener = userActionListener;
        this.warningAlertModel = warningAlertModel;
        this.warningInfoModel = warningInfoModel;
        this.speedRepository = speedRepository;
        this.resources = resources;
        this.averageSpeedCheckModel = averageSpeedCheckModel;
        this.iconProvider = iconProvider;
        this.mapOverlayStateProvider = mapOverlayStateProvider;
        warningAlertModel.addObserver(new WarningAlertListener(this));
        warningInfoModel.addObserver(new WarningInfoListener(this));
        averageSpeedCheckModel.addObserver(new AverageSpeedCheckListener(this));
    }

    /**
     * The warning type of the given warning, or null when the types hold none for it.
     */
    public final AlertType findType(Warning warning) {
        AlertTypeList types = warning != null ? this.speedRepository.getSpeedData() : null;
        return types != null ? types.findByTypeId(warning.typeId) : null;
    }

    public final void updateVisible() {
        this.visible.set(this.panelVisible.get() || this.containerVisible.get() || this.unitVisible.get());
    }

    /**
     * The question names the warning asked about.
     */
    public final void processAlertModel(RadarConfirmationPresenter model) {
        AlertType type = findType(model.getSummary());
        if (type != null) {
            this.name.set(type.alertQuestion);
        }
        updateVisible();
    }

    public final void processInfoModel(DistanceAlertPresenter model) {
        Warning warning = model.getSummary();
        AlertType type = findType(warning);
        if (warning != null) {
            this.name.set(type != null ? type.name : null);
            this.warningDistanceString.set(FormatUtils.formatDistanceShort(model.distance, this.resources));
        }
        updateVisible();
    }

    public final void processAverageSpeedModel(TripProgress model) {
        AlertType type = findType(model.route);
        if (type != null) {
            this.name.set(type.name);
        }
        updateVisible();
    }

    /**
     * The type icon follows the model's warning, and the limit icon and label the warning's speed
     * limit (its style in the default units, the low byte, as the map's warning panel reads it);
     * without a warning or a limit they are cleared.
     */
    public final void updateSpeedLimitAndTypeIcons(HudDataSource model) {
        Warning warning = model.getSummary();
        this.warningTypeIconCacheId.set(warning != null ? Integer.valueOf(warning.typeId) : null);
        LabelStyle limit = null;
        if (warning != null && warning.attributes.speedLimit != null) {
            AbstractMapController styles = (AbstractMapController) ((ShortcutState) this.iconProvider).listener;
            limit = ((NavigationController) styles.settingsProvider).notifier.getLabel((byte) (warning.attributes.speedLimit & 0xFF));
        }
        this.warningSpeedLimitIconCacheId.set(limit != null ? Integer.valueOf(limit.iconId) : null);
        this.label.set(limit != null ? FormatUtils.formatSpeed((int) limit.limit, this.resources, false, 1f).toString() : null);
    }

    public final void confirmReport() {
        reportAnswer(Boolean.TRUE);
    }

    public final void denyReport() {
        reportAnswer(Boolean.FALSE);
    }

    /**
     * Sends the answer about the warning asked about; the question is then put away.
     */
    public final void reportAnswer(Boolean answer) {
        Warning warning = this.warningAlertModel.getSummary();
        if (warning != null) {
            ((MapActivityController) this.userActionListener).reportSender.sendReportByTypeId(warning.typeId, answer,
                    warning.attributes.lastNickname, warning.id);
            this.warningAlertModel.suspend();
        }
    }
}
