/*
 * Holds a category name tree plus an int filter array, and round-trips both through a JSON object.
 * The JSON constructor needs a nested categories object with parallel names, ids and parents
 * arrays. DEFAULT has an empty tree and a zero-length filter.
 */
package app.model2;

import app.data.NameTree;
import app.json.JsonObject;

public class CategoryFilter implements JsonObject.Convertible {
    
    public final static CategoryFilter DEFAULT = new CategoryFilter();
    
    public final NameTree categories;
    public final int[] filter;

    public CategoryFilter() {
        this.categories = NameTree.EMPTY;
        this.filter = new int[0];
    }
    
    public CategoryFilter( JsonObject json ) {
        JsonObject inner = ( JsonObject )json.values.get( "categories" ); 
        this.categories = new NameTree( ( String[] )inner.values.get( "names" ),
                                        ( int[] )inner.values.get( "ids" ),
                                        ( int[] )inner.values.get( "parents" ) );
        // filter is taken as stored, so it is null when the key is absent.
        this.filter = ( int[] )json.values.get( "filter" );
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject json = new JsonObject();
        json.put( "categories", categories );
        json.put( "filter", filter );
        return json;
    }
    
    

}
