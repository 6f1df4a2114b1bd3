/*
 * TypedResponse with default type code 1179661; its int constructor lets subclasses such as
 * ResponseType1179715 pass another code.
 */
package game.response.messages.group3;

import com.app.net.protocol.response.TypedResponse;

public class ResponseType1179661 extends TypedResponse {

    public ResponseType1179661() {
        super(1179661);
    }

    public ResponseType1179661(int type) {
        super(type);
    }

}
