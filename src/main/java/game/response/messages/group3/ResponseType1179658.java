package game.response.messages.group3;

import app.json.OrderedMap;
import app.net.transport.Packet;

public class ResponseType1179658 extends Packet {

    public ResponseType1179658() {
        super(1179658);
        // Appends an empty attribute map after Packet's constructor has run.
        OrderedMap attributes = new OrderedMap();
        attributeList.add(attributes);
    }

}
