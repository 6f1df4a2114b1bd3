/*
 * Holds the views of one parking header panel, found by id in its root, and binds data into them.
 * Each setter chooses per field between VISIBLE, INVISIBLE (space kept) and GONE. bindDistance
 * switches the action button and distance line among loading, unreachable and routed states.
 * bindParking shows price and capacity entries, each opening an info dialog on tap. getPanelHeight
 * and the SlideAnimator over the root serve the sliding done by BaseInfoHeader.
 */
package parking.baseinfo;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.animation.SlideAnimator;
import app.core.service.RouteCache;
import app.model2.ParkingAttributes;
import app.util.FormatUtils;

import android.support.v4.app.FragmentManager;

public class ParkingHolder {

    public final View root;

    public final TextView title;

    public final TextView subtitle;

    public final ImageView titleIcon;

    public final TextView secondaryText;

    public final View distanceProgress;

    public final View primaryProgress;

    public final TextView primaryText;

    public final ImageView primaryIcon;

    public final View primaryButton;

    public final View pedestrianInfo;

    public final TextView pedestrianTime;

    public final TextView distanceText;

    public final SlideAnimator popup;

    public final View showOnMapButton;

    public final View upperPanel;

    public final View costLayout;

    public final View capacityLayout;

    public final View separator;

    public final TextView costText;

    public final TextView capacityText;

    /**
     * root must contain every id looked up here, since the setters below use these fields without
     * null checks.
     */
    public ParkingHolder(View root) {
        this.root = root;
        title = (TextView) root.findViewById(R.id.titleTextView);
        titleIcon = (ImageView) root.findViewById(R.id.titleIcon);
        subtitle = (TextView) root.findViewById(R.id.subtitleTextView);
        primaryButton = root.findViewById(R.id.primary_action_button);
        primaryIcon = (ImageView) root.findViewById(R.id.primary_action_icon);
        primaryText = (TextView) root.findViewById(R.id.primary_action_text);
        secondaryText = (TextView) root.findViewById(R.id.secondary_action_text);
        primaryProgress = root.findViewById(R.id.primary_action_progress);
        distanceText = (TextView) root.findViewById(R.id.details_point_distance);
        distanceProgress = root.findViewById(R.id.distance_progress);
        showOnMapButton = root.findViewById(R.id.showOnMapClickable);
        upperPanel = root.findViewById(R.id.parking_upper_panel);
        costLayout = root.findViewById(R.id.parking_cost_layout);
        separator = root.findViewById(R.id.parking_separator);
        capacityLayout = root.findViewById(R.id.parking_capacity_layout);
        costText = (TextView) root.findViewById(R.id.parking_cost_text);
        capacityText = (TextView) root.findViewById(R.id.parking_capacity_text);
        pedestrianInfo = root.findViewById(R.id.pedestrian_info);
        pedestrianTime = (TextView) root.findViewById(R.id.pedestrian_time);
        // The animator wraps the whole panel root, which is what BaseInfoHeader slides.
        popup = new SlideAnimator(root);
    }

    /**
     * Measured height, 0 until the view has been laid out.
     */
    public int getPanelHeight() {
        return root.getHeight();
    }

    /**
     * A blank title becomes INVISIBLE, keeping its space so the rest of the panel does not shift,
     * whereas a blank subtitle goes GONE.
     */
    public void setTitle(String text) {
        if (FormatUtils.isNotBlank(text)) {
            title.setVisibility(View.VISIBLE);
            title.setText(text);
        } else {
            title.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * An empty time removes the whole pedestrian row and also clears the text, so an old value
     * does not reappear when the row is shown again.
     */
    public void setPedestrianTime(String text) {
        int visibility = FormatUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
        pedestrianInfo.setVisibility(visibility);
        pedestrianTime.setText(FormatUtils.isEmpty(text) ? "" : text);
    }

    /**
     * A point's list label (the name it is saved under) is shown as its title; a blank label
     * leaves the title as it is.
     */
    public void setLabel(String label) {
        if (FormatUtils.isNotBlank(label)) {
            setTitle(label);
        }
    }

    /**
     * A favourite's title is bold, any other point's is not.
     */
    public void setFavorite(boolean favorite) {
        setTitleStyle(favorite ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
    }

    /**
     * Derives a typeface from the current one with the requested style and passes the style again,
     * so the view can synthesize bold when the family has no bold face.
     */
    public void setTitleStyle(int style) {
        title.setTypeface(android.graphics.Typeface.create(title.getTypeface(), style), style);
    }

    /**
     * Hides the distance text as well as both spinners.
     */
    public void hideLoaders() {
        primaryProgress.setVisibility(View.GONE);
        distanceProgress.setVisibility(View.GONE);
        distanceText.setVisibility(View.GONE);
    }

    public void setSubtitle(String text, Drawable titleDrawable) {
        if (FormatUtils.isNotBlank(text)) {
            subtitle.setVisibility(View.VISIBLE);
            subtitle.setText(text);
        } else {
            subtitle.setVisibility(View.GONE);
        }
        // A null drawable keeps whatever icon was already set.
        if (titleDrawable != null) {
            titleIcon.setImageDrawable(titleDrawable);
        }
    }

    /**
     * Undoes the long-click handler that bindDistance attaches for restricted routes; bindDistance
     * never removes it itself.
     */
    public void clearLongClick() {
        primaryButton.setOnLongClickListener(null);
        primaryButton.setLongClickable(false);
    }

    public void bindDistance(RouteCache.RouteResult result, Resources resources, boolean showButtons, View.OnLongClickListener longPointListener) {
        // 1. Przyciski nawigacyjne
        if (result == null) {
            // Three states: a null result means the route is still loading, a travel time of -1
            // means no usable route, and anything else is a computed route. With showButtons false
            // the action button views are left untouched and only the distance line changes.
            if (showButtons) {
                primaryText.setVisibility(View.INVISIBLE);
                primaryProgress.setVisibility(View.VISIBLE);
                secondaryText.setVisibility(View.INVISIBLE);
            }
            // 2. Dystans
            distanceProgress.setVisibility(View.VISIBLE);
            distanceText.setVisibility(View.INVISIBLE);
        } else if (result.getTravelTime() == -1) {
            if (showButtons) {
                secondaryText.setVisibility(result.isRestricted() ? View.VISIBLE : View.INVISIBLE);
                primaryText.setVisibility(result.isRestricted() ? View.INVISIBLE : View.INVISIBLE);
                // Only restricted routes show the secondary text and get the long-click handler.
                if (result.isRestricted()) {
                    primaryButton.setOnLongClickListener(longPointListener);
                }
                primaryProgress.setVisibility(View.INVISIBLE);
            }
            // 2. Dystans
            distanceProgress.setVisibility(View.INVISIBLE);
            distanceText.setVisibility(View.INVISIBLE);
        } else {
            // 1. Przyciski nawigacyjne
            if (showButtons) {
                primaryText.setText(FormatUtils.formatDuration(result.getTravelTime(), resources));
                primaryText.setVisibility(View.VISIBLE);
                primaryProgress.setVisibility(View.INVISIBLE);
                secondaryText.setVisibility(View.INVISIBLE);
            }
            // 2. Dystans
            distanceProgress.setVisibility(View.INVISIBLE);
            // The length can be null even for a routed result; the distance line is then hidden
            // rather than left showing an old value.
            Float distance = result.getLength();
            if (distance != null) {
                distanceText.setText(FormatUtils.formatDistanceShort((double) distance.floatValue(), resources));
                distanceText.setVisibility(View.VISIBLE);
            } else {
                distanceText.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void bindParking(ParkingAttributes parking, FragmentManager manager) {
        if (parking != null) {
            // Counts shown entries to decide separator and panel: a price with no places gives 1,
            // so the separator is GONE and the panel VISIBLE; both give 2 and show the separator;
            // neither, or a null parking, hides the whole upper panel.
            int visibleViews = 0;

            String price = parking.primaryPrice;
            if (FormatUtils.isNotBlank(price)) {
                costLayout.setVisibility(View.VISIBLE);
                costText.setText(price);
                // Tapping the entry opens an info dialog whose message resource is formatted with
                // the displayed value.
                costLayout.setOnClickListener(new InfoDialogClickListener(this, manager, R.string.parking_base_info_price, price));
                visibleViews++;
            } else {
                costLayout.setVisibility(View.GONE);
            }

            Integer capacity = parking.places;
            if (capacity != null) {
                capacityLayout.setVisibility(View.VISIBLE);
                // Capacity is shown as its plain decimal number, and the same string feeds the
                // dialog.
                String capacityString = Integer.toString(capacity);
                capacityText.setText(capacityString);
                capacityLayout.setOnClickListener(new InfoDialogClickListener(this, manager, R.string.parking_base_info_capacity, capacityString));
                visibleViews++;
            } else {
                capacityLayout.setVisibility(View.GONE);
            }
            separator.setVisibility(visibleViews == 2 ? View.VISIBLE : View.GONE);

            upperPanel.setVisibility(visibleViews > 0 ? View.VISIBLE : View.GONE);
        } else {
            upperPanel.setVisibility(View.GONE);
        }
    }
}
