/*
 * Packet type 65582 that holds an id string and an integer type.
 */
package app.server.request;

import app.json.JsonObject;
import app.net.transport.Packet;

public class IdTypeRequest extends Packet {
    
    public IdTypeRequest() {
        super(65582);
    }

    /**
     * id is required: a null id throws NullPointerException before anything is written. type goes
     * to put2 as given, including null.
     */
    public IdTypeRequest(String id, Integer type) {
        super(65582);
        if(id == null) {
            throw new NullPointerException();
        }
        JsonObject defaultAttribute = getDefaultAttribute();
        defaultAttribute.put2("id", id);
        defaultAttribute.put2("type", type);
    }
}
