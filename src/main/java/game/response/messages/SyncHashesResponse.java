/*
 * Sync response that carries hash and updated-data entries for favorites, route history, settings
 * and stored declaration data; each getter reads one entry of the default attribute and wraps it.
 */
package game.response.messages;

import app.json.JsonObject;
import app.net.transport.Packet;
import app.model2.Checksum;
import app.model2.FavoriteLocationList;
import app.model2.RouteDestinations;
import app.model2.StoredDeclarationList;

public class SyncHashesResponse extends Packet {

	public SyncHashesResponse() {
		super(131090);
	}

	/**
	 * Each hash getter returns null when its entry is absent; otherwise it returns a new Checksum
	 * built over the stored JsonObject.
	 */
	public Checksum getFavoritesHash() {
		JsonObject json = (JsonObject) getDefaultAttribute().entries.get("favorites.hash");
		return json != null ? new Checksum(json) : null;
	}

	/**
	 * Passes the raw entry, null or not, to FavoriteLocationList.parse.
	 */
	public FavoriteLocationList getFavoritesUpdated() {
		return FavoriteLocationList.parse((JsonObject) getDefaultAttribute().entries.get("favorites.updated"));
	}

	public Checksum getRouteHistoryHash() {
		JsonObject json = (JsonObject) getDefaultAttribute().entries.get("route.history.hash");
		return json != null ? new Checksum(json) : null;
	}

	/**
	 * Of the updated-data getters, only this one checks for null here; the other two hand the
	 * entry to static factories.
	 */
	public RouteDestinations getRouteHistoryUpdated() {
		JsonObject json = (JsonObject) getDefaultAttribute().entries.get("route.history.updated");
		return json != null ? new RouteDestinations(json) : null;
	}

	public Checksum getSettingsHash() {
		JsonObject json = (JsonObject) getDefaultAttribute().entries.get("settings.hash");
		return json != null ? new Checksum(json) : null;
	}

    public Checksum getStoredDeclarationDataListHash() {
        JsonObject json = (JsonObject) getDefaultAttribute().entries.get("stored.declaration.data.list.hash");
        return json != null ? new Checksum(json) : null;
    }

    public StoredDeclarationList getStoredDeclarationDataListUpdated() {
        return StoredDeclarationList.fromData((JsonObject) getDefaultAttribute().entries.get("stored.declaration.data.list.updated"));
    }
}
