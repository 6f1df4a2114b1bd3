/*
 * Turns streamed search response chunks into list items, up to a fixed limit. The transport calls
 * sendMessage with a chunk key and a JSON body. Keys starting with group, landmark or place become
 * PointListItems appended to items. A no-results key is logged, and any other key is logged as
 * ignored. Distances are measured from the search reference when one is given, and otherwise taken
 * from the result itself.
 */
package app.search;

import app.util.GeoMath;
import android.content.Context;

import com.welrira.ui.utils.PointListItem;

import app.json.JsonObject;
import app.logs.client.ClientEventLogger;
import app.logs.client.LogCategory2;
import app.model2.LocationInfo;
import app.model2.Waypoint;
import app.net.transport.DelegatingListener;
import app.net.transport.SessionListener;
import app.search.list.ListItemFactory;
import app.search.model.Group;
import app.search.model.Place;
import app.search.model.SearchResult;
import app.util.FormatUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;

public class SearchResultsHandler extends DelegatingListener {

    public static final Logger log = LoggerFactory.getLogger(SearchResultsHandler.class);

    public final LocationInfo searchReference;
    /** Maximum number of search results **/
    public final int limit;
    /**
     * Items appear in the order their chunks arrive.
     */
    public ArrayList<PointListItem> items = new ArrayList<PointListItem>();
    public final ListItemFactory iconCache;

    public SearchResultsHandler(SessionListener delegate, Context context, LocationInfo searchReference, int limit) {
        super(delegate);
        this.iconCache = new ListItemFactory(context);
        this.searchReference = searchReference;
        this.limit = limit;
    }

    @Override
    public int typeCode() {
        // Parsing the hex string gives 0x20009, which is 131081 in decimal, the same value whose
        // hex form sendMessage matches as its no-results key.
        return Integer.parseInt("20009", 16);
    }

    public final double computeDistance(SearchResult result) {
        // With a reference, GeoMath measures from the reference location to the result's place;
        // without one, the result's own distance is used.
        return this.searchReference != null ? GeoMath.distance(this.searchReference.location, result.location.getPlace()) : result.distance;
    }

    @Override
    public void sendMessage(String key, JsonObject object) {
        // Each accepted chunk adds at most one item, so items never grows past limit. A limit of
        // zero or less drops every chunk, and once the limit is reached even no-results chunks go
        // unlogged.
        if (this.items.size() >= this.limit) {
            return;
        }

        // These are prefix checks tried in order, so a key like group2 also matches, and the first
        // match wins.
        if (key.startsWith("group")) {
            Group group = new Group(object);
            // A group row uses its name as the label (empty when null), icon keys for the group
            // and additional icons, a distance of 0 and the DEFAULT category.
            this.items.add(new PointListItem(FormatUtils.nullToEmpty(group.name), null, null, ListItemFactory.createGroupKey(group.groupIconId), null, ListItemFactory.createGroupKey(group.additionalIconId), 0, false, true, null, PointListItem.PointCategory.DEFAULT));

        } else if (key.startsWith("landmark")) {
            SearchResult result = new SearchResult(object);
            this.items.add(this.iconCache.createMarkerItem(result, new Waypoint(result.location, null), computeDistance(result)));

        } else if (key.startsWith("place")) {
            Place place = new Place(object);
            // The search-model place is converted to a model2 Place, so the item's Waypoint
            // carries its name, type, id, category, location and provider data.
            final app.model2.Place p = new app.model2.Place(place.name, place.getPlaceType(), new Long(place.getId()), place.category, place.location, place.getProviderData());
            this.items.add(this.iconCache.createMarkerItem(place, new Waypoint(p, null), computeDistance(place)));

        } else if (key.equals(Integer.toHexString(131081))) {
            log.info("No results found: {} {}", key, object);
            ClientEventLogger.getInstance().logToServer(LogCategory2.SEARCH, "a", "No results found: %s %s", key, object);

        } else {
            log.error("Chunk ignored: {}", key);
            ClientEventLogger.getInstance().logToServer(LogCategory2.SEARCH, "a", "Chunk ignored: %s", key);
        }
    }
}
