/*
 * Fills the info bar from road-info state. The road name and number go into the two text views,
 * with null shown as empty text. The speed-limit icon is shown, padded and highlighted only when
 * the state supplies a speed-limit key.
 */
package app.map.panel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.graphics.DrawableKey;

import app.util.FormatUtils;

public class InfoBarBinder extends BasePresenter<RoadInfoState>.Subscription {

    public final InfoBarHolder holder;
    public final TextView majorText;
    public final TextView minorText;
    public final int padding;
    public final ImageView speedLimitIcon;

    public InfoBarBinder(InfoBarHolder holder, TextView majorText, TextView minorText, int padding, ImageView speedLimitIcon) {
        holder.super();
        this.holder = holder;
        this.majorText = majorText;
        this.minorText = minorText;
        this.padding = padding;
        this.speedLimitIcon = speedLimitIcon;
    }

    @Override
    public void update(RoadInfoState observable) {
        RoadInfoState displayState = observable;
        majorText.setText(FormatUtils.nullToEmpty(displayState.roadName));
        minorText.setText(FormatUtils.nullToEmpty(displayState.roadNumber));
        DrawableKey speedLimitId = displayState.getSpeedLimit();
        if (speedLimitId != null) {
            // A speed-limit warning drops the vertical padding so the icon fills its height;
            // otherwise the padding measured by the holder is used on top and bottom.
            int padding = displayState.isSpeedLimitWarning() ? 0 : this.padding;
            speedLimitIcon.setPadding(0, padding, 0, padding);
            // Resource id 0 removes any background, clearing a highlight left from an earlier
            // critical update.
            speedLimitIcon.setBackgroundResource(displayState.speedLimitCritical ? R.drawable.speed_limit_highlight : 0);
            speedLimitIcon.setImageDrawable(holder.iconProvider.createDrawable(speedLimitId));
            speedLimitIcon.setVisibility(View.VISIBLE);
        } else {
            speedLimitIcon.setVisibility(View.GONE);
        }
    }
}
