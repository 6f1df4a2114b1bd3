/*
 * Extends BaseResponseType, passing its type code together with a new empty OrderedMap.
 */
package game.response.messages;

import app.json.OrderedMap;

public class Response131079 extends BaseResponseType {

    public Response131079() {
        super(131079, new OrderedMap());
    }
}
