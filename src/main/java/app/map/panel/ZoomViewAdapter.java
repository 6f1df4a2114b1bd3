/*
 * Shows the zoom model's value as a short distance in the zoom_view TextView, and binds nothing
 * when the root lacks that view.
 */
package app.map.panel;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.map.zoom.ZoomModel;
import app.util.FormatUtils;

public class ZoomViewAdapter extends ViewHolderBase<ZoomModel> {

    public ZoomViewAdapter(Handler handler, PresenterListener presenterListener,
                           ZoomModel zoomModel, int viewId) {
        super(handler, presenterListener, zoomModel, viewId);
    }

    @Override
    public Subscription createBinder(View root) {
        final TextView zoomView = (TextView) root.findViewById(R.id.zoom_view);
        if (zoomView == null) {
            return new EmptySubscription();
        }

        return new Subscription() {
            @Override
            public void update(ZoomModel o) {
                final ZoomModel model = o;
                final String distance = FormatUtils.formatDistanceShort((double) model.getValue(), zoomView.getResources());
                // Auto mode prefixes "(A) " to the distance, which is formatted from the value
                // widened to double.
                zoomView.setText(model.isAutoMode() ? "(A) " + distance : distance);
            }
        };
    }
}
