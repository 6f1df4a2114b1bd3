/*
 * A HashedWrapper whose createObject turns each JSON object it is given into a VoiceList.
 */
package app.model2;

import app.json.JsonObject;

public class DeclarationStore extends HashedWrapper {

    public DeclarationStore( JsonObject json ) {
        super( json );
    }

    @Override
    public JsonObject.Convertible createObject( JsonObject json ) {
        return new VoiceList( json );
    }

}
