/*
 * Observable pair of route steps; setEndpoints replaces both and notifies observers on every call,
 * even when nothing changed.
 */
package app.map.panel;

import app.guidance.alerts.RouteStep;

public class RouteEndpoints extends Observable {

  public RouteStep start;
  public RouteStep end;

  public void setEndpoints(RouteStep start, RouteStep end) {
    this.start = start;
    this.end = end;
    notifyObservers();
  }

  public RouteStep getEnd() {
    return end;
  }

  public RouteStep getStart() {
    return start;
  }
}
