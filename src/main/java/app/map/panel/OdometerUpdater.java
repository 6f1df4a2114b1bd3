/*
 * Renders the EtaModel into the odometer rows on each change. The current row shows the first
 * route entry (index 0), and the auxiliary row, when present, shows the last one. Without route
 * entries it shows only speed and distance. The flipper flag chooses between two icon schemes:
 * with a flipper both icons are dimmed by alpha, and without one the destination icon swaps its
 * image. bindRow fills the speed, distance and ETA texts and picks a smaller font on small
 * landscape screens.
 */
package app.map.panel;

import android.content.res.Configuration;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.view.MapBottomPanel;
import com.welrira.view.OdometerFlipper;

import app.util.FormatUtils;

public class OdometerUpdater extends BasePresenter<EtaModel>.Subscription {
    public final OdometerHolder holder;
    public final View auxiliary;
    public final boolean hasFlipper;
    public final OdometerFlipper flipper;
    public final View current;
    public final MapBottomPanel panel;
    public final EtaModel model;

    public OdometerUpdater(OdometerHolder holder, View auxiliary, boolean hasFlipper, OdometerFlipper flipper, View current, MapBottomPanel panel, EtaModel model) {
        holder.super();
        this.holder = holder;
        this.auxiliary = auxiliary;
        this.hasFlipper = hasFlipper;
        this.flipper = flipper;
        this.current = current;
        this.panel = panel;
        this.model = model;
    }

    @Override
    public void update(EtaModel observable) {
        EtaModel etaModel = observable;
        // Index of the last route entry, or -1 when no offsets are set. For example, 3 offsets
        // give 2: the current row shows entry 0 and the auxiliary row shows entry 2.
        int pointCount = etaModel.getCount() - 1;
        int speed = etaModel.getSpeed();
        // Arrival mode shows a clock time. Otherwise the ETA text shows the remaining duration.
        EtaDisplayMode etaDisplayMode = etaModel.isArrivalMode() ? EtaDisplayMode.ETA : EtaDisplayMode.TIME;

        if (pointCount < 0) {
            if (this.hasFlipper) {
                View child = this.flipper.getChildAt(this.flipper.getDisplayedChild());
                // A time of 0 hides the ETA text, so only speed and the distance to the end point
                // (or nothing) remain.
                this.bindRow(child, etaModel.hasRoute() ? etaModel.getDistance() : 0L, 0L, speed,  true, true, EtaDisplayMode.NONE);
                child.findViewById(R.id.odometer_dst_icon).setVisibility(View.INVISIBLE);
                child.findViewById(R.id.odometer_wpt_icon).setVisibility(View.INVISIBLE);
            } else {
                this.current.findViewById(R.id.odometer_dst_icon).setVisibility(View.VISIBLE);
                this.bindRow(this.current, etaModel.hasRoute() ? etaModel.getDistance() : 0L, 0L, speed, true, false, EtaDisplayMode.NONE);
                if (this.auxiliary != null && this.auxiliary.getVisibility() != View.GONE) {
                    this.auxiliary.setVisibility(View.GONE);
                }
            }
            // The bottom panel is reset whenever there are no route entries.
            this.panel.resetState();
        } else {
            // With a flipper, the hidden auxiliary row comes back only when the flipper is not on
            // its first child.
            if (this.auxiliary != null && this.auxiliary.getVisibility() == View.GONE) {
                if (this.hasFlipper && this.flipper.getDisplayedChild() != 0) {
                    this.auxiliary.setVisibility(View.VISIBLE);
                }
            }

            // True when there are at least two entries, which means the first entry is not the
            // final one.
            boolean hasIntermediatePoints = pointCount >= 1;

            if (!this.hasFlipper && hasIntermediatePoints) {
                this.current.findViewById(R.id.odometer_dst_icon).setVisibility(View.VISIBLE);
            }

            // The flag is true when entry 0 is the last point. getDistanceAt returns a Double that
            // is unboxed here, so distances must be set whenever offsets are.
            this.bindRow(this.current, etaModel.getDistanceAt(0), etaModel.getEta(0), speed, !hasIntermediatePoints, hasFlipper, etaDisplayMode);

            if (hasFlipper) {
                this.current.findViewById(R.id.odometer_wpt_icon).setVisibility(hasIntermediatePoints ? View.VISIBLE : View.GONE);
            } else if (this.auxiliary != null) {
                this.auxiliary.setVisibility(hasIntermediatePoints ? View.VISIBLE : View.GONE);
            }

            if (hasIntermediatePoints) {
                if (this.auxiliary != null) {
                    this.bindRow(this.auxiliary, etaModel.getDistanceAt(pointCount), etaModel.getEta(pointCount), speed, true, this.hasFlipper, etaDisplayMode);
                }
            } else if (this.hasFlipper) {
                // With a single entry, the flipper goes back to its first child.
                if (this.flipper.getDisplayedChild() != 0) {
                    this.flipper.setDisplayedChild(0);
                }
            } else if (this.current != null) {
                // Once GONE, the icon is left alone by bindRow until update sets it VISIBLE again.
                this.current.findViewById(R.id.odometer_dst_icon).setVisibility(View.GONE);
            }
        }
    }

    public final void bindRow(View row, double distance, long time, int speed, boolean hasIntermediatePoint, boolean changeState, EtaDisplayMode etaDisplayMode) {
        TextView spd = row.findViewById(R.id.odometer_spd);
        TextView dst = row.findViewById(R.id.odometer_dst);
        TextView eta = row.findViewById(R.id.odometer_eta);

        //noinspection ConstantConditions
        boolean shouldDownscale = holder.resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && (
                holder.resources.getDisplayMetrics().heightPixels <= 480 || holder.resources.getDisplayMetrics().widthPixels <= 480);

        int fontSize = shouldDownscale ? holder.resources.getDimensionPixelSize(R.dimen.font_size_odometer_value_small) : holder.resources
                .getDimensionPixelSize(R.dimen.font_size_odometer_value);

        spd.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        dst.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        eta.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        TextView spdText = row.findViewById(R.id.odometer_spd);

        boolean speeding = false;
        // Highlight uses the model's currentSpeed, not the rounded speed passed in.
        if (model.currentSpeed > 5.0F) {
            speeding = true;
        }

        // Rows that contain a speed-on-map view get the multi-line speed format.
        if (row.findViewById(R.id.odometer_spd_on_map) != null) {
            spdText.setText(FormatUtils.formatSpeedMultiline(speed, holder.resources, 0.5F));
        } else {
            spdText.setText(FormatUtils.formatSpeed(speed, holder.resources, true, 0.5F));
        }


        // INVISIBLE keeps the layout space. Speed is hidden only when both flags are false.
        spdText.setVisibility(
                !hasIntermediatePoint && !changeState  ? View.INVISIBLE
                        : View.VISIBLE);

        if(speeding)
        {
            spdText.setBackgroundColor(holder.resources.getColor(R.color.speeding_background));
        }
        else
        {
            spdText.setBackgroundColor(holder.resources.getColor(R.color.transparent));
        }


        dst.setText(FormatUtils.formatDistanceSpanned(distance, holder.resources, true, 0.5F));
        // A distance of exactly 0 hides the text but keeps its space.
        dst.setVisibility(distance == 0.0 ? View.INVISIBLE : View.VISIBLE);

        ImageView dstIcon = row.findViewById(R.id.odometer_dst_icon);

        // Icons set to GONE by update are not overridden here.
        if (dstIcon.getVisibility() != View.GONE) {
            dstIcon.setVisibility(distance == 0.0 ? View.INVISIBLE : View.VISIBLE);
        }

        // Flipper rows keep both icons and show which applies through alpha: 255 for the active
        // one and 128 for the other. Rows without a flipper swap the single icon's image instead.
        if (changeState) {
            ImageView wptIcon = row.findViewById(R.id.odometer_wpt_icon);
            if (wptIcon.getVisibility() != View.GONE) {
                wptIcon.setVisibility(distance == 0.0 ? View.INVISIBLE : View.VISIBLE);
            }
            ((ImageView) row.findViewById(R.id.odometer_dst_icon)).setAlpha(hasIntermediatePoint ? 255 : 128);
            ((ImageView) row.findViewById(R.id.odometer_wpt_icon)).setAlpha(hasIntermediatePoint ? 128 : 255);
        } else {
            dstIcon.setImageResource(hasIntermediatePoint ? R.drawable.odometer_dst : R.drawable.odometer_wpt);
        }

        TextView etaText = row.findViewById(R.id.odometer_eta);
        // 0 means no ETA, as in the no-route case.
        if (time == 0L) {
            etaText.setVisibility(View.INVISIBLE);
        } else {
            switch (etaDisplayMode) {
                case ETA:
                    etaText.setText(FormatUtils.formatTimeSpanned(time, holder.wideScreen, true, 0.5F));
                    break;
                case TIME:
                    // Remaining seconds: for example, a time 90,000 ms after the base time gives
                    // 90. The base time here excludes timeOffset, while getEta includes it.
                    etaText.setText(FormatUtils.formatDurationSpanned((time - holder.state.getBaseTime()) / 1000L, holder.resources, false, true, 0.5F));
                    break;
                default:
                    etaText.setText(new SpannableString(""));
            }
            etaText.setVisibility(View.VISIBLE);
        }

    }
}
