/*
 * Presenter for the info bar: it looks up the bar with its two text views and speed-limit icon and
 * reads the icon padding once in pixels. These go to an InfoBarBinder, which draws icons through
 * this holder's drawable factory.
 */
package app.map.panel;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.graphics.DrawableFactory;

public class InfoBarHolder extends ViewHolderBase<RoadInfoState> {

    public final DrawableFactory iconProvider;

    public InfoBarHolder(Handler mainHandler, PresenterListener mainActivity, RoadInfoState displayState, int viewId, DrawableFactory instance) {
        super(mainHandler, mainActivity, displayState, viewId);
        this.iconProvider = instance;
    }

    @Override
    public Subscription createBinder(View view) {
        final View infoBar = view.findViewById(R.id.info_bar);
        // Without the info bar an EmptySubscription is returned and none of the children are
        // looked up.
        if (infoBar == null) {
            return new EmptySubscription();
        }

        final TextView majorText = (TextView) infoBar.findViewById(R.id.info_major);
        final TextView minorText = (TextView) infoBar.findViewById(R.id.info_minor);
        ImageView speedLimitIcon = (ImageView) infoBar.findViewById(R.id.speed_limit_icon);

        final int padding = speedLimitIcon.getResources().getDimensionPixelSize(R.dimen.speed_limit_padding);
        return new InfoBarBinder(this, majorText, minorText, padding, speedLimitIcon);
    }
}
