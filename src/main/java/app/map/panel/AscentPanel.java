/*
 * Shows trip progress on a panel. The constructor finds a progress bar in the root view, plus one
 * text view with the same id in each of the inherited main and alternate time containers.
 * bindWarning then fills all three from a TripProgress, and both text views always receive
 * identical text.
 */
package app.map.panel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.view.LinearProgressView;

import app.core.service.ServiceFacade;
import app.graphics.DrawableFactory;
import app.model2.SpeedLimitInfo;
import app.model2.Warning;
import app.ui2.ShortcutListener;
import app.util.ViewUtils;

public final class AscentPanel extends WarningHolder {

    public final LinearProgressView progressView;
    public final TextView speedText;
    public final TextView speedTextSecondary;

    /**
     * Each lookup must succeed. A missing view makes construction fail with a NullPointerException
     * from Intrinsics.throwNpe, so the layout needs asc_progress and both containers need
     * asc_speed.
     */
    public AscentPanel(Context context, View belvaNor, ShortcutListener iconGen, DrawableFactory imageCache, ServiceFacade navigator) {
        super(navigator, imageCache, iconGen, belvaNor, context);
        View findViewById = belvaNor.findViewById(R.id.asc_progress);
        if (findViewById != null) {
            this.progressView = (LinearProgressView) findViewById;
            View findViewById2 = this.mainTimeContainer.findViewById(R.id.asc_speed);
            if (findViewById2 != null) {
                this.speedText = (TextView) findViewById2;
                View findViewById3 = this.altTimeContainer.findViewById(R.id.asc_speed);
                if (findViewById3 != null) {
                    this.speedTextSecondary = (TextView) findViewById3;
                    // The maximum is 100 because bindWarning scales the fraction from
                    // TripProgress.getProgress by 100.
                    this.progressView.setMaxValue(100);
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public void bindWarning(Warning route, SpeedLimitInfo speedLimitInfo, double lastKnownSpeed, boolean isRouteActive, HudDataSource hudData) {
        // A null hudData leaves all views unchanged, and any non-null value that is not a
        // TripProgress fails this cast.
        TripProgress progress = (TripProgress) hudData;
        if (progress != null) {
            // Example: a progress of 0.42 becomes 42.0, passes through ViewUtils.clamp with 1.0,
            // and is truncated to an int for the bar.
            this.progressView.setProgress((int) ViewUtils.clamp(progress.getProgress() * (double) 100, 1.0d));
            // NaN marks an unknown value, and both text views then show two dashes instead of a
            // number.
            if (Double.isNaN(progress.distance)) {
                this.speedText.setText("--");
                this.speedTextSecondary.setText("--");
                return;
            }
            TextView speedValue = this.speedText;
            StringBuilder sb = new StringBuilder();
            // The value shown is TripProgress.distance, which TripProgress.update fills from the
            // section's average speed; appending an empty string only turns the int into text.
            sb.append((int) ViewUtils.clamp(progress.distance, (double) 1));
            sb.append("");
            speedValue.setText(sb.toString());

            TextView speedValueSecondary = this.speedTextSecondary;
            StringBuilder sbSecondary = new StringBuilder();
            sbSecondary.append((int) ViewUtils.clamp(progress.distance, (double) 1));
            sbSecondary.append("");
            speedValueSecondary.setText(sbSecondary.toString());
        }
    }
}
