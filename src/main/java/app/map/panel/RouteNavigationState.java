/*
 * Keeps one current route warning together with suspended and reached flags, and applies distance
 * updates through setRoute. Subclasses decide through accepts which warnings are stored, and they
 * are informed through onRouteSet, advance and onRouteChanged.
 */
package app.map.panel;

import app.model2.Warning;

public abstract class RouteNavigationState extends HudDataSource {

  public Warning route;
  public boolean suspended;
  public boolean reached;

  /**
   * A different warning clears the old one first. A non-negative distance stores the warning only
   * if accepts allows it. A negative distance clears the warning once its absolute value exceeds
   * alert-after times 0.001 (alert-after 500 gives 0.5, so -0.8 clears), and advance then receives
   * the positive value.
   */
  public final boolean setRoute(Warning warning, double distanceRemaining, boolean isCurrent) {
    if (warning == null) {
      clearRoute();
    } else {
      if (!warning.equals(this.route)) {
        clearRoute();
      }
      if (distanceRemaining >= 0) {
        if (accepts(warning, distanceRemaining)) {
          this.route = warning;
          this.reached = isCurrent;
          onRouteSet();
          notifyObservers();
        }
      } else {
        final double likelyDistance = warning.getEffectiveAlertAfter() * 0.001;
        if (Math.abs(distanceRemaining) > likelyDistance) {
          clearRoute();
        }
        advance(-distanceRemaining);
      }
    }
    // True only for a non-null warning while suspended.
    return warning != null && suspended;
  }

  public abstract boolean accepts(Warning warning, double distanceRemaining);

  public abstract void advance(double distanceRemaining);

  public abstract void onRouteSet();

  @Override
  public Warning getSummary() {
    return suspended ? null : route;
  }

  @Override
  public boolean isActive() {
    return reached;
  }

  public double getRemaining() {
    return 0;
  }

  /**
   * Does nothing when no route is set, so observers are not notified for a repeated clear.
   */
  public void clearRoute() {
    if (route != null) {
      route = null;
      suspended = false;
      notifyObservers();
      onRouteChanged();
    }
  }

  public abstract void onRouteChanged();

  public void suspend() {
    suspended = true;
    notifyObservers();
    onRouteChanged();
  }

  public boolean hasVisibleRoute() {
    return !suspended && route != null;
  }
}
