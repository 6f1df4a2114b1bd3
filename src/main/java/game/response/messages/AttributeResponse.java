/*
 * Packet of type 131117 that parses the named entry of its default attribute as an IdentifierList.
 */
package game.response.messages;

import app.json.JsonObject;
import app.net.transport.Packet;
import app.model2.IdentifierList;

public class AttributeResponse extends Packet {

    public AttributeResponse() {
        super(131117);
    }

    public final IdentifierList getAttribute2(String name) {
        return IdentifierList.parse((JsonObject) this.getDefaultAttribute().entries.get(name));
    }

}
