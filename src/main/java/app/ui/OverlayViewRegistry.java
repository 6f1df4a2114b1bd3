/*
 * Gathers the activity's overlay views into four lists by id and switches their backgrounds
 * between day and night drawables. The constructor resolves each id, optionally inside a parent
 * container, and drops ids or views that resolve to null. It then applies the night-vision
 * preference once. applyNightMode gives panels, side buttons, confirmation buttons and bottom
 * buttons their own drawable pair and passes the alternatives overlay its flag. It can be called
 * again to switch modes.
 */
package app.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import com.welrira.WelriRa.R;
import com.welrira.view.AlternativesOverlay;

import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

import java.util.ArrayList;

public class OverlayViewRegistry {
    public final AlternativesOverlay alternativesOverlay;
    public final Activity activity;
    /**
     * True for any orientation except landscape, so an undefined orientation counts as portrait.
     */
    public final boolean isPortrait;
    public final Resources resources;
    public final ArrayList<View> panelViews = new ArrayList();
    public final ArrayList<View> buttonViews = new ArrayList();
    public final ArrayList<View> bottomButtonViews = new ArrayList();
    public final ArrayList<View> confirmationViews = new ArrayList();

    public OverlayViewRegistry(Activity activity, DefaultPreferences preferences, boolean cameraHidden) {
        this.activity = activity;
        this.resources = this.activity.getResources();
        this.isPortrait = this.resources.getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        this.addViewById(Integer.valueOf(R.id.warning_bar));
        this.addViewById(Integer.valueOf(R.id.info_bar));
        this.addViewById(Integer.valueOf(R.id.odometer_container));
        this.addViewById(Integer.valueOf(R.id.turn_panel));
        this.addViewById(Integer.valueOf(R.id.next_turn));
        this.addViewById(Integer.valueOf(R.id.odometer_flipper));
        // Without a hidden camera the id is null and findAndAddView returns at once, so this view
        // joins no group.
        this.addViewById((cameraHidden ? Integer.valueOf(R.id.odometer_current) : null));
        // A hidden camera in portrait selects the background view. Otherwise parking_payment
        // itself joins the panels, and if it sits inside left_buttons it also joins the bottom
        // buttons below. The bottom buttons' drawable is applied last, so it wins.
        this.addViewById((cameraHidden && this.isPortrait ? R.id.parking_payment_bg : R.id.parking_payment));
        this.addViewById(Integer.valueOf(R.id.question));
        this.addViewById(Integer.valueOf(R.id.assist_view));
        // Side buttons are searched only within their column, so the same id elsewhere in the
        // layout is not picked up.
        this.findAndAddView(Integer.valueOf(R.id.menu), Integer.valueOf(R.id.left_column), this.buttonViews);
        this.findAndAddView(Integer.valueOf(R.id.sound_button), Integer.valueOf(R.id.left_column), this.buttonViews);
        this.findAndAddView(Integer.valueOf(R.id.zoom_in_button), Integer.valueOf(R.id.right_column), this.buttonViews);
        this.findAndAddView(Integer.valueOf(R.id.zoom_out_button), Integer.valueOf(R.id.right_column), this.buttonViews);
        this.findAndAddView(Integer.valueOf(R.id.tracking_button), Integer.valueOf(R.id.right_column), this.buttonViews);
        this.findAndAddView(Integer.valueOf(R.id.confirm), Integer.valueOf(R.id.warning_confirmation_panel), this.confirmationViews);
        this.findAndAddView(Integer.valueOf(R.id.deny), Integer.valueOf(R.id.warning_confirmation_panel), this.confirmationViews);
        this.findAndAddView(Integer.valueOf(R.id.save_parking_location), Integer.valueOf(R.id.left_buttons), this.bottomButtonViews);
        this.findAndAddView(Integer.valueOf(R.id.parking_payment), Integer.valueOf(R.id.left_buttons), this.bottomButtonViews);
        this.findAndAddView(Integer.valueOf(R.id.new_route), Integer.valueOf(R.id.left_buttons), this.bottomButtonViews);
        this.findAndAddView(Integer.valueOf(R.id.find_parking), Integer.valueOf(R.id.right_buttons), this.bottomButtonViews);
        this.findAndAddView(Integer.valueOf(R.id.finish), Integer.valueOf(R.id.right_buttons), this.bottomButtonViews);
        // findViewById returns null when the overlay is absent, and applyNightMode checks for
        // that.
        this.alternativesOverlay = (AlternativesOverlay)this.activity.findViewById(R.id.alternatives_overlay);
        // The preference is negated into the day flag: night vision on gives false, which selects
        // the night drawables and calls setNightVision(true).
        this.applyNightMode(!preferences.getBoolean(PrefKey.NIGHT_VISION));
    }

    public final void addViewById(Integer viewId) {
        this.findAndAddView(viewId, null, this.panelViews);
    }

    /**
     * A null id adds nothing. With a parent id, a missing parent yields no view instead of an
     * activity-wide search. Found views are appended without duplicate checks, so repeated calls
     * add the same view again.
     */
    public final void findAndAddView(Integer viewId, Integer parentId, ArrayList<View> container) {
        View view;
        if (viewId == null) {
            return;
        }

        if (parentId == null) {
            view = this.activity.findViewById(viewId);
        } else {
            View parentView = this.activity.findViewById(parentId);
            if (parentView != null) {
                view = parentView.findViewById(viewId);
            } else {
                view = null;
            }
        }
        if (view != null) {
            container.add(view);
        }
    }

    /**
     * A day flag of true picks each group's day drawable and false its night one; the overlay's
     * setter takes the inverse, the night-vision value.
     */
    public void applyNightMode(boolean isDayTime) {
        this.setBackgrounds(this.panelViews, isDayTime, R.drawable.map_panel_bg, R.drawable.map_panel_bg_night);
        this.setBackgrounds(this.buttonViews, isDayTime, R.drawable.map_button_bg, R.drawable.map_button_bg_night);
        this.setBackgrounds(this.confirmationViews, isDayTime, R.drawable.warning_alert_button_selector, R.drawable.warning_alert_button_selector_night);
        this.setBackgrounds(this.bottomButtonViews, isDayTime, R.drawable.map_panel_selector, R.drawable.map_panel_selector_night);
        if (this.alternativesOverlay != null) {
            this.alternativesOverlay.setNightVision(!isDayTime);
        }

    }

    public final void setBackgrounds(ArrayList<View> views, boolean isDayTime, int dayResource, int nightResource) {
        for(View v : views) {
            if (v != null) {
                v.setBackgroundResource(isDayTime ? dayResource : nightResource);
            }
        }

    }
}
