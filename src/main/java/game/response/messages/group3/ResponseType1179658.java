package game.response.messages.group3;

import app.json.OrderedMap;
import app.net.transport.Packet;

public class ResponseType1179658 extends Packet {

    public ResponseType1179658() {
        super(1179658);
        // Replaces the default attribute that Packet's constructor added with an empty map.
        OrderedMap attributes = new OrderedMap();
        this.attributes.copyFrom(attributes);
    }

}
