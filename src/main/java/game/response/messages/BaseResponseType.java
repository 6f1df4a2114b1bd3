/*
 * Abstract packet base that takes both a type code and initial attributes.
 */
package game.response.messages;

import app.json.OrderedMap;
import app.net.transport.Packet;

public abstract class BaseResponseType extends Packet {

    public BaseResponseType(int type, OrderedMap attributes) {
        super(type, attributes);
    }

}
