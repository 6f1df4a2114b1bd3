package game.response.messages.group2;

import app.json.OrderedMap;
import app.net.transport.Packet;

public class ResponseType2228234 extends Packet {

    public ResponseType2228234() {
        super(2228234);
        // Appends an empty attribute map after Packet's constructor has run.
        OrderedMap attributes = new OrderedMap();
        attributeList.add(attributes);
    }

}
