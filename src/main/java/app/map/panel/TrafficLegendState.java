/*
 * Observable legend data: a visibility flag, a night mode flag and the sorted entries from the
 * route source. It registers itself with the source at construction and reloads the entries
 * whenever the source reports a selection; a missing indexed source gives an empty list.
 * setVisible notifies only on a real change.
 */
package app.map.panel;

import app.di.CompositeRouteSource;
import app.di.GeoPointKey;
import app.planner.listener.MapItemListener;

import java.util.Collections;
import java.util.List;

public class TrafficLegendState extends Observable implements MapItemListener {

  public boolean visible;
  public boolean nightMode;
  public List<GeoPointKey> entries;

  public TrafficLegendState(CompositeRouteSource display) {
    display.addObserver(this);
    entries = display.indexedSource != null ? display.indexedSource.getSortedRoutes() : Collections
        .emptyList();
  }

  @Override
  public void onItemSelected(Observable source) {
    // The notifying source must be a CompositeRouteSource, or the cast fails.
    CompositeRouteSource streetSource = (CompositeRouteSource) source;
    entries = streetSource.indexedSource != null ? streetSource.indexedSource.getSortedRoutes() : Collections.emptyList();
    notifyObservers();
  }

  public void setVisible(boolean visible) {
    if (this.visible != visible) {
      this.visible = visible;
      notifyObservers();
    }
  }
}
