package game.response.messages.group2;

import app.json.OrderedMap;
import app.net.transport.Packet;

public class ResponseType2228234 extends Packet {

    public ResponseType2228234() {
        super(2228234);
        // Replaces the default attribute that Packet's constructor added with an empty map.
        OrderedMap attributes = new OrderedMap();
        this.attributes.copyFrom(attributes);
    }

}
