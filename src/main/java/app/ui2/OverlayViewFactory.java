/*
 * Builds the connection indicator for the map overlay container. It looks up the download
 * indicator image inside the given view and chooses how updates reach it. With no image it returns
 * a NoOpIndicator. With a layout listener it attaches the listener, hides the image and returns a
 * NoOpIndicator. With no listener it returns a BlinkingIndicator that drives the image.
 */
package app.ui2;

import android.view.View;

import com.welrira.WelriRa.R;
import com.welrira.ui.view.CustomImageView;
import app.map.render.DataCallback;
import app.map.render.ViewBinderFactory;

public class OverlayViewFactory implements ViewBinderFactory {
    @Override
    public int getViewType() {
        return R.id.map_overlay_container;
    }

    @Override
    public DataCallback createBinder(View view, CustomImageView.LayoutChangeListener layoutChangeListener) {
        DataCallback dataCallback;
        CustomImageView customImageView = (CustomImageView) view.findViewById(R.id.download_indicator);
        if (customImageView == null) {
            return new NoOpIndicator();
        }
        if (layoutChangeListener != null) {
            customImageView.setLayoutChangeListener(layoutChangeListener);
            // INVISIBLE keeps the image's layout space, so the attached listener still gets layout
            // changes.
            customImageView.setVisibility(View.INVISIBLE);
            dataCallback = new NoOpIndicator();
        } else {
            dataCallback = new BlinkingIndicator(customImageView, view.getContext());
        }
        return dataCallback;
    }
}
