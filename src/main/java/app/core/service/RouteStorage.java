/*
 * Keeps the user's saved route declarations in a SampleQueue built from JSON. It notifies the
 * NotifyingManager listener when an entry is added, or when clearAll reports true. Entries can be
 * read as a declaration list, as map representations or as a checksum.
 */
package app.core.service;

import com.welrira.services.map.RouteRepresentation;

import app.json.JsonObject;
import app.model2.Checksum;
import app.model2.RouteRequest;
import app.model2.StoredDeclaration;
import app.model2.StoredDeclarationList;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RouteStorage extends NotifyingManager {

  public final SampleQueue routes;

  public RouteStorage(final Listener listener, JsonObject json) {
    super(listener);
    routes = new SampleQueue(json);
  }

  /**
   * Only requests with at least two route points are stored, and the new entry's uuid is returned.
   * Otherwise null is returned and the listener is not notified.
   */
  public UUID addRoute(String activationCode, RouteRequest request, boolean named) {
    final StoredDeclaration entry;
    if (request.routePoints.items.length > 1) {
      entry = new StoredDeclaration(activationCode, request, named);
      routes.addEntry(entry);
      notifyListener();
      return entry.uuid;
    } else {
      return null;
    }
  }

  @Override
  public JsonObject.Convertible getConvertible() {
    return routes;
  }

  public synchronized StoredDeclarationList getStoredDeclarations() {
    return new StoredDeclarationList(routes.getEntries());
  }

  public List<RouteRepresentation> getRouteRepresentations() {
    StoredDeclaration[] entries = routes.getEntries();
    List<RouteRepresentation> representations = new ArrayList<RouteRepresentation>(entries.length);

    for (StoredDeclaration entry : entries) {
      representations.add(new RouteRepresentation(entry));
    }

    return representations;
  }

  public Checksum getRouteSummary() {
    return routes.getHash();
  }

  /**
   * The listener is notified only when clearAll on the queue returns true.
   */
  public void refreshIfChanged() {
    if (routes.clearAll()) {
      notifyListener();
    }
  }
}
