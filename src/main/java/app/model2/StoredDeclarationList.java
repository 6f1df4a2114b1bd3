/*
 * An immutable collection of stored declarations, built from an array or from a JSON object that
 * holds them under one list key, and written back under that same key.
 */
package app.model2;

import app.json.JsonNode;
import app.json.JsonObject;
import app.util.ImmutableArrayCollection;

public class StoredDeclarationList extends ImmutableArrayCollection<StoredDeclaration> {
    
    public StoredDeclarationList( StoredDeclaration[] array ) {
        super( array );
    }

    public StoredDeclarationList( JsonObject json ) {
        super( parseDeclarations( json ) );
    }
    
    private static StoredDeclaration[] parseDeclarations( JsonObject json ) {
        // When the list key is absent, null goes to the superclass as is.
        StoredDeclaration[] result = null;
        JsonObject[] items = ( JsonObject[] )json.values.get( "stored.declaration.data.list" );
        if( items != null ) {
            result = new StoredDeclaration[ items.length ];
            for( int i = 0; i < result.length; i++ ) {
                // fromData turns a null item into a null entry instead of throwing, so the result
                // keeps the input length.
                result[ i ] = StoredDeclaration.fromData( items[ i ] );
            }
        }
        return result;
    }

    public static StoredDeclarationList fromData( JsonNode json ) {
        return json != null ? new StoredDeclarationList( json.asObject() ) : null;
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject json = new JsonObject();
        // items is the superclass's array, written under the key parseDeclarations reads.
        json.putObjects( "stored.declaration.data.list", items );
        return json;
    }
   
}
