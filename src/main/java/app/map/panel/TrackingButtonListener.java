/*
 * Handles the tracking button, whose view id is fixed in the constructor. A click first confirms
 * the current point, then sends SHOW_TRIP when the toggle state is expanded and
 * CONTINUE_NAVIGATION otherwise.
 */
package app.map.panel;

import android.os.Handler;
import android.view.View;

import com.welrira.WelriRa.R;

import app.map.action.MapAction;
import app.planner.listener.PoiActionListener;

public class TrackingButtonListener extends ToggleImageHolder {

  public final PoiActionListener actionListener;

  public TrackingButtonListener(Handler handler, PresenterListener listener, ToggleableState state, int mask, PoiActionListener actionListener) {
    super(handler, listener, state, mask, R.id.tracking_button);
    this.actionListener = actionListener;
  }

  @Override
  public void onClick(View view) {
    actionListener.onPointConfirmed();
    MapAction action = state.expanded ?
        MapAction.SHOW_TRIP :
        MapAction.CONTINUE_NAVIGATION;
    actionListener.onMapAction(action);
  }
}
