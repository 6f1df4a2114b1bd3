package app.map.panel;

import android.os.Bundle;

import app.manager.AlternativeRoute;

import com.welrira.services.navigation.RouteSummary;

/**
 * Route-info flags that survive recreation through saveState and restoreState. The route and
 * needsInfo are not saved, so after a restore they stay unset until the next route change.
 */
public class RouteInfoState extends Observable {
  public boolean abroad;
  public boolean infoShown;
  public RouteSummary route;
  public boolean needsInfo;
  public boolean smartBacklightShown;
  public boolean abroadWarningShown;

  public void restoreState(Bundle savedInstanceState) {
    // Keys must match those written in saveState. A missing key reads as false.
    this.abroad = savedInstanceState.getBoolean("state.abroad");
    this.infoShown = savedInstanceState.getBoolean("state.info_shown");
    this.smartBacklightShown = savedInstanceState.getBoolean("state.smart_backlight_shown");
    this.abroadWarningShown = savedInstanceState.getBoolean("state.show_abroad_warning");
  }

  public void onRouteChanged(AlternativeRoute route) {
    boolean changed = false;
    boolean abroad = route.isAbroad();
    // The warning is raised only when the abroad flag turns on, not again for each later abroad
    // route.
    if (abroad && this.abroad != abroad) {
      abroadWarningShown = true;
      changed = true;
    }
    this.abroad = abroad;
    this.route = route.summary;
    // Info keeps being requested on every route change until the presenter sets infoShown.
    if (!infoShown) {
      needsInfo = true;
      changed = true;
    }
    // Until the smart backlight hint has been shown, observers are notified on every route change.
    if (!smartBacklightShown) {
      changed = true;
    }
    if (changed) {
      notifyObservers();
    }
  }

  public Bundle saveState() {
    Bundle state = new Bundle();
    state.putBoolean("state.abroad", abroad);
    state.putBoolean("state.info_shown", infoShown);
    state.putBoolean("state.smart_backlight_shown", smartBacklightShown);
    state.putBoolean("state.show_abroad_warning", abroadWarningShown);
    return state;
  }
}
