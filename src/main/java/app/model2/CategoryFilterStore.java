/*
 * Lets HashedWrapper build a CategoryFilter from each JSON object it hands to createObject.
 * fromData maps a null node to a null store.
 */
package app.model2;

import app.json.JsonNode;
import app.json.JsonObject;

public class CategoryFilterStore extends HashedWrapper {

    public CategoryFilterStore( JsonObject json ) {
        super( json );
    }

    @Override
    public JsonObject.Convertible createObject( JsonObject json ) {
    	return new CategoryFilter( json );
    }

    public static CategoryFilterStore fromData( JsonNode json ) {
    	return json != null ? new CategoryFilterStore( json.asObject() ) : null;
    }

}
