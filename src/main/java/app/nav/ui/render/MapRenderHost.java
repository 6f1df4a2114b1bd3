package app.nav.ui.render;

import android.support.v4.app.FragmentActivity;

import app.map.render.TwoFloatCallback;

/**
 * The activity that the map is drawn in; the map view reports its pinch zoom (old and new zoom)
 * to it.
 */
public interface MapRenderHost extends TwoFloatCallback {

    FragmentActivity getActivity();

    int getBackgroundColor();

    void onFullscreenChanged(boolean fullscreen);

    boolean isMapScreen();
}
