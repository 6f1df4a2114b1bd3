/*
 * Shows DownloadProgressOverlay's percent in the download_percent TextView of the bound root, and
 * binds nothing when that view is absent.
 */
package app.map.panel;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;

public class DownloadPercentAdapter extends ViewHolderBase<DownloadProgressOverlay> {

    public DownloadPercentAdapter(Handler handler, PresenterListener presenterListener,
                                  DownloadProgressOverlay overlay, int viewId) {
        super(handler, presenterListener, overlay, viewId);
    }

    @Override
    public Subscription createBinder(View root) {
        final TextView percentView = (TextView) root.findViewById(R.id.download_percent);
        if (percentView == null) {
            return new EmptySubscription();
        }

        return new Subscription() {
            @Override
            public void update(DownloadProgressOverlay o) {
                final int percent = o.percent;
                // Zero or below hides the label, and e.g. 42 shows "42%". Because setPercent
                // stores the value modulo 100, a value of 100 arrives as 0 and also hides it.
                if (percent > 0) {
                    percentView.setText(percent + "%");
                    percentView.setVisibility(View.VISIBLE);
                } else {
                    percentView.setVisibility(View.GONE);
                }
            }
        };
    }
}
