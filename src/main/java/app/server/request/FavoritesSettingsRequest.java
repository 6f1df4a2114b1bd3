/*
 * Packet type 65554 carrying four checksum and data pairs: favorites, route history, stored
 * declaration list and settings. The full constructor writes each pair into the default attribute
 * object. Two getters read the route history and the declaration list back, each wrapping the raw
 * JsonObject in its model type.
 */
package app.server.request;

import app.json.JsonObject;
import app.model2.Checksum;
import app.model2.FavoriteLocationList;
import app.model2.RouteDestinations;
import app.model2.Settings2;
import app.model2.StoredDeclarationList;
import app.net.transport.Packet;

public class FavoritesSettingsRequest extends Packet {

    public FavoritesSettingsRequest() {
        super(65554);
    }

    /**
     * Returns null when there is no route.history entry; otherwise it builds a new
     * RouteDestinations wrapper on each call. The entry must be a JsonObject, or the cast throws.
     */
    public RouteDestinations getRouteHistory() {
        JsonObject attr = (JsonObject) getDefaultAttribute().entries.get("route.history");
        return attr != null ? new RouteDestinations(attr) : null;
    }

    /**
     * Same pattern as getRouteHistory, applied to the stored.declaration.data.list entry.
     */
    public StoredDeclarationList getStoredDeclarationDataList() {
        JsonObject attr = (JsonObject) getDefaultAttribute().entries.get("stored.declaration.data.list");
        return attr != null ? new StoredDeclarationList(attr) : null;
    }

    /**
     * Each hash is stored under its data key plus a .hash suffix; for example, favorites goes with
     * favorites.hash.
     */
    public FavoritesSettingsRequest(Checksum favoritesHash, FavoriteLocationList favorites,
            Checksum routeHistoryHash, RouteDestinations routeHistory, Checksum storedDeclarationDataListHash,
            StoredDeclarationList storedDeclarationDataList, Checksum settingsHash, Settings2 settings) {
        super(65554);
        JsonObject defaultAttribute = getDefaultAttribute();
        defaultAttribute.putObject("favorites.hash", favoritesHash);
        defaultAttribute.putObject("favorites", favorites);
        defaultAttribute.putObject("route.history.hash", routeHistoryHash);
        defaultAttribute.putObject("route.history", routeHistory);
        defaultAttribute.putObject("stored.declaration.data.list.hash", storedDeclarationDataListHash);
        // This entry is written with put rather than putObject, as settings is below.
        defaultAttribute.put("stored.declaration.data.list", storedDeclarationDataList);
        defaultAttribute.putObject("settings.hash", settingsHash);
        defaultAttribute.put("settings", settings);
    }

}
