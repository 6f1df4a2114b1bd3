/*
 * Fills a warning panel with a warning's distance, title, icon and speed-limit sign. updateWarning
 * sets the distance and time-container layout first and then resolves the alert type. It then runs
 * the subclass's bindWarning hook and finally picks one of two speed-limit indices packed into the
 * warning attributes. It returns true only when a warning was fully bound. The false paths can
 * leave the panel partly updated, since the distance and earlier views are already set.
 */
package app.map.panel;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.graphics.DrawableKey;

import app.injection.LoginType;
import g.a.tf.model.binary.LabelStyle;
import app.graphics.DrawableFactory;
import app.ui2.AbstractMapController;
import app.ui2.ShortcutListener;
import app.map.draw.cache.IconType;
import app.model2.AlertType;
import app.model2.SpeedLimitInfo;
import app.model2.Warning;
import app.core.service.NavigationController;
import app.core.service.ServiceFacade;
import app.util.FormatUtils;

public abstract class WarningHolder<T extends HudDataSource> {
    public final ServiceFacade profiles;
    public final DrawableFactory iconProvider;
    public final ShortcutListener warningSettings;
    public final ImageView warningImage;
    public final View rootView;
    public final TextView warningTitle;
    public final View mainTimeContainer;
    public final View altTimeContainer;
    public Context context;
    public final ImageView warningLimit;
    public final TextView warningDistance;

    /**
     * All child views are looked up once from rootView here and kept for later updates.
     */
    public WarningHolder(ServiceFacade profiles, DrawableFactory iconProvider, ShortcutListener warningSettings, View rootView, Context context) {
        this.profiles = profiles;
        this.iconProvider = iconProvider;
        this.warningSettings = warningSettings;
        this.warningImage = (ImageView) rootView.findViewById(R.id.warning_img);
        this.rootView = rootView;
        this.warningTitle = (TextView) rootView.findViewById(R.id.warning_title);
        this.mainTimeContainer = rootView.findViewById(R.id.warning_time_container_main);
        this.altTimeContainer = rootView.findViewById(R.id.warning_time_container_alternative_screen_view);
        this.context = context;
        this.warningLimit = (ImageView) rootView.findViewById(R.id.warning_limit);
        this.warningDistance = (TextView) rootView.findViewById(R.id.warning_distance);
    }

    public abstract void bindWarning(Warning warningInfo, SpeedLimitInfo warningAttrs, double distance, boolean visible, T hudDataSource);

    public boolean updateWarning(Warning warningInfo, double distance, boolean visible, T hudDataSource, Boolean isMeasuredInDefaultUnits) {
        boolean isSmallLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL;
        // The alternative time container is shown on small landscape screens or when the EMAIL
        // login type is not enabled; otherwise the main one is shown.
        setTimeVisible(isSmallLandscape || !LoginType.EMAIL.enabled);
        // A NaN distance clears the text.
        warningDistance.setText(Double.isNaN(distance) ? "" : "" + FormatUtils.formatDistanceShort(distance, rootView.getResources()));
        if (warningInfo != null) {
            int typeId = warningInfo.typeId;
            ServiceFacade vehicleProfile = profiles;
            if (vehicleProfile != null) {
                AlertType alertType = vehicleProfile.getPlace().findByTypeId(typeId);
                // An unknown type id ends the update with false before the icon or limit is
                // touched.
                if (alertType == null) {
                    return false;
                }
                String alertName = alertType.name;
                if (FormatUtils.isNotEmpty(alertName)) {
                    warningTitle.setText(alertName);
                    warningTitle.setVisibility(View.VISIBLE);
                } else {
                    warningTitle.setVisibility(View.GONE);
                }
            } else {
                // Without a service facade the title is hidden but the warning is still bound.
                warningTitle.setVisibility(View.GONE);
            }
            bindWarning(warningInfo, warningInfo.attributes, distance, visible, hudDataSource);
            Drawable warningIcon = iconProvider.createDrawable(DrawableKey.ofLayered(typeId, IconType.WARNING));
            warningImage.setImageDrawable(warningIcon);
            warningImage.setVisibility(visible ? View.VISIBLE : View.GONE);
            // The speed placeholder takes the icon's place when the warning is not visible.
            rootView.findViewById(R.id.warning_speed_placeholder).setVisibility(visible ? View.GONE : View.VISIBLE);
            Drawable drawable = null;
            Short speedWarning = warningInfo.attributes.speedLimit;
            if (speedWarning != null) {
                // The short packs two label indices, one per byte; e.g. 0x0A05 gives a low index
                // of 5 and a high index of 10.
                byte lowLimit = (byte)(speedWarning & 0xFF);
                byte selectedLimit = (byte)(speedWarning >> 8);

                // With no unit preference, the cached label styles decide. The high-byte index is
                // kept only when the low-byte style has the larger limit; otherwise the low-byte
                // index is used. A missing style or facade returns false and leaves the old limit
                // icon.
                if (isMeasuredInDefaultUnits == null) {
                    if (profiles == null) {
                        return false;
                    }
                    SparseArray<LabelStyle> labelStyles = profiles.cache;
                    final LabelStyle first = labelStyles.get(lowLimit);
                    final LabelStyle last = labelStyles.get(selectedLimit);
                    if (first == null || last == null) {
                        return false;
                    }

                    if (!(first.limit > last.limit)) {
                        selectedLimit = lowLimit;
                    }
                } else if (isMeasuredInDefaultUnits) {
                    // Default units always pick the low-byte index; a false preference keeps the
                    // high-byte one.
                    selectedLimit = lowLimit;
                }
                AbstractMapController mapController = (AbstractMapController) warningSettings;
                LabelStyle speedLimit = ((NavigationController) mapController.settingsProvider).notifier.getLabel(selectedLimit);
                // A label missing from the notifier gives -1 as the icon id.
                int speedLimitValue = speedLimit != null ? speedLimit.iconId : -1;
                drawable = iconProvider.createDrawable(DrawableKey.ofLayered(speedLimitValue, IconType.SPEED_LIMIT));
            }
            // When the warning has no speed limit, the drawable stays null and the limit icon is
            // cleared.
            warningLimit.setImageDrawable(drawable);
            return true;
        }
        return false;
    }

    /**
     * True shows the alternative container and hides the main one; false does the reverse.
     */
    public void setTimeVisible(boolean visible) {
        if(visible) {
            mainTimeContainer.setVisibility(View.GONE);
            altTimeContainer.setVisibility(View.VISIBLE);
        } else {
            mainTimeContainer.setVisibility(View.VISIBLE);
            altTimeContainer.setVisibility(View.GONE);
        }
    }
}
