/*
 * Runs a free-text search over a session. The constructors chain down to the eight-argument one,
 * which builds a single ClosureRequest packet holding the phrase, an optional shortcut query, a
 * packed reference location, a route token and an optional hints flag. execute sends that packet
 * once. A SearchResultsHandler collects the results; it is seeded with the device's last location
 * from storage and capped at maxResults. execute reads the packet's attributes back only for
 * logging.
 */
package app.request;

import android.content.Context;

import app.core.service.AppServices;
import app.error.RemoteServiceError;
import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import app.gps.GpsLocationManager;
import app.json.JsonObject;
import app.logs.client.ClientEventLogger;
import app.logs.client.LogCategory2;
import app.model2.HashWrapper;
import app.network.session.NetworkErrorPresenter;
import app.network.session.PacketExchanger;
import app.network.session.Session;
import app.search.SearchResultsHandler;
import app.search.model.Suggestion;
import app.server.request.ClosureRequest;
import com.welrira.ui.utils.PointListItem;
import com.welrira.utils.freesearch.QueryParams;

import java.io.IOException;
import java.util.List;

public class FreeSearchOperation extends JobRequest<List<PointListItem>> {
  public final ClosureRequest request;
  public final Context context;
  public final QueryParams queryParams;
  public final AppServices clientApp;
  public final int maxResults;

  public FreeSearchOperation(AppServices clientApp, String searchPhrase) {
    // Searches by phrase alone: no shortcut, no route token and no hints flag. It uses the
    // configured location and Integer.MAX_VALUE as the result cap.
    this(clientApp, searchPhrase, null, null, null, null);
  }

  public FreeSearchOperation(AppServices clientApp, String searchPhrase, String shortcutQuery, Coordinate referenceLocation, HashWrapper routeToken, Boolean hintRequested) {
    this(clientApp, searchPhrase, shortcutQuery, referenceLocation, routeToken, hintRequested, null, Integer.MAX_VALUE);
  }

  public FreeSearchOperation(AppServices clientApp, String searchPhrase, String shortcutQuery, Coordinate referenceLocation, HashWrapper routeToken, Boolean hintRequested, QueryParams query, int maxResults) {
    super(null);

    this.context = clientApp.getApplicationContext();
    this.queryParams = query;
    this.clientApp = clientApp;
    this.maxResults = maxResults;

    // A missing reference location falls back to the coordinate from clientApp.getConfig(). The
    // packed long below is boxed as a Long, which is why execute can later cast ref.location to
    // Long.
    if (referenceLocation == null) {
      referenceLocation = clientApp.getConfig();
    }

    ClosureRequest req = new ClosureRequest();

    JsonObject attr = req.getDefaultAttribute();
    attr.put("search.phrase", searchPhrase);
    attr.put("shortcut.query", shortcutQuery);
    long refLocationPacked = GeoPoint.fromCoordinate(referenceLocation).toPacked();
    attr.values.put("ref.location", refLocationPacked);
    attr.putObject("route.token", routeToken);
    // hints is added only when the caller gives a value, so null leaves the key out while false
    // sends false.
    if (hintRequested != null) {
      attr.put("hints", hintRequested);
    }

    this.request = req;
  }

  public FreeSearchOperation(AppServices clientApp, QueryParams queryParams) {
    // The location comes from queryParams.request when that is set. Otherwise it is null, which
    // the main constructor replaces with the configured coordinate.
    this(clientApp,
        queryParams.text,
        extractSearchToken(queryParams),
        queryParams.request != null ? queryParams.request.location.getLocationInfo() : null,
        queryParams.routeToken,
        null,
        queryParams,
        Integer.MAX_VALUE);
  }

  /**
   * Returns the filter suggestion's query, or null when no filter is set.
   */
  public static String extractSearchToken(QueryParams queryParams) {
    Suggestion token = queryParams.filter;
    return token != null ? token.query : null;
  }

  @Override
  public List<PointListItem> execute(Session conn) throws RemoteServiceError, IOException {
    // alongTrip is logged as whether route.token is a key in the values map. The phrase, shortcut
    // and unpacked location are read back from the same packet.
    ClientEventLogger.getInstance().logToServer(LogCategory2.SEARCH, "FreeSearch", "Start performing operation alongTrip=%b phrase=%s query=%s referenceLocation=%s", Boolean.valueOf(this.request.getDefaultAttribute().values.containsKey("route.token")), (String) this.request.getDefaultAttribute().values.get("search.phrase"), (String) this.request.getDefaultAttribute().values.get("shortcut.query"), GeoPoint.fromPacked(((Long)this.request.getDefaultAttribute().values.get("ref.location")).longValue()));

    NetworkErrorPresenter errorPresenter = new NetworkErrorPresenter();
    SearchResultsHandler searchResultsHandler = new SearchResultsHandler(errorPresenter, this.context, ((GpsLocationManager)clientApp.getStorage()).getLastLocation(), this.maxResults);

    PacketExchanger exchanger = (PacketExchanger) conn;
    // The handler receives the reply to this packet and fills its items list. execute returns that
    // list as is once the error check has run.
    exchanger.sendPacket(this.request, searchResultsHandler);

    // errorPresenter was handed to the handler, so this check runs after sendPacket returns and
    // before any result is logged or returned.
    errorPresenter.checkError(exchanger);

    ClientEventLogger.getInstance().logToServer(LogCategory2.SEARCH, "g.a.ah.g1.a", "Received %d results", searchResultsHandler.items.size());

    return searchResultsHandler.items;
  }
}
