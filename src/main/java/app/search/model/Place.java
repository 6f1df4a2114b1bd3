/*
 * Describes a place found by search, layered on SearchResult and SearchItem: each level reads and
 * writes its own keys and nests its parent's under "super", so toJsonObject and the constructor
 * rebuild the same chain. Equality and hashing use the inherited fields plus category and
 * placeType only.
 */
package app.search.model;

import java.util.Map;

import app.json.JsonObject;
import app.model2.CodedId;

public class Place extends SearchResult {

    public final short placeType;
    public final String description;
    public final long id;
    public final int category;
    public final Integer iconId;
    public final String iconStore;
    public final Integer markerIconId;
    public final boolean boldFont;
    public final boolean highlight;
    public final CodedId providerData;

    public Place(JsonObject json) {
        super((JsonObject) json.map.get("super"));
        Map<String, Object> e = json.map;
        // Required keys are cast to exact boxed types, so "place.type" must hold a Short and "id"
        // a Long; another type gives a ClassCastException and a missing key a
        // NullPointerException.
        placeType = ((Short) e.get("place.type")).shortValue();
        description = (String) e.get("description");
        id = ((Long) e.get("id")).longValue();
        category = ((Integer) e.get("category")).intValue();
        iconId = (Integer) e.get("icon.id");
        iconStore = (String) e.get("icon.store");
        markerIconId = (Integer) e.get("mrk.icon.id");
        boldFont = ((Boolean) e.get("bold.font")).booleanValue();
        highlight = ((Boolean) e.get("highlight")).booleanValue();
        // Provider data is optional; when the key is absent providerData stays null.
        JsonObject rawData = (JsonObject) e.get("place.provider.data");
        final CodedId tmp;
        if (rawData != null) {
            rawData.asObject();
            tmp = new CodedId(rawData);
        } else {
            tmp = null;
        }
        providerData = tmp;
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject json = new JsonObject();
        json.put("super", super.toJsonObject());
        Map<String, Object> e = json.map;
        e.put("place.type", placeType);
        json.put("description", description);
        e.put("id", id);
        e.put("category", category);
        // The icon id and store are written only as a pair, so a place with an iconId but no
        // iconStore comes back with iconId null after a round trip.
        if (iconId != null && iconStore != null) {
            e.put("icon.id", iconId.intValue());
            json.put("icon.store", iconStore);
        }
        if (markerIconId != null) {
            e.put("mrk.icon.id", markerIconId.intValue());
        }
        e.put("bold.font", boldFont);
        e.put("highlight", highlight);
        json.put("place.provider.data", providerData);
        return json;
    }

    /**
     * @return the id
     */
    public long getId() {
        return id;
    }

    /**
     * @return the placeType
     */
    public short getPlaceType() {
        return placeType;
    }

    /**
     * description, id and the icon fields are not compared, so places differing only there are
     * equal; super.equals already handles null and class checks.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Place other = (Place) obj;
        if (category != other.category) {
            return false;
        }
        if (placeType != other.placeType) {
            return false;
        }
        return true;
    }

    /**
     * @return the providerData
     */
    public CodedId getProviderData() {
        return providerData;
    }

    /**
     * Mixes in the same two fields equals adds, so equal places keep equal hash codes.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + category;
        result = prime * result + placeType;
        return result;
    }
}
